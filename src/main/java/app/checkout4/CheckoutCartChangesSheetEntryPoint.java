package app.checkout4;

/**
 * Injection entry for the cart changes sheet.
 */
public interface CheckoutCartChangesSheetEntryPoint {
    void injectCartChangesSheet(ClearConfirmationSheet injectTarget);
}
