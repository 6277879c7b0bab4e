/*
 * Wraps a row whose root is a ConstraintLayout and exposes its link label, its inner item
 * container and its selection marker as fields. Callers inflate the row elsewhere and pass its
 * root to bind. bind resolves all three children once, so later code reads fields instead of
 * repeating id lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ChildLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView linkName;

  @NonNull
  public final View selectedIndicator;

  private ChildLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item,
      @NonNull TextView linkName, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.item = item;
    this.linkName = linkName;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildLinkItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.clItem;
      // findChildViewById searches only below rootView, so the root itself never matches and item
      // is always a descendant distinct from getRoot().
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.textViewChildLinkName;
      TextView linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root fails here with
      // a ClassCastException even when all three children were found.
      return new ChildLinkItemBinding((ConstraintLayout) rootView, item, linkName,
          selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
