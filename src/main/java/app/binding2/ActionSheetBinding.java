/*
 * Binds an action-sheet layout that has already been inflated. bind looks up eight required
 * children of a ConstraintLayout root by resource ID and stores them in final public fields, so
 * callers reach the views without repeated lookups. The two checkable rows are wrapped by
 * CheckableListItemBinding.bind, so those fields hold nested bindings rather than raw views.
 * Lookups run in a fixed order, and the first missing view aborts the bind with a
 * NullPointerException naming that ID. No inflate method is offered, so the caller must inflate
 * the layout first.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout actionButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout clContainerItems;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final CheckableListItemBinding item;

  @NonNull
  public final CheckableListItemBinding item2;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final TextView sTitle;

  private ActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButton, @NonNull TextView actionText,
      @NonNull ConstraintLayout containerItems, @NonNull ImageView icClose,
      @NonNull CheckableListItemBinding item, @NonNull CheckableListItemBinding item2,
      @NonNull TextView returnText, @NonNull TextView sTitle) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.clContainerItems = containerItems;
    this.icClose = icClose;
    this.item = item;
    this.item2 = item2;
    this.returnText = returnText;
    this.sTitle = sTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with break. id
    // always holds the ID of the lookup that just ran, so the message names the first missing
    // view.
    missingId: {
      id = R.id.action_button;
      ConstraintLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.cl_container_items;
      ConstraintLayout containerItems = ViewBindings.findChildViewById(rootView, id);
      if (containerItems == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // The raw row view is wrapped in its own binding before construction, so the item field
      // holds a binding and not a View.
      CheckableListItemBinding binding_item = CheckableListItemBinding.bind(item);

      id = com.gigya.android.sdk.R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      CheckableListItemBinding binding_item2 = CheckableListItemBinding.bind(item2);

      id = R.id.return_text;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.s_title;
      TextView sTitle = ViewBindings.findChildViewById(rootView, id);
      if (sTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even though every child was found.
      return new ActionSheetBinding((ConstraintLayout) rootView, actionButton, actionText,
          containerItems, icClose, binding_item, binding_item2, returnText, sTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so an absent return_text gives a message ending in id/return_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
