/*
 * Connects seven views of the refuel validation layout to a fragment's fields, and later releases
 * them. The constructor finds each view in the given root by id and assigns it to the fragment.
 * unbind then nulls those fields and drops the fragment; it can succeed only once per binding.
 */
package com.vellarix.crfmobile.refuel.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellarix.crfmobile.R;

public class RefuelValidationFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private RefuelValidationFragment target;

  @UiThread
  public RefuelValidationFragment_ViewBinding(RefuelValidationFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // layout mismatches surface at bind time.
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.refuel_validation_refueling_message, "field 'mMessage'", TextView.class);
    target.mPumpNumber = Utils.findRequiredViewAsType(source, R.id.refuel_validation_pump_number, "field 'mPumpNumber'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.refuel_validation_price_placeholder, "field 'mPrice'", TextView.class);
    target.mPriceFull = Utils.findRequiredViewAsType(source, R.id.refuel_validation_price_full, "field 'mPriceFull'", ConstraintLayout.class);
    target.mFuelTypeContent = Utils.findRequiredViewAsType(source, R.id.refuel_validation_fuel_type, "field 'mFuelTypeContent'", ConstraintLayout.class);
    target.mFuelType = Utils.findRequiredViewAsType(source, R.id.refuel_validation_fuel_type_type, "field 'mFuelType'", TextView.class);
    target.mFuelSubtype = Utils.findRequiredViewAsType(source, R.id.refuel_validation_fuel_type_subtype, "field 'mFuelSubtype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelValidationFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMessage = null;
    target.mPumpNumber = null;
    target.mPrice = null;
    target.mPriceFull = null;
    target.mFuelTypeContent = null;
    target.mFuelType = null;
    target.mFuelSubtype = null;
  }
}
