/*
 * Binds the views of one card list row to the fields of a CardsViewHolder, and clears them again.
 * The constructor looks up each id under the row's root view. A lookup throws
 * IllegalStateException, naming the field, when the view is absent or of another type. unbind
 * nulls the target and each field, and may run only once.
 */
package com.vellarix.crfmobile.refuel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;

import butterknife.internal.Utils;

public class CardsAdapter$CardsViewHolder_ViewBinding implements Unbinder {
  private CardsAdapter.CardsViewHolder target;

  @UiThread
  public CardsAdapter$CardsViewHolder_ViewBinding(CardsAdapter.CardsViewHolder target, View source) {
    this.target = target;

    // Plain lookup without a type check, because this field is declared as View.
    target.mCardItemContent = Utils.findRequiredView(source, R.id.container, "field 'mCardItemContent'");
    target.mDebitContent = Utils.findRequiredViewAsType(source, R.id.card_item_debit_content, "field 'mDebitContent'", ConstraintLayout.class);
    target.mSelected = Utils.findRequiredViewAsType(source, R.id.card_item_selected_debit, "field 'mSelected'", RadioButton.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.card_item_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.card_item_number, "field 'mNumber'", TextView.class);
    target.mExpiration = Utils.findRequiredViewAsType(source, R.id.card_item_expiration, "field 'mExpiration'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.card_item_logo, "field 'mLogo'", ImageView.class);
    target.mCreditContent = Utils.findRequiredViewAsType(source, R.id.card_item_credit_content, "field 'mCreditContent'", ConstraintLayout.class);
    target.mSelectedCredit = Utils.findRequiredViewAsType(source, R.id.card_item_selected_credit, "field 'mSelectedCredit'", RadioButton.class);
    target.mNameCredit = Utils.findRequiredViewAsType(source, R.id.card_item_name_credit, "field 'mNameCredit'", TextView.class);
    // Note the crossed names: container takes card_item_content, while mCardItemContent above
    // takes R.id.container.
    target.container = Utils.findRequiredViewAsType(source, R.id.card_item_content, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsAdapter.CardsViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.mCardItemContent = null;
    target.mDebitContent = null;
    target.mSelected = null;
    target.mName = null;
    target.mNumber = null;
    target.mExpiration = null;
    target.mLogo = null;
    target.mCreditContent = null;
    target.mSelectedCredit = null;
    target.mNameCredit = null;
    target.container = null;
  }
}
