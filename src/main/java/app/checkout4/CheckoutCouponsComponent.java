package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsFragment;

/**
 * Injection entry for the checkout's coupons step (written: CheckoutCouponsBaseFragment casts its
 * component to it).
 */
public interface CheckoutCouponsComponent {
    void injectCouponsFragment(CheckoutSummaryCouponsFragment injectTarget);
}
