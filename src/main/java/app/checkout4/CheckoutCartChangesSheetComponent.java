package app.checkout4;

public interface CheckoutCartChangesSheetComponent {
    /**
     * Injection entry for VariableWeightDialog.
     */
    void injectSheet(VariableWeightDialog injectTarget);
}
