/*
 * Binds the custom_ecommerce_webview layout: a web view with its loading text, progress bar and
 * progress value, plus a promo banner and a coupon-code area with copy button and icon. Only the
 * three-argument inflate exists here, so every caller chooses the parent and whether to attach.
 * bind checks thirteen ids in a fixed order and builds the binding only when all are present;
 * otherwise it throws naming the first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Each instance refers to one inflated tree; calling inflate again creates new views and a
 * separate binding rather than refreshing this one.
 */
public final class CustomEcommerceWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerPromo;

  @NonNull
  public final TextView copyTextCode;

  @NonNull
  public final Button copyTextCodeButton;

  @NonNull
  public final TextView customEcommerceLoadingInfo;

  @NonNull
  public final ProgressBar customEcommerceProgressBar;

  @NonNull
  public final TextView customEcommerceProgressValue;

  /**
   * bind only finds this web view and sets nothing on it, so its settings and clients are left to
   * the caller.
   */
  @NonNull
  public final WebView customEcommerceWebview;

  @NonNull
  public final ImageView iconCopyCode;

  @NonNull
  public final ImageView imagePromoBanner;

  @NonNull
  public final ConstraintLayout promoEcommerceImageLayout;

  @NonNull
  public final TextView subtitleBanner;

  @NonNull
  public final TextView subtitleCoupon;

  @NonNull
  public final TextView titleBanner;

  /**
   * Private and fed only by bind, so every argument is non-null. Several views share a type, such
   * as the TextView and ConstraintLayout ones, so argument order is what keeps, for example,
   * titleBanner and subtitleBanner from being swapped.
   */
  private CustomEcommerceWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerPromo, @NonNull TextView copyTextCode,
      @NonNull Button copyTextCodeButton, @NonNull TextView customEcommerceLoadingInfo,
      @NonNull ProgressBar customEcommerceProgressBar,
      @NonNull TextView customEcommerceProgressValue, @NonNull WebView customEcommerceWebview,
      @NonNull ImageView iconCopyCode, @NonNull ImageView imagePromoBanner,
      @NonNull ConstraintLayout promoEcommerceImageLayout, @NonNull TextView subtitleBanner,
      @NonNull TextView subtitleCoupon, @NonNull TextView titleBanner) {
    this.rootView = rootView;
    this.bannerPromo = bannerPromo;
    this.copyTextCode = copyTextCode;
    this.copyTextCodeButton = copyTextCodeButton;
    this.customEcommerceLoadingInfo = customEcommerceLoadingInfo;
    this.customEcommerceProgressBar = customEcommerceProgressBar;
    this.customEcommerceProgressValue = customEcommerceProgressValue;
    this.customEcommerceWebview = customEcommerceWebview;
    this.iconCopyCode = iconCopyCode;
    this.imagePromoBanner = imagePromoBanner;
    this.promoEcommerceImageLayout = promoEcommerceImageLayout;
    this.subtitleBanner = subtitleBanner;
    this.subtitleCoupon = subtitleCoupon;
    this.titleBanner = titleBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; with false
   * the root comes back unattached but still takes layout params from parent if one is given.
   */
  @NonNull
  public static CustomEcommerceWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs;
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.custom_ecommerce_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static CustomEcommerceWebviewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Stops at the first null lookup: if copy_text_code_button is absent, id still holds that
    // value when the block is left, and none of the later ids are searched.
    missingId: {
      id = R.id.banner_promo;
      ConstraintLayout bannerPromo = ViewBindings.findChildViewById(rootView, id);
      if (bannerPromo == null) {
        break missingId;
      }

      id = R.id.copy_text_code;
      TextView copyTextCode = ViewBindings.findChildViewById(rootView, id);
      if (copyTextCode == null) {
        break missingId;
      }

      id = R.id.copy_text_code_button;
      Button copyTextCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTextCodeButton == null) {
        break missingId;
      }

      id = R.id.custom_ecommerce_loading_info;
      TextView customEcommerceLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (customEcommerceLoadingInfo == null) {
        break missingId;
      }

      id = R.id.custom_ecommerce_progress_bar;
      ProgressBar customEcommerceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customEcommerceProgressBar == null) {
        break missingId;
      }

      id = R.id.custom_ecommerce_progress_value;
      TextView customEcommerceProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (customEcommerceProgressValue == null) {
        break missingId;
      }

      id = R.id.custom_ecommerce_webview;
      // The assignment fixes the type, so any WebView subclass under this id is accepted, while a
      // view of an unrelated class throws ClassCastException.
      WebView customEcommerceWebview = ViewBindings.findChildViewById(rootView, id);
      if (customEcommerceWebview == null) {
        break missingId;
      }

      id = R.id.icon_copy_code;
      ImageView iconCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (iconCopyCode == null) {
        break missingId;
      }

      id = R.id.image_promo_banner;
      ImageView imagePromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (imagePromoBanner == null) {
        break missingId;
      }

      id = R.id.promo_ecommerce_image_layout;
      ConstraintLayout promoEcommerceImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoEcommerceImageLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_banner;
      TextView subtitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBanner == null) {
        break missingId;
      }

      id = R.id.subtitle_coupon;
      TextView subtitleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCoupon == null) {
        break missingId;
      }

      id = R.id.title_banner;
      TextView titleBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleBanner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups have passed.
      return new CustomEcommerceWebviewBinding((ConstraintLayout) rootView, bannerPromo,
          copyTextCode, copyTextCodeButton, customEcommerceLoadingInfo, customEcommerceProgressBar,
          customEcommerceProgressValue, customEcommerceWebview, iconCopyCode, imagePromoBanner,
          promoEcommerceImageLayout, subtitleBanner, subtitleCoupon, titleBanner);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Either every view is bound or this exception is thrown; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
