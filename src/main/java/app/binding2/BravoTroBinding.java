/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and exposes five of its child
 * views as typed final fields. The static bind method is the only way to build one. It looks up
 * each child by id in a fixed order. Either all five are found and passed to the private
 * constructor, or the first missing one stops binding with an exception that names its id. No
 * inflate method exists here, so callers inflate the layout themselves and pass in the resulting
 * root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class BravoTroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTAComponent bravoTroActionAccept;

  @NonNull
  public final LinearLayout bravoTroActionLayout;

  @NonNull
  public final ImageView bravoTroAutomaticCard;

  @NonNull
  public final LinearLayout bravoTroAutomaticCardLayout;

  @NonNull
  public final RecyclerView bravoTroRecyclerView;

  private BravoTroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTAComponent bravoTroActionAccept, @NonNull LinearLayout bravoTroActionLayout,
      @NonNull ImageView bravoTroAutomaticCard,
      @NonNull LinearLayout bravoTroAutomaticCardLayout,
      @NonNull RecyclerView bravoTroRecyclerView) {
    this.rootView = rootView;
    this.bravoTroActionAccept = bravoTroActionAccept;
    this.bravoTroActionLayout = bravoTroActionLayout;
    this.bravoTroAutomaticCard = bravoTroAutomaticCard;
    this.bravoTroAutomaticCardLayout = bravoTroAutomaticCardLayout;
    this.bravoTroRecyclerView = bravoTroRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravoTroBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup jump straight to the exception below; only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.club_cards_action_accept;
      CTAComponent bravoTroActionAccept = ViewBindings.findChildViewById(rootView, id);
      if (bravoTroActionAccept == null) {
        break missingId;
      }

      id = R.id.club_cards_action_layout;
      LinearLayout bravoTroActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bravoTroActionLayout == null) {
        break missingId;
      }

      id = R.id.club_cards_automatic_card;
      ImageView bravoTroAutomaticCard = ViewBindings.findChildViewById(rootView, id);
      if (bravoTroAutomaticCard == null) {
        break missingId;
      }

      id = R.id.club_cards_automatic_card_layout;
      LinearLayout bravoTroAutomaticCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bravoTroAutomaticCardLayout == null) {
        break missingId;
      }

      id = R.id.club_cards_recycler_view;
      RecyclerView bravoTroRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bravoTroRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // all five lookups have succeeded.
      return new BravoTroBinding((ConstraintLayout) rootView, bravoTroActionAccept,
          bravoTroActionLayout, bravoTroAutomaticCard, bravoTroAutomaticCardLayout,
          bravoTroRecyclerView);
    }
    // id still holds the last id tried. If both the accept action and the recycler view are
    // absent, the message names only club_cards_action_accept, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
