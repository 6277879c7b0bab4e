/*
 * Binds the checkout summary layout, whose root is a CoordinatorLayout, to typed references. bind
 * looks up four required children by id, wraps three of them in their own nested bindings and
 * keeps the ComposeView as it is. It then either returns a fully populated instance or throws.
 * Both inflate overloads build the view tree from the layout resource and then pass it to bind, so
 * every instance goes through the same checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CheckoutSummaryBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DetailViewBinding bottomSheet;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ShippingTotalBinding nextContainer;

  @NonNull
  public final SummaryBinding summary;

  private CheckoutSummaryBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull DetailViewBinding bottomSheet, @NonNull ComposeView composeView,
      @NonNull ShippingTotalBinding nextContainer, @NonNull SummaryBinding summary) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.composeView = composeView;
    this.nextContainer = nextContainer;
    this.summary = summary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSummaryBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // Lookups run in field order and stop at the first absent id, and id still holds that id, so
    // the message names it. Example: if composeView is absent, bottomSheet has already been bound
    // and the message ends with <package>:id/composeView.
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind checks the bottom sheet's own children and can throw before the remaining
      // ids here are looked up.
      DetailViewBinding bottomSheet1 = DetailViewBinding.bind(bottomSheet);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.nextContainer;
      View nextContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextContainer == null) {
        break missingId;
      }
      ShippingTotalBinding nextContainer1 = ShippingTotalBinding.bind(nextContainer);

      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      SummaryBinding summary1 = SummaryBinding.bind(summary);

      // This cast throws ClassCastException if the passed root is not a CoordinatorLayout.
      return new CheckoutSummaryBinding2((CoordinatorLayout) rootView, bottomSheet1, composeView,
          nextContainer1, summary1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CheckoutSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
