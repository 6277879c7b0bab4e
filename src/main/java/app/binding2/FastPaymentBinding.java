/*
 * Binds the fast payment screen layout, rooted at a ConstraintLayout, into nineteen typed fields
 * covering payment, card, coupon, switch and season ticket views. inflate creates the layout and
 * passes its root to bind. bind looks up every child by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. The private constructor is
 * called only when all nineteen lookups succeed, so bind never passes it a null. Every field is
 * the found view itself, with no nested binding wrapping.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.choose_shop.view.ChooseShopView;
import com.vellarix.crfmobile.custom.banner.BannerComponent;
import com.vellarix.crfmobile.custom.card_components.CardPaymentComponent;
import com.vellarix.crfmobile.custom.card_components.SelnoraPaymentComponent;
import com.vellarix.crfmobile.custom.card_components.ClubCardComponent;
import com.vellarix.crfmobile.custom.card_components.CouponsCardComponent;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

public final class FastPaymentBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot(), which returns it as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clGiftCard;

  @NonNull
  public final BannerComponent fastPaymentBannerComponent;

  @NonNull
  public final ChooseShopView fastPaymentChooseShopBannerComponent;

  /**
   * ClubCardComponent is also the type of giftCardPaymentComponent; the two are told apart only by
   * their ids.
   */
  @NonNull
  public final ClubCardComponent fastPaymentClubCardComponent;

  @NonNull
  public final CouponsCardComponent fastPaymentCouponsCardComponent;

  @NonNull
  public final ConstraintLayout fastPaymentDataContent;

  @NonNull
  public final Button fastPaymentGeneratePaymentCodeAction;

  @NonNull
  public final LinearLayout fastPaymentGeneratePaymentCodeContent;

  @NonNull
  public final TextView fastPaymentLastUpdate;

  @NonNull
  public final ScrollView fastPaymentMainContent;

  @NonNull
  public final SelnoraPaymentComponent fastPaymentPassCardSelnoraComponent;

  @NonNull
  public final CardPaymentComponent fastPaymentPassCardPaymentComponent;

  @NonNull
  public final AppCompatTextView fastPaymentSeasonTicket;

  /**
   * This is one of three SwitchCardComponent fields, each bound from its own id. Swapping those
   * ids in the layout would swap which view each field refers to, without any error.
   */
  @NonNull
  public final SwitchCardComponent fastPaymentSwitchCardEmployeeDiscount;

  @NonNull
  public final SwitchCardComponent fastPaymentSwitchCardVoucher;

  @NonNull
  public final ClubCardComponent giftCardPaymentComponent;

  @NonNull
  public final SwitchCardComponent giftCardPaymentComponentSwitch;

  @NonNull
  public final ConstraintLayout mySeasonTicket;

  /**
   * Called only from bind, with views already checked against null. The argument order must match
   * the variables passed at bind's return.
   */
  private FastPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clGiftCard,
      @NonNull BannerComponent fastPaymentBannerComponent,
      @NonNull ChooseShopView fastPaymentChooseShopBannerComponent,
      @NonNull ClubCardComponent fastPaymentClubCardComponent,
      @NonNull CouponsCardComponent fastPaymentCouponsCardComponent,
      @NonNull ConstraintLayout fastPaymentDataContent,
      @NonNull Button fastPaymentGeneratePaymentCodeAction,
      @NonNull LinearLayout fastPaymentGeneratePaymentCodeContent,
      @NonNull TextView fastPaymentLastUpdate, @NonNull ScrollView fastPaymentMainContent,
      @NonNull SelnoraPaymentComponent fastPaymentPassCardSelnoraComponent,
      @NonNull CardPaymentComponent fastPaymentPassCardPaymentComponent,
      @NonNull AppCompatTextView fastPaymentSeasonTicket,
      @NonNull SwitchCardComponent fastPaymentSwitchCardEmployeeDiscount,
      @NonNull SwitchCardComponent fastPaymentSwitchCardVoucher,
      @NonNull ClubCardComponent giftCardPaymentComponent,
      @NonNull SwitchCardComponent giftCardPaymentComponentSwitch,
      @NonNull ConstraintLayout mySeasonTicket) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clGiftCard = clGiftCard;
    this.fastPaymentBannerComponent = fastPaymentBannerComponent;
    this.fastPaymentChooseShopBannerComponent = fastPaymentChooseShopBannerComponent;
    this.fastPaymentClubCardComponent = fastPaymentClubCardComponent;
    this.fastPaymentCouponsCardComponent = fastPaymentCouponsCardComponent;
    this.fastPaymentDataContent = fastPaymentDataContent;
    this.fastPaymentGeneratePaymentCodeAction = fastPaymentGeneratePaymentCodeAction;
    this.fastPaymentGeneratePaymentCodeContent = fastPaymentGeneratePaymentCodeContent;
    this.fastPaymentLastUpdate = fastPaymentLastUpdate;
    this.fastPaymentMainContent = fastPaymentMainContent;
    this.fastPaymentPassCardSelnoraComponent = fastPaymentPassCardSelnoraComponent;
    this.fastPaymentPassCardPaymentComponent = fastPaymentPassCardPaymentComponent;
    this.fastPaymentSeasonTicket = fastPaymentSeasonTicket;
    this.fastPaymentSwitchCardEmployeeDiscount = fastPaymentSwitchCardEmployeeDiscount;
    this.fastPaymentSwitchCardVoucher = fastPaymentSwitchCardVoucher;
    this.giftCardPaymentComponent = giftCardPaymentComponent;
    this.giftCardPaymentComponentSwitch = giftCardPaymentComponentSwitch;
    this.mySeasonTicket = mySeasonTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent's layout params apply, while the call
    // still returns the new root for bind rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fast_payment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails here, the root may already have been added to parent, because attaching
    // happens first.
    return bind(root);
  }

  @NonNull
  public static FastPaymentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block sends every failed lookup to the exception below. id is overwritten before
    // each lookup, so it always names the latest one tried.
    missingId: {
      id = R.id.clContainer;
      // The lookup's generic result is cast to the declared type on assignment. A view with the
      // right id but another class throws ClassCastException instead of reaching the null check.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clGiftCard;
      ConstraintLayout clGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (clGiftCard == null) {
        break missingId;
      }

      id = R.id.fast_payment_banner_component;
      BannerComponent fastPaymentBannerComponent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentBannerComponent == null) {
        break missingId;
      }

      id = R.id.fast_payment_choose_shop_banner_component;
      ChooseShopView fastPaymentChooseShopBannerComponent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentChooseShopBannerComponent == null) {
        break missingId;
      }

      id = R.id.fast_payment_club_card_component;
      ClubCardComponent fastPaymentClubCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentClubCardComponent == null) {
        break missingId;
      }

      id = R.id.fast_payment_coupons_card_component;
      CouponsCardComponent fastPaymentCouponsCardComponent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentCouponsCardComponent == null) {
        break missingId;
      }

      id = R.id.fast_payment_data_content;
      ConstraintLayout fastPaymentDataContent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentDataContent == null) {
        break missingId;
      }

      id = R.id.fast_payment_generate_payment_code_action;
      Button fastPaymentGeneratePaymentCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentGeneratePaymentCodeAction == null) {
        break missingId;
      }

      id = R.id.fast_payment_generate_payment_code_content;
      LinearLayout fastPaymentGeneratePaymentCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentGeneratePaymentCodeContent == null) {
        break missingId;
      }

      id = R.id.fast_payment_last_update;
      TextView fastPaymentLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentLastUpdate == null) {
        break missingId;
      }

      id = R.id.fast_payment_main_content;
      ScrollView fastPaymentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentMainContent == null) {
        break missingId;
      }

      id = R.id.fast_payment_pass_card_selnora_component;
      SelnoraPaymentComponent fastPaymentPassCardSelnoraComponent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentPassCardSelnoraComponent == null) {
        break missingId;
      }

      id = R.id.fast_payment_pass_card_payment_component;
      CardPaymentComponent fastPaymentPassCardPaymentComponent = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentPassCardPaymentComponent == null) {
        break missingId;
      }

      // The field name drops part of the id name here, and also for mySeasonTicket, so searching
      // the code by field name will not find the id.
      id = R.id.fast_payment_season_ticket_carrefour;
      AppCompatTextView fastPaymentSeasonTicket = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentSeasonTicket == null) {
        break missingId;
      }

      id = R.id.fast_payment_switch_card_component_employee_discount;
      SwitchCardComponent fastPaymentSwitchCardEmployeeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentSwitchCardEmployeeDiscount == null) {
        break missingId;
      }

      id = R.id.fast_payment_switch_card_component_voucher;
      SwitchCardComponent fastPaymentSwitchCardVoucher = ViewBindings.findChildViewById(rootView, id);
      if (fastPaymentSwitchCardVoucher == null) {
        break missingId;
      }

      // For the gift card component and its switch, the field and id names match, unlike the
      // snake_case ids above.
      id = R.id.giftCardPaymentComponent;
      ClubCardComponent giftCardPaymentComponent = ViewBindings.findChildViewById(rootView, id);
      if (giftCardPaymentComponent == null) {
        break missingId;
      }

      id = R.id.giftCardPaymentComponentSwitch;
      SwitchCardComponent giftCardPaymentComponentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftCardPaymentComponentSwitch == null) {
        break missingId;
      }

      id = R.id.my_season_ticket_carrefour;
      // Last of nineteen lookups; passing its check means every field is non-null.
      ConstraintLayout mySeasonTicket = ViewBindings.findChildViewById(rootView, id);
      if (mySeasonTicket == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A root of another class is therefore
      // reported by a missing id first if any child is absent, and by ClassCastException
      // otherwise.
      return new FastPaymentBinding((ConstraintLayout) rootView, clContainer, clGiftCard,
          fastPaymentBannerComponent, fastPaymentChooseShopBannerComponent,
          fastPaymentClubCardComponent, fastPaymentCouponsCardComponent, fastPaymentDataContent,
          fastPaymentGeneratePaymentCodeAction, fastPaymentGeneratePaymentCodeContent,
          fastPaymentLastUpdate, fastPaymentMainContent, fastPaymentPassCardSelnoraComponent,
          fastPaymentPassCardPaymentComponent, fastPaymentSeasonTicket,
          fastPaymentSwitchCardEmployeeDiscount, fastPaymentSwitchCardVoucher,
          giftCardPaymentComponent, giftCardPaymentComponentSwitch, mySeasonTicket);
    }
    // getResourceName expands the failing id to its full resource name. For example, if clGiftCard
    // is absent, the message ends with clGiftCard, since the block exits at the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
