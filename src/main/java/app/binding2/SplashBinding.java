/*
 * Binds the custom_splash layout, a ConstraintLayout root with a TextView and a Lottie animation
 * view, and exposes them as typed fields. inflate builds the tree and passes its root to bind,
 * which checks both children before building the instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellarix.crfmobile.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView customSplashText;

  @NonNull
  public final LottieAnimationView logo;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView customSplashText, @NonNull LottieAnimationView logo) {
    this.rootView = rootView;
    this.layout = layout;
    this.customSplashText = customSplashText;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params, but attaching is left to addView below; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before either child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.customSplashTextView;
      TextView customSplashText = ViewBindings.findChildViewById(rootView, id);
      if (customSplashText == null) {
        break missingId;
      }

      id = R.id.icLogo;
      LottieAnimationView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, layout, customSplashText, logo);
    }
    // Names whichever of the two ids was last tried, customSplashTextView or icLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
