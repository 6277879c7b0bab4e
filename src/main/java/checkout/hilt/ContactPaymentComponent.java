package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayPalFragment;

/**
 * Injector for {@link CheckoutPayPalFragment}.
 */
public interface ContactPaymentComponent {
  /** Injects the members for the given fragment. */
  void injectContactPayment(CheckoutPayPalFragment fragment);
}
