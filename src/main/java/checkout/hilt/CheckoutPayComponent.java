package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment;

/**
 * Injector for {@link CheckoutPayFragment}.
 */
public interface CheckoutPayComponent {
  /** Injects the members for the given fragment. */
  void injectCheckoutPay(CheckoutPayFragment fragment);
}
