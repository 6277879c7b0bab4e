/*
 * Wraps an already inflated root ConstraintLayout, exposing the root both as rootView and as
 * container, along with two images, a LinearLayout body and a text view found by id. Only bind is
 * offered, so the caller inflates the layout and passes its root in.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CtaComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView componentCtaInvisibleIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView textview;

  /**
   * Parameter names differ from the public fields: ctaInvisibleIcon is stored as
   * componentCtaInvisibleIcon, leftIcon as ivLeft and text as textview.
   */
  private CtaComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ctaInvisibleIcon,
      @NonNull ImageView leftIcon, @NonNull LinearLayout body, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.componentCtaInvisibleIcon = ctaInvisibleIcon;
    this.ivLeft = leftIcon;
    this.body = body;
    this.textview = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaComponentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The root is taken by a cast because findChildViewById searches only below the root and
      // never matches the root itself; a root of another type throws ClassCastException before any
      // lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.component_cta_invisible_icon;
      ImageView ctaInvisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ctaInvisibleIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ly_body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // container and rootView are the same object, so getRoot() and container can be used
      // interchangeably.
      return new CtaComponentBinding((ConstraintLayout) rootView, container, ctaInvisibleIcon,
          leftIcon, body, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
