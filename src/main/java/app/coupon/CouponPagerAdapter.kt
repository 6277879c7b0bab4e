/*
 * Feeds a fragment pager with one detail fragment per coupon, each receiving the showSwitch flag.
 * All fragments are built eagerly when the list is passed in and are then served by position.
 */
package app.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.vellarix.crfmobile.coupon.view.CouponDetailFragment
import com.vellarix.crfmobile.model.Coupon

class CouponPagerAdapter : FragmentPagerAdapter {

    lateinit var fragments: ArrayList<Fragment>
    lateinit var coupons: List<Coupon>
    private var showSwitch: Boolean = false

    /**
     * This constructor leaves both lateinit lists unset; they must be assigned before getCount or
     * getItem runs.
     */
    constructor(fm: FragmentManager) : super(fm)

    constructor(fm: FragmentManager, couponsList: List<Coupon>, showSwitch: Boolean) : this(fm) {
        coupons = couponsList
        this.showSwitch = showSwitch
        buildFragments()
    }

    private fun buildFragments() {
        fragments = ArrayList()
        coupons.forEach {
            fragments.add(CouponDetailFragment.newInstance(it, showSwitch))
        }
    }

    override fun getCount() = coupons.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
