package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment2;

/**
 * Injector for {@link CheckoutPayFragment2}.
 */
public interface PaymentComponent {
  /** Injects the members for the given fragment. */
  void injectPayment(CheckoutPayFragment2 fragment);
}
