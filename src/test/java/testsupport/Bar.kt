package testsupport

import android.view.View
import org.junit.Assert.assertTrue

/** The screen's bar [bar] holds its [title] (in one row) and its [page] starts below it. */
fun assertTitleInBar(title: View, bar: View, page: View) {
    fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
    assertTrue("title ${top(title)}+${title.height}, bar ${top(bar)}+${bar.height}, page ${top(page)}",
        title.height > 0 && top(title) >= top(bar) && top(title) + title.height <= top(bar) + bar.height && top(bar) + bar.height <= top(page))
}
