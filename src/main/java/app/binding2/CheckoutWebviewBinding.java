/*
 * Builds a typed holder over the checkout layout, whose root is a ConstraintLayout, exposing its
 * web view and its included toolbar. Both inflate overloads create the layout and pass it to bind.
 * bind looks up each required child in turn and either returns the holder or throws, naming the
 * first id it could not find. The holder only keeps references and never reassigns them after
 * construction.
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

public final class CheckoutWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarrefourWebView checkoutWebview;

  @NonNull
  public final ToolbarCarBinding toolbarCar;

  private CheckoutWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourWebView checkoutWebview, @NonNull ToolbarCarBinding toolbarCar) {
    this.rootView = rootView;
    this.checkoutWebview = checkoutWebview;
    this.toolbarCar = toolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters. The returned
    // view stays the layout root rather than the parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_checkout_webview, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutWebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break leaves this block early and falls through to the throw, so reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.checkout_webview;
      CarrefourWebView checkoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebview == null) {
        break missingId;
      }

      id = R.id.view_toolbar_car;
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own children are bound by a nested holder. Any
      // failure there propagates out of this bind.
      ToolbarCarBinding toolbarCar = ToolbarCarBinding.bind(viewToolbarCar);

      return new CheckoutWebviewBinding((ConstraintLayout) rootView, checkoutWebview, toolbarCar);
    }
    // getResourceName gives the full package:type/name form. For example, a missing toolbar leaves
    // id at R.id.view_toolbar_car and reports that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
