/*
 * Gives typed access to an already inflated banner layout whose root is a FrameLayout. The layout
 * holds a background image, a button and a top ConstraintLayout. bind looks up each child by id
 * and stops at the first one that is absent. The private constructor runs only after every lookup
 * succeeds, so no field of a returned binding is null.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AnniversaryBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundBanner;

  @NonNull
  public final AppCompatButton buttonAnniversary;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout topBannerCl;

  private AnniversaryBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundBanner, @NonNull AppCompatButton buttonAnniversary,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout topBannerCl) {
    this.rootView = rootView;
    this.backgroundBanner = backgroundBanner;
    this.buttonAnniversary = buttonAnniversary;
    this.frameLayout = frameLayout;
    this.topBannerCl = topBannerCl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnniversaryBannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so a break out of this labeled block leaves the missing
    // view's id for the code after it.
    missingId: {
      id = R.id.backgroundBanner;
      ImageView backgroundBanner = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBanner == null) {
        break missingId;
      }

      id = R.id.buttonAnniversary;
      AppCompatButton buttonAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnniversary == null) {
        break missingId;
      }

      // The root itself carries this id and is cast rather than looked up. A root of another type
      // fails here with a ClassCastException, before the top banner lookup runs.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.top_banner_cl;
      ConstraintLayout topBannerCl = ViewBindings.findChildViewById(rootView, id);
      if (topBannerCl == null) {
        break missingId;
      }

      return new AnniversaryBannerBinding((FrameLayout) rootView, backgroundBanner,
          buttonAnniversary, frameLayout, topBannerCl);
    }
    // Turns the id into a name of the form package:id/top_banner_cl so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
