/*
 * Gates the next screen behind fingerprint or four-digit PIN verification. On each view creation,
 * checkAuthentication attaches the presenter and uses the host activity to decide whether this is
 * the refuel flow and whether fingerprint is enabled. It then shows PIN entry or an opt-in dialog,
 * or starts fingerprint listening, requesting the permission first if needed. Fingerprint success
 * arrives through onAuthenticationSucceeded and PIN results through onPinValidated; both lead to
 * navigateNext, which opens RefuelValidationFragment in the refuel flow or a QR payment screen
 * otherwise. refuelFlow also selects analytics error codes, the PIN dialog origin and what happens
 * when the PIN is blocked.
 */
package com.vellarix.crfmobile.refuel.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity;
import com.vellarix.crfmobile.carrefourpay.view.QrPaymentFragment;
import com.vellarix.crfmobile.custom.edittext.CarrefourEditText;
import com.vellarix.crfmobile.model.ValidatePinResponse;
import com.vellarix.crfmobile.my_account.view.SecuritySettingsActivity;
import com.vellarix.crfmobile.utils.biometric.helpers.FingerprintHelper;

import analytics2.AnalyticsTracker;
import analytics3.CardValidationEvent;
import analytics3.FuelStationEventType;
import analytics3.ShopScreen;

import app.pin.PinAction;
import app.pin2.PinValidationPresenter;
import app.prefs2.PreferenceStore;

import biometriccallback.FingerprintStateListener;

import dialogs.PinDialog;

import extras.ExtraKey;

