/*
 * Binds the parent link list item layout, giving typed access to its card and its name text. bind
 * finds both children by ID, card first, and returns a binding only if both exist; otherwise it
 * throws with the resource name of the first missing one.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ParentLinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView parentLinkCard;

  @NonNull
  public final TextView parentLinkName;

  private ParentLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView parentLinkCard, @NonNull TextView parentLinkName) {
    this.rootView = rootView;
    this.parentLinkCard = parentLinkCard;
    this.parentLinkName = parentLinkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the child that was not found, so the message below names it.
    missingId: {
      id = R.id.cardViewParentLink;
      CardView parentLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (parentLinkCard == null) {
        break missingId;
      }

      id = R.id.textViewParentLinkName;
      TextView parentLinkName = ViewBindings.findChildViewById(rootView, id);
      if (parentLinkName == null) {
        break missingId;
      }

      // The cast assumes the item's root view is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ParentLinkItemBinding((ConstraintLayout) rootView, parentLinkCard, parentLinkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
