/*
 * Binds the six views of one nutrient row (colour swatch, name, value, divider and the optional
 * detail name and value) to the holder's fields and releases them on unbind.
 */
package com.vellarix.crfmobile.barcode.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;

import butterknife.internal.Utils;

public class NutrientListAdapter$NutrientViewHolder_ViewBinding implements Unbinder {
  private NutrientListAdapter.NutrientViewHolder target;

  @UiThread
  public NutrientListAdapter$NutrientViewHolder_ViewBinding(
      NutrientListAdapter.NutrientViewHolder target, View source) {
    this.target = target;

    // The swatch and divider are looked up as plain views, with no type check, while the four text
    // fields must be TextViews or the lookup fails when the row is created.
    target.mColorV = Utils.findRequiredView(source, R.id.nutrient_column_item_color, "field 'mColorV'");
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.nutrient_column_item_name, "field 'mNameTV'", TextView.class);
    target.mValueTV = Utils.findRequiredViewAsType(source, R.id.nutrient_column_item_value, "field 'mValueTV'", TextView.class);
    target.mLineV = Utils.findRequiredView(source, R.id.nutrient_column_item_line, "field 'mLineV'");
    target.mDetailNameTV = Utils.findRequiredViewAsType(source, R.id.nutrient_column_item_detail_name, "field 'mDetailNameTV'", TextView.class);
    target.mDetailValueTV = Utils.findRequiredViewAsType(source, R.id.nutrient_column_item_detail_value, "field 'mDetailValueTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NutrientListAdapter.NutrientViewHolder target = this.target;
    // Because the target is nulled first, only the first unbind succeeds; a repeated call throws
    // with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder must not
    // be bound again afterwards.
    target.mColorV = null;
    target.mNameTV = null;
    target.mValueTV = null;
    target.mLineV = null;
    target.mDetailNameTV = null;
    target.mDetailValueTV = null;
  }
}