public class SecurityValidatorFragment
        extends SecurityValidatorFragmentBase implements PinValidationPresenter.View2,
        PinDialog.PinDialogListener,
        FingerprintStateListener, ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(com.vellarix.crfmobile.R.id.refuel_security_validation_text)
    TextView securityText;

    @BindView(com.vellarix.crfmobile.R.id.refuel_security_validation_fingerprint)
    ImageView fingerprintImage;

    @BindView(com.vellarix.crfmobile.R.id.refuel_security_validation_edittext)
    CarrefourEditText pinEditText;

    @BindView(com.vellarix.crfmobile.R.id.refuel_security_validation_pin_text)
    TextView pinText;

    @BindView(com.vellarix.crfmobile.R.id.refuel_security_validation_error)
    TextView errorText;

    /**
     * Attached in checkAuthentication on every onCreateView and detached in onDestroyView, so its
     * calls are tied to the current view.
     */
    PinValidationPresenter presenter;

    Unbinder unbinder;

    /**
     * Null when fingerprint is not enabled for the host; its uses are either null-checked or only
     * reached after it was created.
     */
    FingerprintHelper fingerprintHelper;

    /**
     * Kept so showPinValidation can remove the previous watcher before adding a new one; otherwise
     * repeated calls would stack watchers and submit the same PIN several times.
     */
    private TextWatcher pinWatcher;

    /**
     * Read from the COMING_FROM argument; only the value "refuel" changes which analytics events
     * launchValidationFlow sends.
     */
    String comingFrom = "none";

    /**
     * Set in checkAuthentication: true when hosted by RefuelActivity, false for the other
     * recognised host.
     */
    private boolean refuelFlow = false;

    public SecurityValidatorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_security_validator, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without the argument, comingFrom keeps "none", which selects the store-event analytics
        // branch.
        if (getArguments() != null) {
            if (getArguments().containsKey(ExtraKey.COMING_FROM.value()))
                comingFrom = getArguments().getString(ExtraKey.COMING_FROM.value());
        }

        // Only true when a helper survived from an earlier view of this same fragment instance,
        // since checkAuthentication below replaces it whenever fingerprint is enabled.
        if (fingerprintHelper != null && fingerprintHelper.isAuthenticatorReady()) {
            fingerprintHelper.resumeListening();
        }

        checkAuthentication();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the helper here rather than in onDestroyView lets a recreated view resume it.
        fingerprintHelper = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching before unbinding pairs the attach made in checkAuthentication.
        presenter.detachView();
        unbinder.unbind();
    }

    private void requestFingerprintPermission() {
        // Request code 2 is the value onRequestPermissionsResult checks for.
        requestPermissions(new String[]{Manifest.permission.USE_FINGERPRINT},
                2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty grantResults means the request was interrupted, and it is treated like
                // a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fingerprintHelper.startListening(getActivity());
                } else {
                    Toast.makeText(getActivity(), "No se ha aceptado el permiso para usar la huella", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    private void navigateNext() {
        // Both branches keep this fragment hidden under the next one, and the non-refuel branch
        // clears the back stack first. Arguments are forwarded so RefuelValidationFragment
        // receives the same extras.
        if (refuelFlow) {
            RefuelValidationFragment refuelValidationFragment = new RefuelValidationFragment();
            refuelValidationFragment.setArguments(getArguments());
            ((app.base.BaseActivity) getActivity()).getNavigator().hideAndAddFragment(
                    this, refuelValidationFragment
            );
        } else {
            ((app.base.BaseActivity) getActivity()).getNavigator().clearBackStack();
            ((app.base.BaseActivity) getActivity()).getNavigator().hideAndAddFragment(
                    this, new QrPaymentFragment()
            );
        }


    }

    private void checkAuthentication() {
        presenter.attachView(this);
        boolean fingerprint = false;
        // The host decides both where the fingerprint setting comes from and refuelFlow; any other
        // host leaves fingerprint false and refuelFlow unchanged, so only PIN is offered.
        if (getActivity() instanceof RefuelActivity) {
            fingerprint = ((RefuelActivity) getActivity()).getPresenter().isFingerprintEnabled();
            refuelFlow = true;
        } else if (getActivity() instanceof CarrefourPayActivity) {
            fingerprint = PreferenceStore.Companion.getTypedValue("securityFingerPrint", false);
            refuelFlow = false;
        }
        if (fingerprint) {
            fingerprintHelper = new FingerprintHelper(getActivity(), this);
        }
        // Short-circuit: fingerprintHelper is only dereferenced when fingerprint is true, that is,
        // just after it was created. Example: RefuelActivity with fingerprint enabled, the sensor
        // available, no stored user opt-in and a count below the maximum leads to the opt-in
        // dialog. The same case with the opt-in stored goes straight to listening or to the
        // permission request.
        if (!(fingerprint && fingerprintHelper.isFingerprintAvailable())) {
            showPinValidation();
        } else {
            // Without a stored opt-in, the user is asked at most
            // presenter.getMaxBiometryRequests() times, counted in PreferenceStore.
            if (!PreferenceStore.Companion.isUserFingerprint()) {
                if (PreferenceStore.Companion.isBiometryMsgMaxRequestBelow(presenter.getMaxBiometryRequests())) {
                    PreferenceStore.Companion.incrementBiometryMsgMaxRequest();
                    showConfirmDialog(presenter.getBiometryMessage());
                } else {
                    // se ha superado el número máximo de solicitudes para algo que se pueda hacer con la identificación biométrica -> usamos pin
                    showPinValidation();
                }
            } else {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT)
                        == PackageManager.PERMISSION_GRANTED) {
                    fingerprintHelper.startListening(getActivity());
                } else {
                    requestFingerprintPermission();
                }
            }
        }
        // Runs on every path, including while the opt-in dialog or the permission request is still
        // pending.
        hideLoading();
    }

    private void onFingerprintEnabled(DialogInterface dialog, int buttonId) {
        // The opt-in is stored before the permission check, so a denied permission still leaves
        // fingerprint chosen for the next attempt.
        PreferenceStore.Companion.setUserFingerprint(true);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT)
                == PackageManager.PERMISSION_GRANTED) {
            fingerprintHelper.startListening(getActivity());
        } else {
            requestFingerprintPermission();
        }
    }

    private void onFingerprintDisabled(DialogInterface dialog, int buttonId) {
        // Stores the refusal and falls back to PIN; the dialog can reappear on later visits until
        // the request counter reaches its maximum.
        PreferenceStore.Companion.setUserFingerprint(false);
        showPinValidation();
    }

    @Override
    public void onAuthenticationSucceeded() {
        navigateNext();
    }

    @Override
    public void onFingerprintRequested() {
        launchValidationFlow("fingerprint");
        securityText.setText(getString(R.string.refuel_security_validation_fingerprint_text));
        fingerprintImage.setVisibility(View.VISIBLE);
        pinEditText.setVisibility(View.GONE);
        pinText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFingerprintError() {
        // Leaves the layout in fingerprint mode and only reveals the error text.
        errorText.setText(getString(R.string.refuel_security_validation_error_fingerprint));
        errorText.setVisibility(View.VISIBLE);
    }

    private void launchValidationFlow(final String flow) {
        // Refuel visits send a fuel-station event with campaign medium and coupon code, using
        // empty strings when these are absent. Other visits send a store event only when both user
        // id and campaign source are known, and otherwise send nothing.
        if (comingFrom.equals("refuel")) {
            String source = AnalyticsTracker.Companion.getCampaignMedium() != null ? AnalyticsTracker.Companion.getCampaignMedium() : "";
            String campaign = AnalyticsTracker.Companion.getCouponCode() != null ? AnalyticsTracker.Companion.getCouponCode() : "";
            if (flow.equals("pin")) {
                AnalyticsTracker.Companion.sendFuelStationEvent(requireActivity(), FuelStationEventType.REFUEL_PIN, source, campaign);
            } else {
                AnalyticsTracker.Companion.sendFuelStationEvent(requireActivity(), FuelStationEventType.REFUEL_TOUCHID, source, campaign);
            }

        } else {
            if (AnalyticsTracker.Companion.getUserId() != null && AnalyticsTracker.Companion.getCampaignSource() != null) {
                if (flow.equals("pin")) {
                    AnalyticsTracker.Companion.sendStoreEvent(requireActivity(), ShopScreen.CASH_PIN, AnalyticsTracker.Companion.getUserId(), AnalyticsTracker.Companion.getCampaignSource());
                } else {
                    AnalyticsTracker.Companion.sendStoreEvent(requireActivity(), ShopScreen.CASH_TOUCHID, AnalyticsTracker.Companion.getUserId(), AnalyticsTracker.Companion.getCampaignSource());
                }
            }
        }
    }

    private void showPinValidation() {
        launchValidationFlow("pin");
        securityText.setText(getString(R.string.refuel_security_validation_pin_text));
        fingerprintImage.setVisibility(View.GONE);
        pinEditText.setVisibility(View.VISIBLE);
        // The 25sp size applies to the inner EditText of the custom component.
        pinEditText.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        pinText.setVisibility(View.GONE);
        errorText.setVisibility(View.INVISIBLE);
        pinEditText.requestInputFocus();
        toggleKeyboard(true);
        if (pinWatcher != null) {
            pinEditText.getEditText().removeTextChangedListener(pinWatcher);
        }
        pinEditText.getEditText().addTextChangedListener(pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submits exactly when the text reaches four characters: typing 1, 12 and 123 does
                // nothing, while 1234 hides the keyboard and calls submitPin("1234"). A longer
                // value is not submitted.
                if (s.length() == 4) {
                    hideKeyboard(pinEditText);
                    presenter.submitPin(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showPinError() {
        // The analytics error pair depends on the flow, and both are tagged as an incorrect PIN.
        errorText.setText(getString(R.string.refuel_security_validation_error_pin));
        errorText.setVisibility(View.VISIBLE);
        if (refuelFlow) {
            AnalyticsTracker.Companion.sendChatMessageEvent(CardValidationEvent.CARD_VALIDATION_ERROR,
                    CardValidationEvent.ErrorCode2.PETROL_STATION_ERROR,
                    CardValidationEvent.ErrorCode2.INCORRECT_PIN);
        } else {
            AnalyticsTracker.Companion.sendChatMessageEvent(CardValidationEvent.CARD_VALIDATION_ERROR,
                    CardValidationEvent.ErrorCode2.VERIFICATION_ERROR,
                    CardValidationEvent.ErrorCode2.INCORRECT_PIN);
        }
    }

    private void showConfirmDialog(final String msg) {
        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(requireContext());
        // Not cancelable, so the user must choose: "Si" stores the fingerprint opt-in via
        // onFingerprintEnabled, and "No" records the refusal and shows PIN entry.
        confirmDialogBuilder.setCancelable(false);
        confirmDialogBuilder.setMessage(msg);
        confirmDialogBuilder.setNegativeButton("Si",
                (dialog, id) -> onFingerprintEnabled(dialog, id));
        confirmDialogBuilder.setPositiveButton("No",
                (dialog, id) -> onFingerprintDisabled(dialog, id));
        confirmDialogBuilder.create();
        confirmDialogBuilder.show();
    }

    private void toggleKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // SHOW_FORCED keeps the keyboard up until it is explicitly hidden. Hiding needs the
            // fragment's view, so the false branch must run while the view exists.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onPinValidated(ValidatePinResponse validatePinResponse) {
        // On success the keyboard closes and the flow advances. On failure with retries left, for
        // example 2, only the error is shown; at 0 retries a PinDialog opens with origin REFUEL or
        // C_PAY depending on the flow. Either failure clears the field, and that empty text is
        // below four characters, so nothing is resubmitted.
        if (validatePinResponse.getResult()) {
            toggleKeyboard(false);
            navigateNext();
        } else {
            if (validatePinResponse.getRetries() > 0) {
                showPinError();
            } else {
                toggleKeyboard(false);
                PinDialog.PinDialogOrigin pinDialogOrigin = PinDialog.PinDialogOrigin.C_PAY;
                if (refuelFlow) {
                    pinDialogOrigin = PinDialog.PinDialogOrigin.REFUEL;
                }

                PinDialog dialog = new PinDialog(getContext(), PinDialog.PinDialogMode.PIN, pinDialogOrigin);
                dialog.setListener(this);
                dialog.show();
            }
            pinEditText.getEditText().setText("");
        }

        hideLoading();
    }

    @Override
    public void onPinBlocked() {
        // In the refuel flow the activity just closes; otherwise the pay activity is restarted
        // with the pin_blocked extra before this one finishes.
        if (refuelFlow) {
            getActivity().finish();
        } else {
            Intent cPayIntent = new Intent(requireContext(), CarrefourPayActivity.class);
            cPayIntent.putExtra("pin_blocked", true);
            startActivity(cPayIntent);
            getActivity().finish();
        }
    }

    @Override
    public void onPinReset() {
        showPinValidation();
    }

    @OnClick(R.id.refuel_security_validation_pin_text)
    public void changePIN() {
        showPinValidation();
    }

    @OnClick(R.id.container)
    public void doNothing() {
        // Consumes clicks on the container
    }

    @Override
    public void onFlowCancelled() {
        getActivity().finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the keyboard and cancelling fingerprint here keeps no input or sensor session
        // active while the fragment is stopped.
        toggleKeyboard(false);
        if (fingerprintHelper != null) {
            fingerprintHelper.cancelAuthentication();
        }
    }

    @Override
    public void openSecuritySettings() {
        // Started for a result with request code 2, the same number used for the fingerprint
        // permission request.
        Intent securitySettingsIntent = new Intent(requireContext(), SecuritySettingsActivity.class);
        if (refuelFlow) {
            securitySettingsIntent.putExtra(ExtraKey.COMING_FROM.value(), PinAction.SET_PASSWORD);
        } else {
            securitySettingsIntent.putExtra(ExtraKey.COMING_FROM.value(), PinAction.SET_PASSWORD);
        }
        startActivityForResult(securitySettingsIntent, 2);
    }

    @Override
    public void onPinDialogResult(PinDialog.PinDialogMode result) {

    }

}
