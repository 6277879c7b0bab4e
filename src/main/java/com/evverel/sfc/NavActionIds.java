/*
 * Java constants that alias the financial section's R.id action ids, used by HostActivity's graph
 * builder and by AppNavDirections.
 */
package com.evverel.sfc;

import androidx.annotation.IdRes;

/**
 * The financial section's navigation action ids (its fragment graph is built in HostActivity).
 */
public final class NavActionIds {
    @IdRes public static final int actionGlobalPositionFragmentToPassLoginFragment = R.id.action_global_position_fragment_to_pass_login_fragment;
    /**
     * In HostActivity's graph, leads from the public landing to the global position.
     */
    @IdRes public static final int actionOpenDefault = R.id.action_open_default;
    @IdRes public static final int actionOpenRequestPass = R.id.action_open_request_pass;
    @IdRes public static final int actionPublicLandingFragmentToPassLoginFragment = R.id.action_public_landing_fragment_to_pass_login_fragment;
    @IdRes public static final int actionPublicLandingFragmentToSfcWebViewFragment = R.id.action_public_landing_fragment_to_sfc_web_view_fragment;
    @IdRes public static final int actionValidateAccountFragmentToPassLoginFragment = R.id.action_validate_account_fragment_to_pass_login_fragment;
    @IdRes public static final int actionWelcomeBottomSheetDialog = R.id.action_welcome_bottom_sheet_dialog;
    @IdRes public static final int actionWelcomeBottomSheetDialogToPassLoginFragment = R.id.action_welcome_bottom_sheet_dialog_to_pass_login_fragment;
    /**
     * Leads from the code screen back to the pass login.
     */
    @IdRes public static final int otpToPassLogin = R.id.otp_to_pass_login;
    /**
     * Leads from the pass login to the global position.
     */
    @IdRes public static final int passLoginActionOnly = R.id.pass_login_action_only;
    @IdRes public static final int passLoginToFinancingWebView = R.id.pass_login_to_financing_web_view;
    @IdRes public static final int passLoginToOtp = R.id.pass_login_to_otp;
    /**
     * Opens MainActivity, whose destination argument defaults to the web view screen's route.
     */
    @IdRes public static final int passLoginToSfcWebView = R.id.pass_login_to_sfc_web_view;
    @IdRes public static final int passLoginToValidateAccount = R.id.pass_login_to_validate_account;
    /**
     * Declared at graph level, so any screen can open the error dialog. AppNavDirections builds
     * directions with this id and a buttonName argument.
     */
    @IdRes public static final int globalAction = R.id.global_action;

    /**
     * No instances: the class only holds constants.
     */
    private NavActionIds() {
    }
}
