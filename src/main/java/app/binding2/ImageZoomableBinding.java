/*
 * Binds a full-screen image viewer layout: a custom view pager for the images, tab dots with a
 * separator view, a back icon, and an icon with a text label. The caller either inflates the
 * layout through inflate, which passes the tree to bind, or binds an existing tree. bind finds all
 * six children by ID and throws, naming the first one missing, if any lookup fails.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.viewpager.CustomViewPager;

public final class ImageZoomableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, since only its View behaviour is exposed.
   */
  @NonNull
  public final View dotsSeparation;

  /**
   * The pager is the project's own ViewPager subclass, so callers get its methods here without a
   * cast.
   */
  @NonNull
  public final CustomViewPager imageViewPager;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final AppCompatTextView tvIcon;

  private ImageZoomableBinding(@NonNull ConstraintLayout rootView, @NonNull View dotsSeparation,
      @NonNull CustomViewPager imageViewPager, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivIcon, @NonNull TabLayout tabDots,
      @NonNull AppCompatTextView tvIcon) {
    this.rootView = rootView;
    this.dotsSeparation = dotsSeparation;
    this.imageViewPager = imageViewPager;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tabDots = tabDots;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageZoomableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageZoomableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only guides sizing of the root. It is added below only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_zoomable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageZoomableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run from dotsSeparation to tvIcon. The first one that returns null breaks out,
    // leaving id on that view for the message below.
    missingId: {
      id = R.id.dotsSeparation;
      View dotsSeparation = ViewBindings.findChildViewById(rootView, id);
      if (dotsSeparation == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      CustomViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      AppCompatTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ImageZoomableBinding((ConstraintLayout) rootView, dotsSeparation, imageViewPager,
          ivBack, ivIcon, tabDots, tvIcon);
    }
    // getResourceName turns the stored int ID into its full resource name; a missing ivBack gives
    // a message ending in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
