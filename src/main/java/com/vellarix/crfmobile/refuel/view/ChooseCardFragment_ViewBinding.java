/*
 * Fills ChooseCardFragment's three view fields by looking up each id in the inflated view and
 * casting it, and clears them again in unbind. A missing id or a view of the wrong type makes the
 * lookup throw. unbind drops the target before nulling the fields, so a second call finds it null
 * and throws.
 */
package com.vellarix.crfmobile.refuel.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public class ChooseCardFragment_ViewBinding implements Unbinder {
  private ChooseCardFragment target;

  @UiThread
  public ChooseCardFragment_ViewBinding(ChooseCardFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error when the view is absent or
    // of another type.
    target.mCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_card_recycler_view, "field 'mCardsRecyclerView'", RecyclerView.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.choose_card_action_accept, "field 'mAcceptButton'", CTAComponent.class);
    target.exclusivePassRefuel = Utils.findRequiredViewAsType(source, R.id.pass_exclusive_refuel, "field 'exclusivePassRefuel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardsRecyclerView = null;
    target.mAcceptButton = null;
    target.exclusivePassRefuel = null;
  }
}
