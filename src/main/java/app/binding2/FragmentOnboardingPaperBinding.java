/*
 * Binds an onboarding page with an image, a title, a subtitle and a pair of buttons. inflate
 * builds the layout and passes its root to bind, which resolves the five children in a fixed
 * order. getRoot() exposes the ConstraintLayout root, and the fields give direct access to each
 * child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentOnboardingPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button koButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView paperZeroImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * koButton and okButton share a type, as do subtitleText and titleText, so the compiler cannot
   * catch swapped arguments; the argument order must match the parameter list.
   */
  private FragmentOnboardingPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button koButton, @NonNull Button okButton, @NonNull ImageView paperZeroImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.koButton = koButton;
    this.okButton = okButton;
    this.paperZeroImage = paperZeroImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attaching happens below. A null parent with
    // attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPaperBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ko_button;
      Button koButton = ViewBindings.findChildViewById(rootView, id);
      if (koButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.paperzero_image;
      ImageView paperZeroImage = ViewBindings.findChildViewById(rootView, id);
      if (paperZeroImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the others, so renaming the app's
      // own title resource has no effect on this lookup.
      id = com.appsflyer.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only once all five views are found; a root that is not a ConstraintLayout then
      // fails with ClassCastException.
      return new FragmentOnboardingPaperBinding((ConstraintLayout) rootView, koButton, okButton,
          paperZeroImage, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
