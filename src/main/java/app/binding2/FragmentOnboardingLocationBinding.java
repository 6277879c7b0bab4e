/*
 * Binds the fragment_onboarding_location layout's image, button and three text views to fields.
 * inflate creates the tree and passes its root to bind, which requires each of the five ids in
 * turn and throws a NullPointerException naming the first one absent. getRoot gives back the
 * ConstraintLayout root.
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

public final class FragmentOnboardingLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView skipStep;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentOnboardingLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationImage, @NonNull Button okButton, @NonNull TextView skipStep,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.locationImage = locationImage;
    this.okButton = okButton;
    this.skipStep = skipStep;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root is added to parent in the next step,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups run in field order, so with both skip_step and subtitle missing, only skip_step is
    // reported.
    missingId: {
      id = R.id.location_image;
      ImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.skip_step;
      TextView skipStep = ViewBindings.findChildViewById(rootView, id);
      if (skipStep == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's, so the lookup finds
      // whichever view in the layout carries that integer; a failure is still reported through
      // getResourceName on the root's resources.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root element must be a ConstraintLayout
      // or this line throws ClassCastException.
      return new FragmentOnboardingLocationBinding((ConstraintLayout) rootView, locationImage,
          okButton, skipStep, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
