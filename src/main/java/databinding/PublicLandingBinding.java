/*
 * Either inflate overload inflates the public landing layout and passes its root to bind, which
 * looks up the web view by id and builds the binding. Callers then use getRoot as the screen's
 * content view and the webView field to load pages.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evverel.sfc.R;

/**
 * Binding for the financial section's public landing, a FrameLayout root holding its web view.
 */
public final class PublicLandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private PublicLandingBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params and is never attached at inflation, so the root
    // is added below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.sfc_public_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLandingBinding bind(@NonNull View rootView) {
    int id = R.id.sfcLandingWebView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id fails here with the resource name in the message, so a binding
    // never holds a null web view.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // bind expects the layout's root view, and a root that is not a FrameLayout throws
    // ClassCastException.
    return new PublicLandingBinding((FrameLayout) rootView, webView);
  }
}
