/*
 * Binds an initial screen layout whose root is a LinearLayout. bind finds four required children
 * by id and stores them with the root, or throws naming the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class InitScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView initImage;

  @NonNull
  public final TextView initSubtitle;

  @NonNull
  public final TextView initTitle;

  @NonNull
  public final ImageView logo;

  private InitScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView initImage, @NonNull TextView initSubtitle, @NonNull TextView initTitle,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.container = container;
    this.initImage = initImage;
    this.initSubtitle = initSubtitle;
    this.initTitle = initTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast only after all four children are found. So when a child is missing, the
   * exception about that id wins over any ClassCastException from a root of the wrong type.
   */
  @NonNull
  public static InitScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.init_image;
      ImageView initImage = ViewBindings.findChildViewById(rootView, id);
      if (initImage == null) {
        break missingId;
      }

      id = R.id.init_subtitle;
      TextView initSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (initSubtitle == null) {
        break missingId;
      }

      id = R.id.init_title;
      TextView initTitle = ViewBindings.findChildViewById(rootView, id);
      if (initTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;
      return new InitScreenBinding(container, container, initImage, initSubtitle,
          initTitle, logo);
    }
    // Here id is the lookup that broke out. If init_image and init_subtitle exist but init_title
    // does not, the message names R.id.init_title and logo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
