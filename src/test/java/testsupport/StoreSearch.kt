package testsupport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.shops_search.view.ShopsSearchActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor

/** The store search that [opener] started, with the city "Madrid" searched and its list tab chosen. */
fun storeSearch(opener: Activity): ShopsSearchActivity {
    val search = Robolectric.buildActivity(ShopsSearchActivity::class.java, waitFor { shadowOf(opener).nextStartedActivity }).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    // The customer types the city in the search field, on screen, and taps the search icon.
    val field = search.findViewById<AutoCompleteTextView>(R.id.shop_search_input)
    Finger.onScreen(field)
    // The bar's title stands above the search field, apart from it.
    val title = search.findViewById<View>(R.id.toolbar_title)
    check(IntArray(2).also { title.getLocationOnScreen(it) }[1] + title.height <= IntArray(2).also { field.getLocationOnScreen(it) }[1]) { "The title lies on the search field" }
    field.setText("Madrid ")
    Finger.tap(search.findViewById<View>(R.id.shop_search_icon))
    Finger.tap(search.findViewById<TabLayout>(R.id.tabHost).getTabAt(1)!!.view)
    return search
}

val ShopsSearchActivity.stores: RecyclerView get() = findViewById(R.id.shop_search_list)

/** The list's first row, once laid out in its window. */
fun RecyclerView.firstRow(): View = waitFor {
    runCatching { Finger.onScreen(this) }
    getChildAt(0)
}
