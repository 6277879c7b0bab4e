/*
 * Sets a CheckoutPayFragment's presenter field directly from the given PaymentPresenter, with no
 * checks, so a null is stored as is.
 */
package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment;

import app.checkout.payment.PaymentPresenter;

/**
 * Field injection methods.
 */
public final class CheckoutPayInjections {
  public static void injectModel(CheckoutPayFragment fragment, PaymentPresenter presenter) {
      fragment.presenter = presenter;
  }
}
