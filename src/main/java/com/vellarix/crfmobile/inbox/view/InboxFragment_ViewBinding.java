/*
 * Binds the inbox fragment's views and click handlers to the inflated layout, and undoes that
 * again. The constructor looks up each required view by id, stores it in the fragment's fields,
 * and attaches debouncing listeners that call the fragment's select-all, label, mark-read, delete
 * and cancel methods. unbind nulls those fields, detaches the listeners and drops the target.
 */
package com.vellarix.crfmobile.inbox.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellarix.crfmobile.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;
  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View selectAllView,selectAllTextView,setReadView,removeView,cancelView;

  @UiThread
  public InboxFragment_ViewBinding(final InboxFragment target, View view) {
    this.target = target;
    // A required view whose id is missing from the inflated layout makes the lookup fail.
    target.mNotificationRecyclerView = Utils.findRequiredViewAsType(view, R.id.notification_list_recycler_layout,"field 'mNotificationRecyclerView'", RecyclerView.class);
    // The checkbox serves both as a field and as a click source, so its description names both.
    selectAllView = Utils.findRequiredView(view, R.id.notification_selectall_check,"field 'mNotificationSelectAll' and method 'selectAll'");
    target.mNotificationSelectAll = Utils.castView(selectAllView, R.id.notification_selectall_check,"field 'mNotificationSelectAll'",CheckBox.class);
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs the handler
    // once.
    selectAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view ) {
        target.selectAll();
      }
    });
    target.mSelectAllLayout = Utils.findRequiredViewAsType(view, R.id.select_all_container,"field 'mSelectAllLayout'", ConstraintLayout.class);
    target.mButtonsLayout = Utils.findRequiredViewAsType(view, R.id.notification_buttons_layout,"field 'mButtonsLayout'", LinearLayout.class);
    target.tvNotificationMessage = Utils.findRequiredViewAsType(view, R.id.tvNotificationMessage,"field 'tvNotificationMessage'", AppCompatTextView.class);
    target.clEmptyNotification = Utils.findRequiredViewAsType(view, R.id.clEmptyNotification,"field 'clEmptyNotification'", ConstraintLayout.class);
    // The label and action views are bound only for clicks; the fragment keeps no field for them.
    selectAllTextView = Utils.findRequiredView(view, R.id.notification_selectall_text,"method 'selectAllText'");
    selectAllTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view ) {
        target.selectAllText();
      }
    });
    setReadView = Utils.findRequiredView(view, R.id.notification_set_read,"method 'setRead'");
    setReadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view ) {
        target.setRead();
      }
    });
    removeView = Utils.findRequiredView(view, R.id.notification_delete,"method 'removeMessages'");
    removeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view ) {
        target.removeMessages();
      }
    });
    cancelView = Utils.findRequiredView(view, R.id.notification_cancel_text,"method 'cancelEditNotifications'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view ) {
        target.cancelEditNotifications();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxFragment  target = this.target;
    // A second unbind finds no target and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.mNotificationRecyclerView = null;target.mNotificationSelectAll = null;target.mSelectAllLayout = null;target.mButtonsLayout = null;target.tvNotificationMessage = null;target.clEmptyNotification = null;
    // Listeners are removed before the references are dropped, so these views no longer point back
    // at the fragment.
    selectAllView.setOnClickListener(null);selectAllView = null;
    selectAllTextView.setOnClickListener(null);selectAllTextView = null;
    setReadView.setOnClickListener(null);setReadView = null;
    removeView.setOnClickListener(null);removeView = null;
    cancelView.setOnClickListener(null);cancelView = null;

  }
}
