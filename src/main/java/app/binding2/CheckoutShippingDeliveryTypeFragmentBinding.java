/*
 * Binds R.layout.fragment_checkout_shipping_delivery_type, a ConstraintLayout root holding a title
 * text, a TabLayout and a ViewPager2. inflate builds the tree, and bind casts the root, finds the
 * three children and returns the binding. A missing child aborts with a NullPointerException that
 * names it. Nothing here connects tabLayout to viewPager; any linking of tabs to pages is left to
 * the code that uses the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

public final class CheckoutShippingDeliveryTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, kept as its own public field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private CheckoutShippingDeliveryTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutShippingDeliveryTypeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no parent layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutShippingDeliveryTypeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. The addView below attaches the root and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_delivery_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CheckoutShippingDeliveryTypeFragmentBinding.bind(root);
  }

  @NonNull
  public static CheckoutShippingDeliveryTypeFragmentBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before missing children are checked.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Lookups run in the order tabLayout, text_title, viewpager. Only the first one that returns
      // null is reported.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CheckoutShippingDeliveryTypeFragmentBinding((ConstraintLayout) rootView,
          contentLayout, tabLayout, titleText, viewPager);
    }
    // id still holds the failing lookup's id, which is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
