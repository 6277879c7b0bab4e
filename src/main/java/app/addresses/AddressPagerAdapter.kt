/*
 * Supplies a two-page pager whose pages are both MyAccountDataFragment instances, told by their
 * "data_to_show" argument whether to show ADDRESS or BILLING_HOLDERS data. getItem builds a page
 * through createFragment on first request and caches it in mFragmentInstances. instantiateItem
 * overwrites that cache with the fragment the pager actually attaches. refreshFragment then
 * reaches the cached page and calls onDone on it when it is a VoidCallback. Only the two-argument
 * constructor sets mTitles and the cache, so getItem and getPageTitle need it.
 */
package app.addresses

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.callbacks3.VoidCallback
import com.vellarix.crfmobile.model.MyAccountDataTable
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataFragment

class AddressPagerAdapter : FragmentPagerAdapter {
    lateinit var mTitles: ArrayList<String>
    lateinit var mFragmentInstances: Array<Fragment?>

    constructor(fragmentManager: FragmentManager) : super(fragmentManager)
    constructor(fm: FragmentManager, tabTitles: ArrayList<String>) : this(fm) {
        mTitles = tabTitles
        mFragmentInstances = arrayOfNulls(2)
    }

    private var addressPosition = 0
    private val billingPosition = 1

    /**
     * Returns null for any position other than 0 or 1; getCount keeps the pager within those two
     * positions.
     */
    private fun createFragment(position: Int): Fragment? {
        var fragment: Fragment
        val bundle: Bundle
        if (position == addressPosition) {
            fragment = MyAccountDataFragment()
            bundle = Bundle()
            bundle.putSerializable("data_to_show", MyAccountDataTable.DataToShow.ADDRESS)
            fragment.arguments = bundle
            return fragment
        } else if (position == billingPosition) {
            fragment = MyAccountDataFragment()
            bundle = Bundle()
            bundle.putSerializable("data_to_show", MyAccountDataTable.DataToShow.BILLING_HOLDERS)
            fragment.arguments = bundle
            return fragment
        }
        return null
    }

    override fun getCount(): Int = 2

    // Fragments are created on first access and cached per position
    override fun getItem(position: Int): Fragment {
        if (mFragmentInstances[position] == null) {
            mFragmentInstances[position] = createFragment(position)
        }
        return mFragmentInstances[position] as Fragment
    }

    // Keeps the cache on the fragment the pager actually attaches, including restored ones
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class reuses a fragment the FragmentManager already holds, for example after a
        // restore, and calls getItem only when there is none.
        val fragment = super.instantiateItem(container, position) as Fragment
        mFragmentInstances[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (mTitles == null)
            ""
        else
            mTitles[position]
    }

    /**
     * Goes through getItem, so a page that is not yet cached is created here before onDone is
     * tried.
     */
    fun refreshFragment(position: Int) {
        val currentFragment = getItem(position)
        if (currentFragment is VoidCallback) {
            currentFragment.onDone()
        }
    }
}
