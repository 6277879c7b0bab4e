/*
 * Binds the views of the activity_club_card_detail layout to typed final fields, so callers can
 * reach each view without their own id lookups. Callers either inflate the layout through one of
 * the inflate methods, which end in bind, or pass an already inflated root straight to bind. bind
 * resolves twenty-six child views by id in a fixed order, then hands them with the root to the
 * private constructor, so a binding exists only once every view was found. The first id that finds
 * nothing stops the lookups and raises an exception naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.OfflineWifiCTAComponent;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;
import com.vellarix.crfmobile.store.component.CustomBottomFloatingButton;

/**
 * Every field is assigned once in the constructor, and the constructor is private, so an instance
 * comes only from bind, directly or via inflate.
 */
public final class ActivityClubCardDetailBinding implements ViewBinding {
  /**
   * The top-level view that was passed to bind, cast to ConstraintLayout and handed back by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardChangeActionButton;

  @NonNull
  public final OfflineWifiCTAComponent changeActionButton;

  @NonNull
  public final CustomBottomFloatingButton clButtonFloating;

  @NonNull
  public final ImageView clubCard;

  @NonNull
  public final ImageView clubCardBarcode;

  @NonNull
  public final ConstraintLayout clubCardBarcodeContent;

  @NonNull
  public final ConstraintLayout clubCardContent;

  @NonNull
  public final TextView clubCardMessage;

  @NonNull
  public final ImageView clubCardQr;

  @NonNull
  public final ConstraintLayout clubCardQrContent;

  @NonNull
  public final ImageView clubCardSegment;

  @NonNull
  public final TextView clubCardUserNumber;

  @NonNull
  public final ImageView detailClubCardBarcode;

  @NonNull
  public final ConstraintLayout goFastPaymentCard;

  /**
   * The four Guideline fields are looked up and checked like the other views, so a layout lacking
   * any of them fails bind even though guidelines only position other views.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatTextView shopButtonSubtitle;

  @NonNull
  public final AppCompatTextView shopButtonTitle;

  @NonNull
  public final AppCompatTextView shopGoBack;

  @NonNull
  public final AppCompatImageView shopGoBackIcon;

  @NonNull
  public final SwitchCardComponent switchCardComponentSetDefaultCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null. Many arguments
   * share a type, such as the three AppCompatTextView ones, so the argument order must match the
   * call in bind; a swap would compile without complaint.
   */
  private ActivityClubCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardChangeActionButton, @NonNull OfflineWifiCTAComponent changeActionButton,
      @NonNull CustomBottomFloatingButton clButtonFloating, @NonNull ImageView clubCard,
      @NonNull ImageView clubCardBarcode, @NonNull ConstraintLayout clubCardBarcodeContent,
      @NonNull ConstraintLayout clubCardContent, @NonNull TextView clubCardMessage,
      @NonNull ImageView clubCardQr, @NonNull ConstraintLayout clubCardQrContent,
      @NonNull ImageView clubCardSegment, @NonNull TextView clubCardUserNumber,
      @NonNull ImageView detailClubCardBarcode, @NonNull ConstraintLayout goFastPaymentCard,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull AppCompatTextView shopButtonSubtitle,
      @NonNull AppCompatTextView shopButtonTitle, @NonNull AppCompatTextView shopGoBack,
      @NonNull AppCompatImageView shopGoBackIcon,
      @NonNull SwitchCardComponent switchCardComponentSetDefaultCard, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarMenu, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cardChangeActionButton = cardChangeActionButton;
    this.changeActionButton = changeActionButton;
    this.clButtonFloating = clButtonFloating;
    this.clubCard = clubCard;
    this.clubCardBarcode = clubCardBarcode;
    this.clubCardBarcodeContent = clubCardBarcodeContent;
    this.clubCardContent = clubCardContent;
    this.clubCardMessage = clubCardMessage;
    this.clubCardQr = clubCardQr;
    this.clubCardQrContent = clubCardQrContent;
    this.clubCardSegment = clubCardSegment;
    this.clubCardUserNumber = clubCardUserNumber;
    this.detailClubCardBarcode = detailClubCardBarcode;
    this.goFastPaymentCard = goFastPaymentCard;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.shopButtonSubtitle = shopButtonSubtitle;
    this.shopButtonTitle = shopButtonTitle;
    this.shopGoBack = shopGoBack;
    this.shopGoBackIcon = shopGoBackIcon;
    this.switchCardComponentSetDefaultCard = switchCardComponentSetDefaultCard;
    this.toolbar = toolbar;
    this.toolbarMenu = toolbarMenu;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same root view that bind received, so adding it to a hierarchy brings every bound
   * field along with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and nothing
   * is attached.
   */
  @NonNull
  public static ActivityClubCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * with false, parent may be null and is only handed to the inflater.
   */
  @NonNull
  public static ActivityClubCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent still supplies layout params, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_club_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree; the root must be a ConstraintLayout, but that cast happens
   * only after all id lookups have passed.
   */
  @NonNull
  public static ActivityClubCardDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, and a failed search breaks out of this labeled
    // block past the return, so the code after the block sees the id that failed. Lookups stop at
    // the first miss: if both toolbar and toolbar_title were absent, only toolbar would be
    // reported.
    missingId: {
      id = R.id.card_change_action_button;
      // findChildViewById searches inside rootView and returns null when no view has the id; the
      // assignment casts the result to the declared type, so a view of another class under this id
      // throws ClassCastException instead.
      CardView cardChangeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeActionButton == null) {
        break missingId;
      }

