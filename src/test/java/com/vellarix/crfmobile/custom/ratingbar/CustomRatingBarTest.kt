package com.vellarix.crfmobile.custom.ratingbar

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.vellarix.crfmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Choosing a rating on the rating bar by touch, as the poll and rating screens use it. */
@RunWith(RobolectricTestRunner::class)
class CustomRatingBarTest {
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        it.setTheme(R.style.AppTheme)
    }
    private val events = mutableListOf<String>()
    private val listener = object : CustomRatingBar.RatingListener {
        override fun onRatingChanging(rating: Int) { events += "changing $rating" }
        override fun onRatingChanged(rating: Int) { events += "changed $rating" }
        override fun onTouchCancelled() { events += "cancelled" }
    }

    /** Five stars laid out over 500 px, so each star takes 100 px of touch width. */
    private fun bar(enabled: Boolean = true): CustomRatingBar {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.crbMaxRate, "5")
            .addAttribute(R.attr.crbIsEnabled, enabled.toString())
            .build()
        return CustomRatingBar(context, attrs).apply {
            setListener(listener)
            measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
            layout(0, 0, 500, 50)
        }
    }

    private fun CustomRatingBar.touch(action: Int, x: Float): Boolean {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, 25f, 0)
        return onTouchEvent(event).also { event.recycle() }
    }

    @Test
    fun draggingReportsEachNewStarOnceAndTheReleaseGivesTheChosenRating() {
        val bar = bar()
        bar.touch(MotionEvent.ACTION_DOWN, 150f)   // inside the second star
        bar.touch(MotionEvent.ACTION_MOVE, 180f)   // still the second star: no new report
        bar.touch(MotionEvent.ACTION_MOVE, 320f)   // the fourth star
        bar.touch(MotionEvent.ACTION_UP, 320f)

        assertEquals(listOf("changing 2", "changing 4", "changed 4"), events)
        assertEquals(4, bar.rating)

        // a touch past the right edge counts as the last star
        events.clear()
        bar.touch(MotionEvent.ACTION_DOWN, 900f)
        bar.touch(MotionEvent.ACTION_CANCEL, 900f)
        assertEquals(listOf("changing 5", "cancelled"), events)
    }

    @Test
    fun aDisabledBarIgnoresTouchesAndKeepsItsRating() {
        val bar = bar(enabled = false)
        assertFalse(bar.touch(MotionEvent.ACTION_DOWN, 250f))
        assertFalse(bar.touch(MotionEvent.ACTION_UP, 250f))
        assertEquals(emptyList<String>(), events)
        assertEquals(0, bar.rating)
    }
}
