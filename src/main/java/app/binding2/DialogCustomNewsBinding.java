/*
 * Binds the news dialog layout so callers can reach its parts directly. The layout holds a custom
 * web view, a main content area, two call-to-action buttons and their container, a view pager with
 * tab dots and a Group, a banner image, and an included header. inflate creates the tree and
 * passes the root to bind, which finds each view by ID in order and throws on the first one that
 * is absent. The included header is found as a plain view and wrapped by its own binding class,
 * exposed as toolbarCar, so its inner views are reached through that nested object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class DialogCustomNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarrefourWebView webView;

  @NonNull
  public final ConstraintLayout constraintMainContent;

  @NonNull
  public final MaterialButton ctaButtonBlue;

  @NonNull
  public final MaterialButton ctaButtonWhite;

  @NonNull
  public final ConstraintLayout ctaButtons;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references; which views those
   * are is set in the layout, not here.
   */
  @NonNull
  public final Group groupViewPager;

  @NonNull
  public final AppCompatImageView imageMainBanner;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TabLayout tabDots;

  /**
   * A nested binding object for the included header, not a View.
   */
  @NonNull
  public final CartHeaderBinding toolbarCar;

  private DialogCustomNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourWebView webView, @NonNull ConstraintLayout constraintMainContent,
      @NonNull MaterialButton ctaButtonBlue, @NonNull MaterialButton ctaButtonWhite,
      @NonNull ConstraintLayout ctaButtons, @NonNull Group groupViewPager,
      @NonNull AppCompatImageView imageMainBanner, @NonNull ViewPager imageViewPager,
      @NonNull TabLayout tabDots, @NonNull CartHeaderBinding toolbarCar) {
    this.rootView = rootView;
    this.webView = webView;
    this.constraintMainContent = constraintMainContent;
    this.ctaButtonBlue = ctaButtonBlue;
    this.ctaButtonWhite = ctaButtonWhite;
    this.ctaButtons = ctaButtons;
    this.groupViewPager = groupViewPager;
    this.imageMainBanner = imageMainBanner;
    this.imageViewPager = imageViewPager;
    this.tabDots = tabDots;
    this.toolbarCar = toolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the dialog's own root for bind; with
    // attachment it would return parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found,
    // and no later IDs are searched.
    missingId: {
      id = R.id.carrefourWebView;
      // The found view is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here.
      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.constraintMainContent;
      ConstraintLayout constraintMainContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintMainContent == null) {
        break missingId;
      }

      id = R.id.ctaButtonBlue;
      MaterialButton ctaButtonBlue = ViewBindings.findChildViewById(rootView, id);
      if (ctaButtonBlue == null) {
        break missingId;
      }

      id = R.id.ctaButtonWhite;
      MaterialButton ctaButtonWhite = ViewBindings.findChildViewById(rootView, id);
      if (ctaButtonWhite == null) {
        break missingId;
      }

      id = R.id.ctaButtons;
      ConstraintLayout ctaButtons = ViewBindings.findChildViewById(rootView, id);
      if (ctaButtons == null) {
        break missingId;
      }

      id = R.id.groupViewPager;
      Group groupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (groupViewPager == null) {
        break missingId;
      }

      id = R.id.imageMainBanner;
      AppCompatImageView imageMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageMainBanner == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.view_toolbar_car;
      // Looked up as a plain View because the included layout is wrapped by its own binding on the
      // next line.
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so the nested bind never receives null.
      CartHeaderBinding binding_viewToolbarCar = CartHeaderBinding.bind(viewToolbarCar);

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new DialogCustomNewsBinding((ConstraintLayout) rootView, webView,
          constraintMainContent, ctaButtonBlue, ctaButtonWhite, ctaButtons, groupViewPager,
          imageMainBanner, imageViewPager, tabDots, binding_viewToolbarCar);
    }
    // For example, if ctaButtonWhite is absent, the block exits with id set to it, and the message
    // ends in id/ctaButtonWhite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
