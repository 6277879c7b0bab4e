/*
 * Table of string resource ids for callers to reference by field name. Four entries are literal
 * integers, and the rest copy ids from the generated R.string class.
 */
package app.resourceids;

import com.vellarix.crfmobile.R;

public final class StringIds {
    /**
     * These four are literals rather than R.string references, so no resource name ties them to an
     * entry.
     */
    public static final int stringPrimary = 2132020920;
    public static final int stringQuaternary = 2132020923;
    public static final int stringSecondary = 2132020921;
    public static final int stringTertiary = 2132020922;
    /**
     * From here each field copies the R.string id named with the ds_ prefix plus the field name,
     * camelCase turned into snake_case, so acceptTerms maps to ds_accept_terms.
     */
    public static final int acceptTerms = R.string.ds_accept_terms;
    public static final int actionIconDescription = R.string.ds_action_icon_description;
    public static final int buttonLabel = R.string.ds_button_label;
    public static final int buttonText = R.string.ds_button_text;
    public static final int cancel = R.string.ds_cancel;
    public static final int couponNearToExpire = R.string.ds_coupon_near_to_expire;
    public static final int couponNew = R.string.ds_coupon_new;
    /**
     * Fields already written in snake_case keep the resource name unchanged apart from the ds_
     * prefix.
     */
    public static final int default_chat_waiting_analyzing = R.string.ds_default_chat_waiting_analyzing;
    public static final int errorDescription = R.string.ds_error_description;
    public static final int errorMessage = R.string.ds_error_message;
    public static final int errorTitle = R.string.ds_error_title;
    public static final int forwardButtonText = R.string.ds_forward_button_text;
    public static final int goBack = R.string.ds_go_back;
    public static final int headerText = R.string.ds_header_text;
    public static final int iconDescription = R.string.ds_icon_description;
    public static final int labelText = R.string.ds_label_text;
    public static final int link_url_policy_view = R.string.ds_link_url_policy_view;
    public static final int login_fine_print = R.string.ds_login_fine_print;
    public static final int menuItemLabel = R.string.ds_menu_item_label;
    public static final int privacy_policy_view = R.string.ds_privacy_policy_view;
    public static final int ratingMaxLabel = R.string.ds_rating_max_label;
    public static final int ratingMinLabel = R.string.ds_rating_min_label;
    public static final int remainingCount = R.string.ds_remaining_count;
    public static final int resetConversationConfirm = R.string.ds_reset_conversation_confirm;
    public static final int resetConversationExplanation = R.string.ds_reset_conversation_explanation;
    public static final int resetConversationTitle = R.string.ds_reset_conversation_title;
    public static final int smallMenuItemLabel = R.string.ds_small_menu_item_label;
    public static final int startConsulting = R.string.ds_start_consulting;
    public static final int tryAgain = R.string.ds_try_again;
}
