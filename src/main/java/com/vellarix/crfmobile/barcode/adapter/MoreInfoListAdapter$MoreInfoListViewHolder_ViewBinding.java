/*
 * Binds the two text views of one more-info row to the holder's fields and later releases them, so
 * that a holder's fields stay usable only between construction and unbind.
 */
package com.vellarix.crfmobile.barcode.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;

import butterknife.internal.Utils;

public class MoreInfoListAdapter$MoreInfoListViewHolder_ViewBinding implements Unbinder {
  private MoreInfoListAdapter.MoreInfoListViewHolder target;

  @UiThread
  public MoreInfoListAdapter$MoreInfoListViewHolder_ViewBinding(
      MoreInfoListAdapter.MoreInfoListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the inflated row, or a view of another type,
    // fails here when the row is created rather than later in bind.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.more_info_column_item_title, "field 'mTitleTV'", TextView.class);
    target.mDetailTV = Utils.findRequiredViewAsType(source, R.id.more_info_column_item_detail, "field 'mDetailTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoListAdapter.MoreInfoListViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mDetailTV = null;
  }
}
