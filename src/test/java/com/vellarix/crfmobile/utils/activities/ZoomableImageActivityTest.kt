/*
 * Opens ZoomableImageActivity with the three extras its callers pass, then checks the pager, the
 * page dots, the icon text and the back arrow. The helper open builds the intent from a list of
 * image URLs, the clicked index and the coupon flag. It then runs the activity to resumed, so
 * every view is laid out before it is read.
 */
package com.vellarix.crfmobile.utils.activities

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evverel.core.feature.imagezoom.ImageViewZoomClass
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.viewpager.CustomViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The zoomable image screen as product and coupon details open it: pages, dots, icon, back. */
@RunWith(RobolectricTestRunner::class)
class ZoomableImageActivityTest {

    private fun open(images: ArrayList<String>, position: Int, coupon: Boolean): ZoomableImageActivity {
        // The extra keys are plain strings, so they must match the ones the activity reads, letter
        // for letter.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ZoomableImageActivity::class.java)
            .putStringArrayListExtra("IMAGES_TO_SHOW", images)
            .putExtra("IMAGE_POSITION_CLICKED", position)
            .putExtra("SHOW_COUPON_ICON", coupon)
        return Robolectric.buildActivity(ZoomableImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun severalImagesOpenOnTheClickedOneWithDotsAndBackCloses() {
        // Index 2 is the last of three URLs, so the pager must report 3 pages and start on the
        // third one.
        val activity = open(arrayListOf("https://img.example/a.jpg", "https://img.example/b.jpg", "https://img.example/c.jpg"), 2, coupon = false)
        val pager = activity.findViewById<CustomViewPager>(R.id.imageViewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(2, pager.currentItem)
        // The page at index 2 has a view tagged zoom_image_2, so the clicked image's own page was
        // built.
        assertNotNull(pager.findViewWithTag<ImageViewZoomClass>("zoom_image_2"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tabDots).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvIcon).visibility)

        // The back arrow only has to mark the activity as finishing.
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun oneCouponImageHasNoDotsAndNoIconText() {
        // A single image with the coupon flag set. The dots, their separator and the icon text
        // must all be GONE.
        val activity = open(arrayListOf("https://img.example/coupon.jpg"), 0, coupon = true)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tabDots).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dotsSeparation).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvIcon).visibility)
    }
}