      id = R.id.change_action_button;
      OfflineWifiCTAComponent changeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeActionButton == null) {
        break missingId;
      }

      id = R.id.cl_button_floating;
      CustomBottomFloatingButton clButtonFloating = ViewBindings.findChildViewById(rootView, id);
      if (clButtonFloating == null) {
        break missingId;
      }

      id = R.id.club_card;
      ImageView clubCard = ViewBindings.findChildViewById(rootView, id);
      if (clubCard == null) {
        break missingId;
      }

      id = R.id.club_card_barcode;
      ImageView clubCardBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clubCardBarcode == null) {
        break missingId;
      }

      id = R.id.club_card_barcode_content;
      ConstraintLayout clubCardBarcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (clubCardBarcodeContent == null) {
        break missingId;
      }

      id = R.id.club_card_content;
      ConstraintLayout clubCardContent = ViewBindings.findChildViewById(rootView, id);
      if (clubCardContent == null) {
        break missingId;
      }

      id = R.id.club_card_message;
      TextView clubCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (clubCardMessage == null) {
        break missingId;
      }

      id = R.id.club_card_qr;
      ImageView clubCardQr = ViewBindings.findChildViewById(rootView, id);
      if (clubCardQr == null) {
        break missingId;
      }

      id = R.id.club_card_qr_content;
      ConstraintLayout clubCardQrContent = ViewBindings.findChildViewById(rootView, id);
      if (clubCardQrContent == null) {
        break missingId;
      }

      id = R.id.club_card_segment;
      ImageView clubCardSegment = ViewBindings.findChildViewById(rootView, id);
      if (clubCardSegment == null) {
        break missingId;
      }

      id = R.id.club_card_user_number;
      TextView clubCardUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (clubCardUserNumber == null) {
        break missingId;
      }

      id = R.id.detail_club_card_barcode;
      ImageView detailClubCardBarcode = ViewBindings.findChildViewById(rootView, id);
      if (detailClubCardBarcode == null) {
        break missingId;
      }

      id = R.id.goFastPaymentCard;
      ConstraintLayout goFastPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (goFastPaymentCard == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.shopButtonSubtitle;
      AppCompatTextView shopButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shopButtonSubtitle == null) {
        break missingId;
      }

      id = R.id.shopButtonTitle;
      AppCompatTextView shopButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopButtonTitle == null) {
        break missingId;
      }

      id = R.id.shopGoBack;
      AppCompatTextView shopGoBack = ViewBindings.findChildViewById(rootView, id);
      if (shopGoBack == null) {
        break missingId;
      }

      id = R.id.shopGoBackIcon;
      AppCompatImageView shopGoBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopGoBackIcon == null) {
        break missingId;
      }

      id = R.id.switchCardComponentSetDefaultCard;
      SwitchCardComponent switchCardComponentSetDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCardComponentSetDefaultCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view.
      return new ActivityClubCardDetailBinding((ConstraintLayout) rootView, cardChangeActionButton,
          changeActionButton, clButtonFloating, clubCard, clubCardBarcode, clubCardBarcodeContent,
          clubCardContent, clubCardMessage, clubCardQr, clubCardQrContent, clubCardSegment,
          clubCardUserNumber, detailClubCardBarcode, goFastPaymentCard, guideline1, guideline2,
          guideline3, guideline4, shopButtonSubtitle, shopButtonTitle, shopGoBack, shopGoBackIcon,
          switchCardComponentSetDefaultCard, toolbar, toolbarMenu, toolbarTitle);
    }
    // getResourceName turns the stored int into its full package:type/entry name, so the message
    // shows the id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: either every view is bound or this exception ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
