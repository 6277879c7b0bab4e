/*
 * Exposes the views of the fragment_fuel layout as typed fields, including custom components and a
 * ComposeView. Three included sub-layouts are held as their own binding objects rather than as raw
 * views. Either inflate overload builds the tree and passes it to bind. bind looks up each
 * required child in a fixed order and wraps each included one with its own binding's bind. It
 * throws NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component.PumpsTableComponent;
import com.vellarix.crfmobile.store.component.CustomBottomFloatingButton;
import com.vellarix.crfmobile.store.component.WizardTutorialComponent;

public final class FuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built for the included address block, not the View found under
   * address_container.
   */
  @NonNull
  public final AddressMapBinding addressContainer;

  @NonNull
  public final View baseline;

  @NonNull
  public final CustomBottomFloatingButton buttonGoCheckout;

  @NonNull
  public final CustomBottomFloatingButton buttonRefuel;

  @NonNull
  public final ComposeView clubIaButton;

  @NonNull
  public final NoLocationPurchasesBinding customViewNoMallGpsLayout;

  @NonNull
  public final LinearLayout lyAddress;

  @NonNull
  public final LinearLayout lyButtons;

  @NonNull
  public final LinearLayout lyPhone;

  @NonNull
  public final LinearLayout lySchedule;

  @NonNull
  public final PumpsTableComponent pumpsTable;

  @NonNull
  public final RelativeLayout rlBodyLayout;

  /**
   * Like addressContainer and customViewNoMallGpsLayout, this field is a nested binding built from
   * an included view during bind.
   */
  @NonNull
  public final ShopInfoBinding storeHeaderContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDetailsSchedule;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewSeparatorBottom2;

  @NonNull
  public final WizardTutorialComponent wizardTutorialComponent;

  private FuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressMapBinding addressContainer, @NonNull View baseline,
      @NonNull CustomBottomFloatingButton buttonGoCheckout,
      @NonNull CustomBottomFloatingButton buttonRefuel, @NonNull ComposeView clubIaButton,
      @NonNull NoLocationPurchasesBinding customViewNoMallGpsLayout,
      @NonNull LinearLayout lyAddress, @NonNull LinearLayout lyButtons,
      @NonNull LinearLayout lyPhone, @NonNull LinearLayout lySchedule,
      @NonNull PumpsTableComponent pumpsTable, @NonNull RelativeLayout rlBodyLayout,
      @NonNull ShopInfoBinding storeHeaderContainer, @NonNull TextView tvAddress,
      @NonNull TextView tvDetailsSchedule, @NonNull TextView tvPhone,
      @NonNull View viewSeparatorBottom2,
      @NonNull WizardTutorialComponent wizardTutorialComponent) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.baseline = baseline;
    this.buttonGoCheckout = buttonGoCheckout;
    this.buttonRefuel = buttonRefuel;
    this.clubIaButton = clubIaButton;
    this.customViewNoMallGpsLayout = customViewNoMallGpsLayout;
    this.lyAddress = lyAddress;
    this.lyButtons = lyButtons;
    this.lyPhone = lyPhone;
    this.lySchedule = lySchedule;
    this.pumpsTable = pumpsTable;
    this.rlBodyLayout = rlBodyLayout;
    this.storeHeaderContainer = storeHeaderContainer;
    this.tvAddress = tvAddress;
    this.tvDetailsSchedule = tvDetailsSchedule;
    this.tvPhone = tvPhone;
    this.viewSeparatorBottom2 = viewSeparatorBottom2;
    this.wizardTutorialComponent = wizardTutorialComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so layout_ attributes on the layout's root element are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent. The
    // parent, if given, is used only for the root's layout parameters; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_fuel, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_container;
      View addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check, so the nested binding is built
      // before any later sibling of this layout is looked up.
      AddressMapBinding binding_addressContainer = AddressMapBinding.bind(addressContainer);

      // This id is taken from another package's R class rather than the app's own, yet it is
      // searched for in the same tree like every other child.
      id = com.appsflyer.R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.button_go_checkout;
      CustomBottomFloatingButton buttonGoCheckout = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoCheckout == null) {
        break missingId;
      }

      id = R.id.button_refuel;
      CustomBottomFloatingButton buttonRefuel = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefuel == null) {
        break missingId;
      }

      id = R.id.clubIAButton;
      // The ComposeView is found like any other view; nothing in bind sets its content.
      ComposeView clubIaButton = ViewBindings.findChildViewById(rootView, id);
      if (clubIaButton == null) {
        break missingId;
      }

      id = R.id.customViewNoMallGpsLayout;
      View customViewNoMallGpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customViewNoMallGpsLayout == null) {
        break missingId;
      }
      // This is the second included layout, wrapped immediately in the same way as
      // address_container above.
      NoLocationPurchasesBinding binding_customViewNoMallGpsLayout = NoLocationPurchasesBinding.bind(customViewNoMallGpsLayout);

      id = R.id.ly_address;
      LinearLayout lyAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyAddress == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      id = R.id.ly_phone;
      LinearLayout lyPhone = ViewBindings.findChildViewById(rootView, id);
      if (lyPhone == null) {
        break missingId;
      }

      id = R.id.ly_schedule;
      LinearLayout lySchedule = ViewBindings.findChildViewById(rootView, id);
      if (lySchedule == null) {
        break missingId;
      }

      id = R.id.pumps_table;
      // The lookup's return type is inferred from the variable. A view with this id but a
      // different class fails with ClassCastException, not with the missing-view exception.
      PumpsTableComponent pumpsTable = ViewBindings.findChildViewById(rootView, id);
      if (pumpsTable == null) {
        break missingId;
      }

      id = R.id.rl_body_layout;
      RelativeLayout rlBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBodyLayout == null) {
        break missingId;
      }

      id = R.id.store_header_container;
      View storeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderContainer == null) {
        break missingId;
      }
      // This is the third nested binding. The constructor takes these wrapped bindings in place of
      // the raw included views.
      ShopInfoBinding binding_storeHeaderContainer = ShopInfoBinding.bind(storeHeaderContainer);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_details_schedule;
      TextView tvDetailsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsSchedule == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom2;
      View viewSeparatorBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom2 == null) {
        break missingId;
      }

      id = R.id.wizardTutorialComponent;
      // This is the last lookup. If only this view is missing, every earlier view is still found
      // first, and the exception names R.id.wizardTutorialComponent.
      WizardTutorialComponent wizardTutorialComponent = ViewBindings.findChildViewById(rootView, id);
      if (wizardTutorialComponent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share a type (four LinearLayouts,
      // three TextViews, two floating buttons, two plain Views), so swapping two would still
      // compile but bind the wrong views.
      return new FuelBinding((ConstraintLayout) rootView, binding_addressContainer, baseline,
          buttonGoCheckout, buttonRefuel, clubIaButton, binding_customViewNoMallGpsLayout,
          lyAddress, lyButtons, lyPhone, lySchedule, pumpsTable, rlBodyLayout,
          binding_storeHeaderContainer, tvAddress, tvDetailsSchedule, tvPhone,
          viewSeparatorBottom2, wizardTutorialComponent);
    }
    // Reached only through a break, when id holds the first failing id. getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
