/*
 * Butter Knife view binding for RefuelingOptionsFragment. The constructor looks up each required
 * child of the fragment's root view by resource id, casts it to the declared type and stores it in
 * the matching fragment field; unbind reverses this by nulling every field. The fourteen fields
 * cover the main and action containers, the pump list, the full switch, the amount input, the
 * last-update label, four fuel-type cards, the coupon, club and payment cards and the refuel
 * button. A binding can be unbound only once.
 */
package com.vellarix.crfmobile.refuel.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.custom.card_components.CardPaymentComponent;
import com.vellarix.crfmobile.custom.card_components.ClubCardComponent;
import com.vellarix.crfmobile.custom.card_components.CouponsCardComponent;
import com.vellarix.crfmobile.custom.card_components.FuelTypeCardComponent;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

public class RefuelingOptionsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private RefuelingOptionsFragment target;

  @UiThread
  public RefuelingOptionsFragment_ViewBinding(RefuelingOptionsFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup or cast fails.
    target.mMainContent = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refueling_options_main_content, "field 'mMainContent'", ConstraintLayout.class);
    target.mPumpsRecyclerView = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_options_pumps_recycler, "field 'mPumpsRecyclerView'", RecyclerView.class);
    target.mFullSwitch = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_options_full_switch, "field 'mFullSwitch'", SwitchCardComponent.class);
    target.mAmountEditText = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_options_amount_edittext, "field 'mAmountEditText'", EditText.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refuel_options_last_update, "field 'mLastUpdate'", TextView.class);
    // The four fuel-type cards share one component class and differ only by id.
    target.mFuelTypeGasolina = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.gas_stations_fuel_type_gasolina, "field 'mFuelTypeGasolina'", FuelTypeCardComponent.class);
    target.mFuelTypeGasolinaPlus = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.gas_stations_fuel_type_gasolina_plus, "field 'mFuelTypeGasolinaPlus'", FuelTypeCardComponent.class);
    target.mFuelTypeDieselPlus = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.gas_stations_fuel_type_diesel_plus, "field 'mFuelTypeDieselPlus'", FuelTypeCardComponent.class);
    target.mFuelTypeDiesel = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.gas_stations_fuel_type_diesel, "field 'mFuelTypeDiesel'", FuelTypeCardComponent.class);
    target.mCouponsCard = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refueling_options_coupons_card_component, "field 'mCouponsCard'", CouponsCardComponent.class);
    target.mClubCard = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refueling_options_club_card_component, "field 'mClubCard'", ClubCardComponent.class);
    target.mCardPayment = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refueling_options_card_payment_component, "field 'mCardPayment'", CardPaymentComponent.class);
    target.mActionContent = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refueling_options_action_content, "field 'mActionContent'", LinearLayout.class);
    target.mRefuelButton = Utils.findRequiredViewAsType(source, com.vellarix.crfmobile.R.id.refueling_options_action_refuel, "field 'mRefuelButton'", CTAComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing this.target first makes a repeated unbind throw instead of
    // silently doing nothing.
    RefuelingOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view without holding references to the old
    // hierarchy.
    target.mMainContent = null;
    target.mPumpsRecyclerView = null;
    target.mFullSwitch = null;
    target.mAmountEditText = null;
    target.mLastUpdate = null;
    target.mFuelTypeGasolina = null;
    target.mFuelTypeGasolinaPlus = null;
    target.mFuelTypeDieselPlus = null;
    target.mFuelTypeDiesel = null;
    target.mCouponsCard = null;
    target.mClubCard = null;
    target.mCardPayment = null;
    target.mActionContent = null;
    target.mRefuelButton = null;
  }
}
