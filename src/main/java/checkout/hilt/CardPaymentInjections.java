/*
 * Sets a CheckoutGiftCardFragment's presenter field directly from the given GiftCardPresenter,
 * with no checks, so a null is stored as is.
 */
package checkout.hilt;

import com.vellarix.crfmobile.checkout.view.payment.CheckoutGiftCardFragment;

import app.checkout.payment.GiftCardPresenter;

/**
 * Field injection methods.
 */
public final class CardPaymentInjections {
  public static void injectCoordinator(CheckoutGiftCardFragment fragment, GiftCardPresenter presenter) {
      fragment.presenter = presenter;
  }
}
