package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.ChequezumsDialog;

/**
 * Injection entry for the checkout's saving-cheques picker (CartBottomSheetFragmentBase casts its
 * component to it).
 */
public interface CartFragmentInjector {
    void injectAddAddressView(ChequezumsDialog dialog);
}
