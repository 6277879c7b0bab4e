/*
 * Declares the single inject call the coupons-info base fragment makes after casting its component
 * to this type.
 */
package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsInfoFragment;

public interface CheckoutCouponsInfoComponent {
    void injectCouponsInfoFragment(CheckoutSummaryCouponsInfoFragment injectTarget);
}
