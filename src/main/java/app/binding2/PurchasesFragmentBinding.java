/*
 * Binds the purchases_fragment layout, whose only required child is a CarrefourWebView under a
 * ConstraintLayout root. inflate produces the tree and passes it to bind, which looks up that one
 * view and throws a NullPointerException naming its id if it cannot be found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class PurchasesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always non-null on a returned binding, since bind throws rather than construct one without it.
   */
  @NonNull
  public final CarrefourWebView supermarketWebview;

  private PurchasesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourWebView supermarketWebview) {
    this.rootView = rootView;
    this.supermarketWebview = supermarketWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so bind always receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.purchases_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasesFragmentBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      // findChildViewById does not consider the root itself, so the web view must be a descendant
      // of it.
      CarrefourWebView supermarketWebview = ViewBindings.findChildViewById(rootView, R.id.supermarket_webview);
      if (supermarketWebview == null) {
        id = R.id.supermarket_webview;
        break missingId;
      }

      // The cast follows the lookup, so a root of another type throws ClassCastException only once
      // the web view has been found.
      return new PurchasesFragmentBinding((ConstraintLayout) rootView, supermarketWebview);
    }
    // Only reachable when supermarket_webview was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
