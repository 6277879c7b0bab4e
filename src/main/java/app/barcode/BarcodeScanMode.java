/*
 * Gives each barcode scanning mode a fixed set of eight string resource ids for its screen texts.
 * These are the header, not-found, expired, user-error, toolbar title, edit-text title, EAN
 * description and missing-camera-permission messages. Modes are read-only constants; callers pick
 * a mode and read the id they need through the getters.
 */
package app.barcode;

import com.vellarix.crfmobile.R;

public enum BarcodeScanMode {
    /**
     * Only this mode has distinct expired and user-error texts; it has no EAN description, so that
     * slot is 0.
     */
    COUPON(R.string.barcode_scan_coupon,
            R.string.barcode_notfound_coupon,
            R.string.barcode_expired_coupon,
            R.string.barcode_user_error_coupon,
            R.string.ean_toolbar_title_coupon,
            R.string.barcode_edittext_ean_coupon,
            0,
            R.string.barcode_no_camera_permission_coupon),
    /**
     * The not-found text also serves as the expired and user-error text.
     */
    PRODUCT(R.string.barcode_scan_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.ean_toolbar_title_product,
            R.string.barcode_edittext_ean_product,
            R.string.barcode_description_ean_product,
            R.string.barcode_no_camera_permission_product),
    /**
     * There is no header text here. Check for the zero before resolving it, since
     * AppStrings.getString would fail on an id of 0.
     */
    PRICE(0,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.ean_toolbar_title_price,
            R.string.barcode_edittext_ean_product,
            R.string.barcode_description_ean_product,
            R.string.barcode_no_camera_permission_product),
    /**
     * Holds the same values as PRODUCT.
     */
    LIST(R.string.barcode_scan_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.ean_toolbar_title_product,
            R.string.barcode_edittext_ean_product,
            R.string.barcode_description_ean_product,
            R.string.barcode_no_camera_permission_product),
    /**
     * Reuses the product edit-text title; its other texts are club-specific.
     */
    CLUB(R.string.barcode_scan_club,
            R.string.barcode_notfound_club,
            R.string.barcode_notfound_club,
            R.string.barcode_notfound_club,
            R.string.ean_toolbar_title_club,
            R.string.barcode_edittext_ean_product,
            R.string.barcode_description_ean_club,
            R.string.barcode_no_camera_permission_club),
    /**
     * Every slot is 0, so none of this mode's texts can be resolved.
     */
    CATALOG_PRODUCT(0, 0, 0, 0, 0, 0, 0, 0),
    /**
     * Differs from PRODUCT only in its toolbar title.
     */
    FINDER(R.string.barcode_scan_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.barcode_notfound_product,
            R.string.ean_toolbar_title_finder,
            R.string.barcode_edittext_ean_product,
            R.string.barcode_description_ean_product,
            R.string.barcode_no_camera_permission_product);

    /**
     * Fields are assigned in constructor-parameter order, so swapping two arguments in a constant
     * makes the screen show the wrong text without any error.
     */
    private final int headerText;
    private final int notFoundText;
    private final int expiredText;
    private final int userErrorText;
    private final int toolbarTitle;
    private final int editTextTitle;
    private final int descriptionEanText;
    private final int noPermissionText;

    BarcodeScanMode(int headerText, int notFoundText, int expiredText, int userErrorText, int toolbarTitle, int editTextTitle, int descriptionEanText, int noPermissionText) {
        this.headerText = headerText;
        this.notFoundText = notFoundText;
        this.expiredText = expiredText;
        this.userErrorText = userErrorText;
        this.toolbarTitle = toolbarTitle;
        this.editTextTitle = editTextTitle;
        this.descriptionEanText = descriptionEanText;
        this.noPermissionText = noPermissionText;
    }

    public int getDescriptionEanText() {
        return descriptionEanText;
    }

    public int getEditTextTitle() {
        return editTextTitle;
    }

    public int getExpiredText() {
        return expiredText;
    }

    public int getHeaderText() {
        return headerText;
    }

    public int getNoPermissionText() {
        return noPermissionText;
    }

    public int getNotFoundText() {
        return notFoundText;
    }

    public int getToolbarTitle() {
        return toolbarTitle;
    }

    public int getUserErrorText() {
        return userErrorText;
    }
}
