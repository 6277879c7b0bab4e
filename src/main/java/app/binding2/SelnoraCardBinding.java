/*
 * Binds an existing tree rooted in a ConstraintLayout to its single ComponentSelnoraCard child
 * with id card. bind performs one lookup and either constructs the binding or throws a
 * NullPointerException naming that id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.selnora.view.ComponentSelnoraCard;

public final class SelnoraCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentSelnoraCard card;

  private SelnoraCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentSelnoraCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.card;
      // The result is typed by the assignment target. A view with id card that is not a
      // ComponentSelnoraCard therefore fails here with ClassCastException rather than with the
      // missing-view error.
      ComponentSelnoraCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new SelnoraCardBinding((ConstraintLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
