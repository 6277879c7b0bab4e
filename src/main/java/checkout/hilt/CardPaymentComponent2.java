package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutGiftCardFragment;

/**
 * Injector for {@link CheckoutGiftCardFragment}.
 */
public interface CardPaymentComponent2 {
  /** Injects the members for the given fragment. */
  void injectCardPayment(CheckoutGiftCardFragment fragment);
}
