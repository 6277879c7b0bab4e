/*
 * Binds fragment_enrollment_step_card_form to typed fields for its web view and its title, either
 * by inflating that layout or by binding a root that is already inflated. bind looks up both views
 * below the root, throws with the name of the first missing id, and casts the root to
 * ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class EnrollmentStepCardFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final WebView stepCardWebview;

  @NonNull
  public final TextView title;

  private EnrollmentStepCardFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull WebView stepCardWebview, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.stepCardWebview = stepCardWebview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EnrollmentStepCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentStepCardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind; parent
    // only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enrollment_step_card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentStepCardFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.stepCardWebview;
      WebView stepCardWebview = ViewBindings.findChildViewById(rootView, id);
      if (stepCardWebview == null) {
        break missingId;
      }

      // The title id is taken from another package's R class rather than this app's; the lookup
      // matches whatever integer that constant holds, so the layout's title view must carry that
      // same id value.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a different top-level view class throws
      // ClassCastException here.
      return new EnrollmentStepCardFormBinding((ConstraintLayout) rootView, stepCardWebview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
