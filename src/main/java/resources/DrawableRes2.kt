/*
 * Maps the screens' icons, backgrounds and illustrations to compiled drawable resource ids; each
 * entry is a compile-time id that a caller hands to an image view or a drawable lookup. Several
 * names point at one drawable, and several drawables also appear under other names in DrawableIds
 * and Drawables, so a resource replaced under one name changes everywhere it is shared.
 */
package resources

import com.vellarix.crfmobile.R

/**
 * Drawables the screens show, by their role.
 */
object DrawableRes2 {
    /**
     * DELETE, deleteSingle and deleteMultiple are three distinct drawables; the name DELETE is
     * kept as written, so callers must use it in upper case.
     */
    const val DELETE: Int = R.drawable.ds_delete
    const val accentFabIcon: Int = R.drawable.ds_accent_fab_icon
    /**
     * Same drawable as DrawableIds.actionIcon.
     */
    const val actionIcon: Int = R.drawable.ds_action_icon
    const val arrowIcon: Int = R.drawable.ds_arrow_icon
    /**
     * Same drawable as Drawables.back.
     */
    const val back: Int = R.drawable.ds_back
    /**
     * Four backgrounds, levels 0 to 3, numbered like the C4 button text appearances in Constants;
     * the caller picks the level, and a level outside 0 to 3 has no entry here.
     */
    const val backgroundLevel0: Int = R.drawable.ds_background_level0
    const val backgroundLevel1: Int = R.drawable.ds_background_level1
    const val backgroundLevel2: Int = R.drawable.ds_background_level2
    const val backgroundLevel3: Int = R.drawable.ds_background_level3
    const val cardIcon: Int = R.drawable.ds_card_icon
    const val cardIconAlt: Int = R.drawable.ds_card_icon_alt
    const val chatIcon: Int = R.drawable.ds_chat_icon
    const val chipRemoveIcon: Int = R.drawable.ds_chip_remove_icon
    /**
     * close, closeIcon, closeImage, icClose and iconClose are five separate drawables, and
     * filterImage reuses closeIcon's, so any change to ds_close_icon reaches the filter panel too.
     */
    const val close: Int = R.drawable.ds_close
    const val closeIcon: Int = R.drawable.ds_close_icon
    /** The recipe filter panel's close image. */
    const val filterImage: Int = R.drawable.ds_close_icon
    const val closeImage: Int = R.drawable.ds_close_image
    const val dateFieldIcon: Int = R.drawable.ds_date_field_icon
    const val dateIcon: Int = R.drawable.ds_date_icon
    const val defaultErrorImage: Int = R.drawable.ds_default_error_image
    const val deferIcon: Int = R.drawable.ds_defer_icon
    const val deferPurchaseIcon: Int = R.drawable.ds_defer_purchase_icon
    const val deleteMultiple: Int = R.drawable.ds_delete_multiple
    const val deleteSingle: Int = R.drawable.ds_delete_single
    const val dropdownIcon: Int = R.drawable.ds_dropdown_icon
    const val expandIcon: Int = R.drawable.ds_expand_icon
    const val extractIcon: Int = R.drawable.ds_extract_icon
    const val extractsIcon: Int = R.drawable.ds_extracts_icon
    const val failureIcon: Int = R.drawable.ds_failure_icon
    const val goToHomeDialogIcon: Int = R.drawable.ds_go_to_home_dialog_icon
    const val historyIcon: Int = R.drawable.ds_history_icon
    const val icClose: Int = R.drawable.ds_ic_close
    const val icInfo: Int = R.drawable.ds_ic_info
    /**
     * icPasswordHidden and icPasswordVisible are a different pair from passwordHiddenIcon and
     * passwordShownIcon; a password toggle should take both of its icons from the same pair so
     * that its two states match.
     */
    const val icPasswordHidden: Int = R.drawable.ds_ic_password_hidden
    const val icPasswordVisible: Int = R.drawable.ds_ic_password_visible
    const val ic_card_trailing: Int = R.drawable.ds_ic_card_trailing
    const val ic_chevron: Int = R.drawable.ds_ic_chevron
    const val ic_clear_filter: Int = R.drawable.ds_ic_clear_filter
    const val ic_next: Int = R.drawable.ds_ic_next
    /**
     * Same drawable as DrawableIds.icon.
     */
    const val icon: Int = R.drawable.ds_icon
    const val iconClose: Int = R.drawable.ds_icon_close
    const val iconMonth: Int = R.drawable.ds_icon_month
    const val iconOne: Int = R.drawable.ds_icon_one
    const val iconRes: Int = R.drawable.ds_icon_res
    const val iconTwo: Int = R.drawable.ds_icon_two
    const val infoCardIcon: Int = R.drawable.ds_info_card_icon
    /**
     * Same drawable as Drawables.infoIcon; the primary, secondary and tertiary variants below are
     * separate drawables.
     */
    const val infoIcon: Int = R.drawable.ds_info_icon
    const val infoIconPrimary: Int = R.drawable.ds_info_icon_primary
    const val infoIconSecondary: Int = R.drawable.ds_info_icon_secondary
    const val infoIconTertiary: Int = R.drawable.ds_info_icon_tertiary
    const val leftIcon: Int = R.drawable.ds_left_icon
    const val limitIcon: Int = R.drawable.ds_limit_icon
    const val loansIcon: Int = R.drawable.ds_loans_icon
    const val logo: Int = R.drawable.ds_logo
    const val logoPass: Int = R.drawable.ds_logo_pass
    const val logoutIcon: Int = R.drawable.ds_logout_icon
    const val menuIcon: Int = R.drawable.ds_menu_icon
    const val moneyIcon: Int = R.drawable.ds_money_icon
    const val nextIcon: Int = R.drawable.ds_next_icon
    const val nextReceiptIcon: Int = R.drawable.ds_next_receipt_icon
    const val passwordHiddenIcon: Int = R.drawable.ds_password_hidden_icon
    const val passwordShownIcon: Int = R.drawable.ds_password_shown_icon
    const val pendingNoticeIcon: Int = R.drawable.ds_pending_notice_icon
    const val phoneIcon: Int = R.drawable.ds_phone_icon
    const val phoneInfoIcon: Int = R.drawable.ds_phone_info_icon
    const val pinIcon: Int = R.drawable.ds_pin_icon
    const val pinInfoIcon: Int = R.drawable.ds_pin_info_icon
    const val postponeIcon: Int = R.drawable.ds_postpone_icon
    const val previewIcon: Int = R.drawable.ds_preview_icon
    /**
     * Shown while a product image is missing; it is a different drawable from placeholder in
     * DrawableIds and Drawables.
     */
    const val productPlaceholder: Int = R.drawable.ds_product_placeholder
    const val receiptCountIcon: Int = R.drawable.ds_receipt_count_icon
    const val receiptIcon: Int = R.drawable.ds_receipt_icon
    const val rightIcon: Int = R.drawable.ds_right_icon
    const val scheduleIcon: Int = R.drawable.ds_schedule_icon
    const val searchIcon: Int = R.drawable.ds_search_icon
    const val searchReceiptsIcon: Int = R.drawable.ds_search_receipts_icon
    const val share: Int = R.drawable.ds_share
    const val shareIcon: Int = R.drawable.ds_share_icon
    const val sheetIcon: Int = R.drawable.ds_sheet_icon
    const val storeSearchButtonType: Int = R.drawable.ds_store_search_button_type
    /**
     * Same drawable as Drawables.successIcon.
     */
    const val successIcon: Int = R.drawable.ds_success_icon
    const val topMenu: Int = R.drawable.ds_top_menu
    /**
     * From here on the ids come from the shop_list_, toys_letter_ and promotion_ drawable groups
     * instead of the ds_ prefix, so they are renamed or removed outside the ds_ set.
     */
    const val listIconExpanded: Int = R.drawable.shop_list_icon_expanded
    /**
     * listIconExpanded and listIconCompact form a pair, one per list layout, and a caller swaps
     * between them when the layout changes.
     */
    const val listIconCompact: Int = R.drawable.shop_list_icon_compact
    const val toysLetterRightIcon: Int = R.drawable.toys_letter_right_icon
    const val toysLetterLeftIcon: Int = R.drawable.toys_letter_left_icon
    /**
     * iconSelected and iconUnselected form a pair for the two states of one selectable list icon.
     */
    const val iconSelected: Int = R.drawable.shop_list_icon_selected
    const val iconUnselected: Int = R.drawable.shop_list_icon_unselected
    const val sheetIllustration: Int = R.drawable.promotion_sheet_illustration
}
