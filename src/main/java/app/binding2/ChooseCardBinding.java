/*
 * Wraps the fragment_choose_card layout so callers reach its accept action, action row, card list
 * and passExclusiveRefuel text through typed final fields. Both inflate overloads end in bind,
 * which looks up each required child by id and only then calls the private constructor, so any
 * instance holds all four views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class ChooseCardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it is cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTAComponent chooseCardActionAccept;

  @NonNull
  public final LinearLayout chooseCardActionLayout;

  @NonNull
  public final RecyclerView chooseCardRecyclerView;

  @NonNull
  public final TextView passExclusiveRefuel;

  private ChooseCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTAComponent chooseCardActionAccept,
      @NonNull LinearLayout chooseCardActionLayout,
      @NonNull RecyclerView chooseCardRecyclerView, @NonNull TextView passExclusiveRefuel) {
    this.rootView = rootView;
    this.chooseCardActionAccept = chooseCardActionAccept;
    this.chooseCardActionLayout = chooseCardActionLayout;
    this.chooseCardRecyclerView = chooseCardRecyclerView;
    this.passExclusiveRefuel = passExclusiveRefuel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it, and attaching
    // is done by hand below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_choose_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // view; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.choose_card_action_accept;
      CTAComponent chooseCardActionAccept = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardActionAccept == null) {
        break missingId;
      }

      id = R.id.choose_card_action_layout;
      LinearLayout chooseCardActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardActionLayout == null) {
        break missingId;
      }

      id = R.id.choose_card_recycler_view;
      RecyclerView chooseCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.pass_exclusive_refuel;
      TextView passExclusiveRefuel = ViewBindings.findChildViewById(rootView, id);
      if (passExclusiveRefuel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ChooseCardBinding((ConstraintLayout) rootView, chooseCardActionAccept,
          chooseCardActionLayout, chooseCardRecyclerView, passExclusiveRefuel);
    }
    // If choose_card_recycler_view is absent, id still holds that constant and getResourceName
    // yields a name like <package>:id/choose_card_recycler_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
