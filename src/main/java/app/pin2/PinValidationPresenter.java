/*
 * Drives PIN validation. submitPin shows loading and sends the account id and the normalized PIN
 * to the validation API. The result comes back through the ValidatePinCallback that initNavigator
 * builds, which calls onValidatePin. A response with zero retries invalidates the security
 * session. The result reaches the view only while it is attached and active. The biometry prompt
 * text and its request limit are read from remote config by key.
 */
package app.pin2;

import androidx.annotation.NonNull;

import com.vellarix.crfmobile.model.ValidatePinResponse;

import app.account.PinValidationApi;
import app.account.ValidatePinCallback;
import app.barcode.AppUtils;
import app.base.BaseView;
import app.remoteconfig2.RemoteConfig;
import app.remoteconfig2.RemoteConfigKey;
import presenter.BasePresenter2;
import app.customer.CustomerRepository;
import app.repository3.SecurityConfigRepository;

public class PinValidationPresenter extends BasePresenter2<PinValidationPresenter.View2> implements ValidatePinCallback.ValidatePinListener {
  RemoteConfig preferences;
  @NonNull
  ValidatePinCallback navigator;
  SecurityConfigRepository session;
  CustomerRepository storage;
  PinValidationApi validator;

  public Integer getMaxBiometryRequests() {
    // Throws NumberFormatException when the remote value is missing or is not a plain integer.
    return Integer.parseInt(preferences.getString(RemoteConfigKey.BIOMETRY_MSG_MAX_REQUEST.getRemoteName()));
  }

  public void submitPin(String pin) {
    mView.showLoading();
    validator.validatePin2(storage.getAccountId(), AppUtils.normalizeText(pin), navigator);
  }

  public void detachView() {
    // After this call, a late response can still invalidate the session, but it is no longer shown
    // to any view.
    mView = null;
  }

  @Override
  public void onValidatePin(ValidatePinResponse response) {
    // No retries left: the stored session is no longer valid, even when the view has gone
    if (response.getRetries() == 0) {
      session.invalidate();
    }
    // Results that arrive after detachView or while the view is inactive are not shown.
    if (mView != null && mView.isActive()) {
      mView.onPinValidated(response);
    }
  }

  public String getBiometryMessage() {
    return preferences.getString(RemoteConfigKey.BIOMETRY_MSG_TEXT.getRemoteName());
  }

  void initNavigator() {
    navigator = new ValidatePinCallback(this);
  }

  public interface View2 extends BaseView {
    void onPinValidated(ValidatePinResponse validatePinResponse);
  }
}
