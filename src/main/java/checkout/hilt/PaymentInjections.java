/*
 * Sets a CheckoutPayFragment2's presenter field directly from the given
 * CreditCardPaymentPresenter, with no checks, so a null is stored as is.
 */
package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment2;

import app.checkout.payment.CreditCardPaymentPresenter;

/**
 * Field injection methods.
 */
public final class PaymentInjections {
  public static void injectPresenter(CheckoutPayFragment2 fragment, CreditCardPaymentPresenter presenter) {
      fragment.presenter = presenter;
  }
}
