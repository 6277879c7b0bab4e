/*
 * Binds the accepted-cheque bottom sheet layout: inflate creates the view tree, and bind resolves
 * six children into final fields, namely two buttons, a text view, a close icon, an image and a
 * title. Lookups run in field order and stop at the first absent ID, which is reported by resource
 * name in a NullPointerException. The root has to be a ConstraintLayout, because bind casts it
 * without checking.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binding for R.layout.bottomsheet_gived_accepted_selnora. homeButton is a text view, not a
 * Button, though it is named like one.
 */
public final class ChequeAcceptedSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both chequeButton and clubButton are typed as Button, so the views under cheque_button and
   * club_button must be Buttons or subclasses; otherwise the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Button chequeButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button clubButton;

  @NonNull
  public final AppCompatTextView homeButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ChequeAcceptedSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chequeButton, @NonNull ImageView closeButton, @NonNull Button clubButton,
      @NonNull AppCompatTextView homeButton, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.chequeButton = chequeButton;
    this.closeButton = closeButton;
    this.clubButton = clubButton;
    this.homeButton = homeButton;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChequeAcceptedSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChequeAcceptedSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; if attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.bottomsheet_gived_accepted_selnora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChequeAcceptedSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters for reporting: when several IDs are missing, the exception names
      // whichever comes first in this sequence, so cheque_button is reported before close_button,
      // and so on.
      id = R.id.cheque_button;
      Button chequeButton = ViewBindings.findChildViewById(rootView, id);
      if (chequeButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.club_button;
      Button clubButton = ViewBindings.findChildViewById(rootView, id);
      if (clubButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      AppCompatTextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      // The image and title IDs come from the com.appsflyer R class, not the app's R.id. The
      // layout must use those same IDs, or the lookup returns null and bind throws.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChequeAcceptedSheetBinding((ConstraintLayout) rootView, chequeButton, closeButton,
          clubButton, homeButton, image, title);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
