/*
 * Gives typed access to the views of the component_banner layout, so callers never search for each
 * child themselves. inflate builds the view tree and passes its root to bind. bind looks up twelve
 * child ids under that root in a fixed order, stops at the first one it cannot find, and passes
 * the found views to the private constructor. Every field is final and set once, and getRoot
 * returns the same root that bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ComponentBannerBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; bannerLayout holds this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatTextView buttonTitle;

  @NonNull
  public final AppCompatTextView footnote;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  /**
   * This field is not a child lookup: bind stores the root itself here, so bannerLayout and
   * getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final AppCompatTextView linkTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final LinearLayout linkIconContent;

  private ComponentBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout buttonLayout, @NonNull AppCompatTextView buttonTitle,
      @NonNull AppCompatTextView footnote, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView image, @NonNull ConstraintLayout bannerLayout,
      @NonNull ConstraintLayout linkLayout, @NonNull AppCompatTextView linkTitle,
      @NonNull AppCompatTextView title, @NonNull Guideline guideline, @NonNull ImageView linkIcon,
      @NonNull LinearLayout linkIconContent) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonLayout = buttonLayout;
    this.buttonTitle = buttonTitle;
    this.footnote = footnote;
    this.icon = icon;
    this.image = image;
    this.bannerLayout = bannerLayout;
    this.linkLayout = linkLayout;
    this.linkTitle = linkTitle;
    this.title = title;
    this.guideline = guideline;
    this.linkIcon = linkIcon;
    this.linkIconContent = linkIconContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // addView below decides attachment. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.component_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the half-bound view stays in parent.
    return bind(root);
  }

  @NonNull
  public static ComponentBannerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, and the message below can name it.
    int id;
    // The lookups run in order and the first null breaks out of the block; the return at the end
    // of the block runs only when all twelve succeed.
    missingId: {
      id = R.id.component_banner_barrier;
      // findChildViewById searches the root's descendants and not the root itself.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.component_banner_button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.component_banner_button_title;
      AppCompatTextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.component_banner_footnote;
      AppCompatTextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.component_banner_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.component_banner_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, because the descendant search would
      // never match the root's own id. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.component_banner_link_layout;
      ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.component_banner_link_title;
      AppCompatTextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.component_banner_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.link_cta_component_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_cta_component_icon_content;
      LinearLayout linkIconContent = ViewBindings.findChildViewById(rootView, id);
      if (linkIconContent == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and bannerLayout end up as the same
      // reference.
      return new ComponentBannerBinding((ConstraintLayout) rootView, barrier, buttonLayout,
          buttonTitle, footnote, icon, image, bannerLayout, linkLayout, linkTitle, title, guideline,
          linkIcon, linkIconContent);
    }
    // getResourceName gives a package:type/entry string. For example, a missing title view
    // produces a message ending in id/component_banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
