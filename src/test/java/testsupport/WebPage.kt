package testsupport

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import com.vellarix.crfmobile.R

/**
 * Where [web] (a page's custom_ecommerce_webview, laid out in its window) lies on the screen. A
 * WebView leaves its frame to its web engine, which Robolectric has not, so it is read from the size
 * its layout measured for it, under its box's promo banner.
 */
fun webPageRect(web: WebView): Rect {
    val box = web.parent as View
    Finger.onScreen(box)
    val at = IntArray(2).also { box.getLocationOnScreen(it) }
    val top = at[1] + box.findViewById<View>(R.id.banner_promo).bottom
    return Rect(at[0], top, at[0] + web.measuredWidth, top + web.measuredHeight)
}
