/*
 * Binds a screen layout whose root is a RelativeLayout, exposing a cart message component, a list,
 * a web view and a nested binding for an included no-product container. inflate creates the layout
 * and passes the root to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing id; otherwise it builds the instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.finder.view.ComponentProductCartMessage;

public final class EcommerceFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ComponentProductCartMessage productCartMessage;

  @NonNull
  public final RecyclerView recyclerFeature;

  /**
   * A nested binding rather than a plain view, so callers reach the views inside the included
   * container through its fields.
   */
  @NonNull
  public final InitScreenBinding noProductContainer;

  @NonNull
  public final CarrefourWebView webView;

  private EcommerceFeatureBinding(@NonNull RelativeLayout root,
      @NonNull ComponentProductCartMessage productCartMessage,
      @NonNull RecyclerView recyclerFeature, @NonNull InitScreenBinding noProductContainer,
      @NonNull CarrefourWebView webView) {
    this.root = root;
    this.productCartMessage = productCartMessage;
    this.recyclerFeature = recyclerFeature;
    this.noProductContainer = noProductContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EcommerceFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcommerceFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ecommerce_feature_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcommerceFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.productCartMessage;
      ComponentProductCartMessage productCartMessage = (ComponentProductCartMessage) ViewBindings.findChildViewById(rootView, id);
      if (productCartMessage == null) {
        break missingId;
      }

      id = R.id.recycler_feature;
      RecyclerView recyclerFeature = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeature == null) {
        break missingId;
      }

      // The container is fetched as a plain View first, so its null check can report this id. Only
      // then does InitScreenBinding.bind resolve the views inside it, and any exception that call
      // throws passes out of this method unchanged.
      id = R.id.view_no_product_container;
      View viewNoProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewNoProductContainer == null) {
        break missingId;
      }
      InitScreenBinding noProductContainer = InitScreenBinding.bind(viewNoProductContainer);

      id = R.id.webview;
      CarrefourWebView webView = (CarrefourWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs after all four children are found, so a missing child
      // is reported before a wrong root class.
      return new EcommerceFeatureBinding((RelativeLayout) rootView, productCartMessage,
          recyclerFeature, noProductContainer, webView);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
