/*
 * Binds R.layout.fragment_privacy_policy to typed references. inflate builds the tree and hands
 * its root to bind, which requires the accept button, close image, logo image, WebView and title
 * by id before calling the private constructor. bind checks each lookup first, so every field of
 * an instance is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptPrivacyPolicyButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Filled from an id whose name differs from this field's, so search by the id used in bind when
   * tracing it in the layout.
   */
  @NonNull
  public final ImageView icLogo;

  /**
   * Only the reference is bound here; loading content into the WebView and configuring it are left
   * to the caller.
   */
  @NonNull
  public final WebView privacyPolicyWebview;

  @NonNull
  public final TextView titlePrivacy;

  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptPrivacyPolicyButton, @NonNull ImageView closeButton,
      @NonNull ImageView icLogo, @NonNull WebView privacyPolicyWebview,
      @NonNull TextView titlePrivacy) {
    this.rootView = rootView;
    this.acceptPrivacyPolicyButton = acceptPrivacyPolicyButton;
    this.closeButton = closeButton;
    this.icLogo = icLogo;
    this.privacyPolicyWebview = privacyPolicyWebview;
    this.titlePrivacy = titlePrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root rather than the parent. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is named in the error.
    int id;
    missingId: {
      id = R.id.accept_privacy_policy_button;
      Button acceptPrivacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptPrivacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ic_logo_carrefour;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.privacy_policy_webview;
      WebView privacyPolicyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebview == null) {
        break missingId;
      }

      id = R.id.title_privacy;
      TextView titlePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // five lookups have passed.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, acceptPrivacyPolicyButton,
          closeButton, icLogo, privacyPolicyWebview, titlePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
