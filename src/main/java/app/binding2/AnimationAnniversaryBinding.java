/*
 * Binds the views of the anniversary animation layout so callers can reach them without their own
 * lookups. inflate builds the view tree and passes its root to bind. bind finds two
 * ConstraintLayout guidelines and two Lottie animation views by ID beneath a ScrollView root, and
 * throws naming the first ID it cannot find. As a result, a returned binding never holds a null
 * view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellarix.crfmobile.R;

public final class AnimationAnniversaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final LottieAnimationView congratulationsAnimation;

  @NonNull
  public final LottieAnimationView giftAnimation;

  private AnimationAnniversaryBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guideline50, @NonNull Guideline guideline60,
      @NonNull LottieAnimationView congratulationsAnimation,
      @NonNull LottieAnimationView giftAnimation) {
    this.rootView = rootView;
    this.guideline50 = guideline50;
    this.guideline60 = guideline60;
    this.congratulationsAnimation = congratulationsAnimation;
    this.giftAnimation = giftAnimation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the inflated root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root for bind; attachment
    // happens through addView instead. When attachToParent is true, parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_animation_anniversary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationAnniversaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one returns null and breaks out, id still holds that
    // view's ID and later views are not searched.
    missingId: {
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline60;
      Guideline guideline60 = ViewBindings.findChildViewById(rootView, id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.lottieCongratulations;
      LottieAnimationView congratulationsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsAnimation == null) {
        break missingId;
      }

      id = R.id.lottieGift;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new AnimationAnniversaryBinding((ScrollView) rootView, guideline50, guideline60,
          congratulationsAnimation, giftAnimation);
    }
    // getResourceName gives the package:id/name form of the ID; for example, a missing lottieGift
    // yields a message ending in id/lottieGift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
