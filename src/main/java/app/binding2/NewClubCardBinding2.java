/*
 * Holds the three required views of the fragment_new_club_card layout under a ScrollView root.
 * Inflation goes through the three-argument inflate: it inflates without attaching, adds the root
 * to the parent only when asked, then calls bind. bind also accepts a root inflated elsewhere and
 * throws NullPointerException naming the first child id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class NewClubCardBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final Button addClubCardButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clubCardInvImage;

  private NewClubCardBinding2(@NonNull ScrollView root, @NonNull Button addClubCardButton,
      @NonNull TextView cancelText, @NonNull ImageView clubCardInvImage) {
    this.root = root;
    this.addClubCardButton = addClubCardButton;
    this.cancelText = cancelText;
    this.clubCardInvImage = clubCardInvImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NewClubCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewClubCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_club_card, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewClubCardBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run button, cancel text, then image. The first null one leaves the block with id set
    // to it; a missing clubCardInvImage after the first two succeed reports clubCardInvImage.
    missingId: {
      id = R.id.addClubCardButton;
      Button addClubCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addClubCardButton == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clubCardInvImage;
      ImageView clubCardInvImage = ViewBindings.findChildViewById(rootView, id);
      if (clubCardInvImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new NewClubCardBinding2((ScrollView) rootView, addClubCardButton, cancelText,
          clubCardInvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
