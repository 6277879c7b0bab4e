/*
 * Butter Knife binding for SecurityValidatorFragment. It fills the five view fields from the root
 * view, wires changePIN to the PIN-text label and doNothing to the container, and on unbind clears
 * both the fields and the click listeners.
 */
package com.vellarix.crfmobile.refuel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.crfmobile.custom.edittext.CarrefourEditText;

public class SecurityValidatorFragment_ViewBinding implements Unbinder {
  private SecurityValidatorFragment target;

  /**
   * Views with listeners are kept here so unbind can detach their listeners after the fragment
   * fields are cleared.
   */
  private View pinTextView;

  private View containerView;

  @UiThread
  public SecurityValidatorFragment_ViewBinding(final SecurityValidatorFragment target, View source) {
    this.target = target;

    target.securityText = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_security_validation_text, "field 'securityText'", TextView.class);
    target.fingerprintImage = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_security_validation_fingerprint, "field 'fingerprintImage'", ImageView.class);
    target.pinEditText = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_security_validation_edittext, "field 'pinEditText'", CarrefourEditText.class);
    // One lookup serves both the pinText field and the click handler, so the view is found
    // generically and then cast.
    View view = Utils.findRequiredView(source, com.vellarix.crfmobile.R.id.refuel_security_validation_pin_text, "field 'pinText' and method 'changePIN'");
    target.pinText = Utils.castView(view, com.vellarix.crfmobile.R.id.refuel_security_validation_pin_text, "field 'pinText'", TextView.class);
    pinTextView = view;
    // Debouncing ignores a rapid second click, so a double tap calls changePIN once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePIN();
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_security_validation_error, "field 'errorText'", TextView.class);
    // The container has no field, only the doNothing handler.
    view = Utils.findRequiredView(source, com.vellarix.crfmobile.R.id.container, "method 'doNothing'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNothing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityValidatorFragment target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securityText = null;
    target.fingerprintImage = null;
    target.pinEditText = null;
    target.pinText = null;
    target.errorText = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous listeners.
    pinTextView.setOnClickListener(null);
    pinTextView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
