/*
 * Supplies the three fixed tabs of a lists pager, titling them from mTitles and caching each tab's
 * fragment by position. getItem creates a fragment only when none is cached. instantiateItem
 * overwrites the cache with whatever instance the FragmentManager returns, so restored fragments
 * replace fresh ones. refreshStateFragment reaches the third tab through this cache.
 */
package app.lists.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.screens.ListsTabThreeFragment
import app.ui.screens.MyProductsFragment
import app.ui.screens.ShoppingListFragment
import com.vellarix.crfmobile.lists.view.MyListsPagerFragment

class MyListsPagerAdapter(
    private val fm: FragmentManager,
    private var mTitles: ArrayList<String>,
    private val mPagerFragment: MyListsPagerFragment
) :
    FragmentPagerAdapter(fm) {
    private val fragments = HashMap<Int, Fragment>(3)

    fun onPageSelected(position: Int) {
        mPagerFragment.selectTab(position)
    }

    fun refreshStateFragment() {
        (fragments[2] as? UpdateStateFragment)?.refreshState()
    }

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> fragments[0] ?: MyProductsFragment().also {
            fragments[0] = it
        }
        1 -> fragments[1] ?: ShoppingListFragment().also {
            fragments[1] = it
        }
        2 -> fragments[2] ?: ListsTabThreeFragment().also {
            fragments[2] = it
        }
        else -> fragments[position]!!
    }

    /**
     * mTitles needs at least three entries, one for each position getCount reports.
     */
    override fun getPageTitle(position: Int): CharSequence = mTitles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return an existing fragment rather than the one from getItem.
        // Recording it here keeps the cache pointing at the fragment actually shown.
        val fragment = super.instantiateItem(container, position) as Fragment
        when (position) {
            0 -> fragments[0] = fragment as MyProductsFragment
            1 -> fragments[1] = fragment as ShoppingListFragment
            2 -> fragments[2] = fragment as ListsTabThreeFragment

            else -> {
            }
        }
        return fragment
    }

    interface UpdateStateFragment{
        fun refreshState()
    }

}
