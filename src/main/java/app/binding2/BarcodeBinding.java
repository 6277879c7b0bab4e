/*
 * Binds the barcode screen layout: inflate builds the tree from its layout resource and passes it
 * to bind, which finds each required child by id and gathers them into one object. Two of the
 * children are wrapped in their own binding classes, CartMenuListBinding and CartHeaderBinding,
 * and those bindings are stored instead of the raw views. A missing view stops the lookup and
 * raises a NullPointerException naming its id, so any binding that is built has all of its fields
 * set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class BarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CartMenuListBinding includedSection;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout otherProductLayout;

  @NonNull
  public final AppCompatButton otherProductBackButton;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final CartHeaderBinding toolbarCarBinding;

  private BarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CartMenuListBinding includedSection,
      @NonNull LinearLayout locationLayout, @NonNull LinearLayout otherProductLayout,
      @NonNull AppCompatButton otherProductBackButton, @NonNull TextView locationText,
      @NonNull LinearLayout toolbarLayout, @NonNull CartHeaderBinding toolbarCarBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.includedSection = includedSection;
    this.locationLayout = locationLayout;
    this.otherProductLayout = otherProductLayout;
    this.otherProductBackButton = otherProductBackButton;
    this.locationText = locationText;
    this.toolbarLayout = toolbarLayout;
    this.toolbarCarBinding = toolbarCarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still gives the root the parent's layout params, and the
    // attaching happens in the explicit addView step; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each step stores its id before the lookup, so after a break the id variable holds the view
    // that was not found; the order here, not the field order, decides which id is reported first.
    missingId: {
      id = R.id.buttonOtherProduct;
      // The assignment casts the found view to LinearLayout, so a view with this id but another
      // class throws ClassCastException instead of reaching the missing-id report.
      LinearLayout otherProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherProductLayout == null) {
        break missingId;
      }

      id = R.id.buttonOtherProductBack;
      AppCompatButton otherProductBackButton = ViewBindings.findChildViewById(rootView, id);
      if (otherProductBackButton == null) {
        break missingId;
      }

      // StoresBinding looks up content_frame as a FrameLayout, so the id alone does not fix the
      // type; each binding casts to the type it declares.
      id = R.id.content_frame;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.include4;
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so any exception thrown inside
      // CartMenuListBinding.bind surfaces before the remaining ids are checked.
      CartMenuListBinding binding_includedSection = CartMenuListBinding.bind(includedSection);

      id = R.id.layout_location;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.view_toolbar_car;
      View toolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCar == null) {
        break missingId;
      }
      CartHeaderBinding binding_toolbarCar = CartHeaderBinding.bind(toolbarCar);

      // The root is cast only after every child is found, so a root of another class that is also
      // missing a child reports the missing id rather than a ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      return new BarcodeBinding(rootView_, contentLayout, binding_includedSection, locationLayout,
          otherProductLayout, otherProductBackButton, locationText, toolbarLayout,
          binding_toolbarCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
