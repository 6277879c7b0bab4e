/*
 * Binds the views of the fragment_checkout_pay layout to final typed fields, so callers can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind, and bind can also be called on a tree the caller already holds. bind looks up twelve child
 * ids in a fixed order and calls the private constructor only once every one is found. If an id is
 * absent, it throws, naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null for
 * the life of the object. The class keeps no other state and does no work after construction.
 */
public final class CheckoutPayBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, kept under its cast type and returned by getRoot. Every
   * public field is a view from its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonShipping;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textPayHeader;

  @NonNull
  public final AppCompatTextView textPayTitle;

  @NonNull
  public final AppCompatTextView textTitleTotalPrice;

  @NonNull
  public final AppCompatTextView textTotalPrice;

  @NonNull
  public final View viewBottomSeparator;

  @NonNull
  public final ConstraintLayout viewTotalPrice;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final CarrefourWebView webview;

  private CheckoutPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonShipping, @NonNull ComposeView composeView,
      @NonNull FrameLayout contentFrame, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textPayHeader, @NonNull AppCompatTextView textPayTitle,
      @NonNull AppCompatTextView textTitleTotalPrice, @NonNull AppCompatTextView textTotalPrice,
      @NonNull View viewBottomSeparator, @NonNull ConstraintLayout viewTotalPrice,
      @NonNull ViewPager viewpager, @NonNull CarrefourWebView webview) {
    this.rootView = rootView;
    this.buttonShipping = buttonShipping;
    this.composeView = composeView;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.textPayHeader = textPayHeader;
    this.textPayTitle = textPayTitle;
    this.textTitleTotalPrice = textTitleTotalPrice;
    this.textTotalPrice = textTotalPrice;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewTotalPrice = viewTotalPrice;
    this.viewpager = viewpager;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container and is left detached. The
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static CheckoutPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from the
    // layout's attributes, and attaching is deferred to the next step. When attachToParent is
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_checkout_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if button_shipping and composeView are found but content_frame is absent, id holds
    // R.id.content_frame when the break runs. The remaining nine lookups never happen, and the
    // exception names content_frame.
    missingId: {
      id = R.id.button_shipping;
      // findChildViewById searches the descendants of rootView but not rootView itself. When an id
      // appears more than once, the match in the earliest child subtree is returned.
      MaterialButton buttonShipping = ViewBindings.findChildViewById(rootView, id);
      if (buttonShipping == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_pay_header;
      AppCompatTextView textPayHeader = ViewBindings.findChildViewById(rootView, id);
      if (textPayHeader == null) {
        break missingId;
      }

      id = R.id.text_pay_title;
      AppCompatTextView textPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPayTitle == null) {
        break missingId;
      }

      id = R.id.text_title_total_price;
      AppCompatTextView textTitleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTotalPrice == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      AppCompatTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_bottom_separator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      id = R.id.view_total_price;
      ConstraintLayout viewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.webview;
      CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, even after all twelve lookups succeed.
      return new CheckoutPayBinding((ConstraintLayout) rootView, buttonShipping, composeView,
          contentFrame, tabLayout, textPayHeader, textPayTitle, textTitleTotalPrice, textTotalPrice,
          viewBottomSeparator, viewTotalPrice, viewpager, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
