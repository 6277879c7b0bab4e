/*
 * Backs a three-page payment pager (pay, PayPal, gift card) and builds the custom tab views shown
 * above it. getItem creates each page fragment once, gives it the same button and tab LiveData so
 * every page reports into shared observers, and caches it by position. instantiateItem then
 * overwrites that cache with the fragment the FragmentManager actually attached, so the map tracks
 * restored fragments too.
 */
package app.checkout.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import app.coupon2.loadAppImage
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.payment.CheckoutGiftCardFragment
import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment
import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment2
import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayPalFragment

class CheckoutPayPagerAdapter
/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and the other
 * pages stop at STARTED.
 */
constructor(fm: FragmentManager, mTitles: List<String>, mPagerFragment: CheckoutPayFragment,
            buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState>,
            tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState>
) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titles: List<String> = mTitles
    private val payFragment: CheckoutPayFragment = mPagerFragment
    private val buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState> = buttonObserver
    private val tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState> = tabObserver

    // The layout is inflated without a parent, which the lint suppression covers, so the root's
    // layout params are not applied.
    @SuppressLint("InflateParams")
    fun createTabView(context: Context, tittle: String, drawable:Int): View {
        val v = LayoutInflater.from(context).inflate(R.layout.item_list_tab, null)
        val tv = v.findViewById<View>(R.id.tvTittle) as? TextView
        val iv = v.findViewById<View>(com.appsflyer.R.id.icon) as? ImageView

        tv?.text = tittle
        // The title match ignores case. The PayPal tab puts the icon left of the text with 8 px
        // padding and hides the separate image. Every other tab loads the drawable into the image
        // instead.
        if (context.getString(R.string.checkout_pay_paypal).equals(tittle, true)) {
            tv?.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            tv?.compoundDrawablePadding = 8
            iv?.setVisibleIf(false)
        }else {
            iv?.loadAppImage(drawable)
            iv?.setVisibleIf(true)
        }
        return v
    }

    // Page cache keyed by positions 0 to 2. getItem fills it and instantiateItem refreshes it.
    private val fragments: HashMap<Int, Fragment> = HashMap(3)

    override fun getCount(): Int {
        // Fixed at three pages whatever the titles hold, so titles must have at least three
        // entries.
        return 3
    }

    override fun getItem(position: Int): Fragment {
        val tabIdPay = 0
        val tabIdPayPal = 1
        val tabIdGiftCard = 2
        when(position) {
            tabIdPay -> {
                if (fragments[tabIdPay] == null) {
                    val payFragment = CheckoutPayFragment2()
                    payFragment.setObservers(buttonObserver, tabObserver)
                    fragments[tabIdPay] = payFragment
                }
            }
            tabIdPayPal -> {
                if (fragments?.get(tabIdPayPal) == null) {
                    val paypalFragment = CheckoutPayPalFragment()
                    paypalFragment.setObservers(buttonObserver, tabObserver)
                    fragments[tabIdPayPal] = paypalFragment
                }
            }
            tabIdGiftCard -> {
                if (fragments?.get(tabIdGiftCard) == null) {
                    val giftCardFragment = CheckoutGiftCardFragment()
                    giftCardFragment.setObservers(buttonObserver, tabObserver)
                    fragments[tabIdGiftCard] = giftCardFragment
                }
            }
        }

        // A position outside 0 to 2 matches no branch, so the entry stays null and this line
        // throws.
        return fragments[position]!!
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles.get(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tabIdPay = 0
        val tabIdPayPal = 1
        val tabIdGiftCard = 2
        // The superclass reuses a fragment already in the FragmentManager under this page's tag
        // and calls getItem only when none exists. The casts assume each position always keeps the
        // same fragment class.
        val fragment = super.instantiateItem(container, position) as Fragment
        when(position) {
            tabIdPay -> {
                val payFragment = fragment as CheckoutPayFragment2
                fragments[tabIdPay] = payFragment
            }
            tabIdPayPal -> {
                val paypalFragment = fragment as CheckoutPayPalFragment
                fragments[tabIdPayPal] = paypalFragment
            }
            tabIdGiftCard -> {
                val giftCardFragment = fragment as CheckoutGiftCardFragment
                fragments[tabIdGiftCard] = giftCardFragment
            }
        }
        return fragment
    }
}
