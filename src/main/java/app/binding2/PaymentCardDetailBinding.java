/*
 * Binds the payment card detail screen so callers can fill and toggle its views directly. The
 * screen holds a toolbar with title and menu icon, and a card panel with content, image and
 * number. It also holds the card name text and title, an edit field with its container, edit and
 * save actions, and the expiration date. The rest are a balance button, a default-card switch, a
 * remove action and an included advantages section. bind finds these twenty-one views by ID
 * beneath the ConstraintLayout root in a fixed order, and stops with an exception at the first one
 * that is absent. The included advantages layout is wrapped in its own binding and exposed as
 * passAdvantages, so every field of a returned binding is final and non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

public final class PaymentCardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cardNameEdit;

  @NonNull
  public final ConstraintLayout cardNameEditContainer;

  /**
   * Typed as plain View, so any view class under this ID is accepted and only View methods are
   * available without a cast; the same holds for dateSeparator.
   */
  @NonNull
  public final View cardNameSeparator;

  @NonNull
  public final TextView cardNameText;

  @NonNull
  public final TextView cardNameTitle;

  @NonNull
  public final Button checkBalance;

  @NonNull
  public final View dateSeparator;

  @NonNull
  public final TextView editNameButton;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView expirationDateTitle;

  /**
   * A nested binding for the included advantages layout, not a View; its inner views are reached
   * through this object.
   */
  @NonNull
  public final AdventagesBinding passAdvantages;

  @NonNull
  public final ConstraintLayout paymentCard;

  @NonNull
  public final ConstraintLayout paymentCardContent;

  @NonNull
  public final ImageView paymentCardImage;

  @NonNull
  public final TextView paymentCardNumber;

  /**
   * The custom call-to-action component type; the lookup fails with ClassCastException if the view
   * under remove_button is another class.
   */
  @NonNull
  public final CTAComponent removeButton;

  @NonNull
  public final TextView saveNameButton;

  /**
   * Found under switchCardComponentSetDefaultCard, whose name does not follow the field name.
   */
  @NonNull
  public final SwitchCardComponent setDefaultCard;

  /**
   * The androidx appcompat Toolbar, so the layout must use that class under this ID for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters arrive in the same order as the lookups in bind and are stored unchanged;
   * reordering them requires changing the call in bind to match.
   */
  private PaymentCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cardNameEdit, @NonNull ConstraintLayout cardNameEditContainer,
      @NonNull View cardNameSeparator, @NonNull TextView cardNameText,
      @NonNull TextView cardNameTitle, @NonNull Button checkBalance, @NonNull View dateSeparator,
      @NonNull TextView editNameButton, @NonNull TextView expirationDate,
      @NonNull TextView expirationDateTitle, @NonNull AdventagesBinding passAdvantages,
      @NonNull ConstraintLayout paymentCard, @NonNull ConstraintLayout paymentCardContent,
      @NonNull ImageView paymentCardImage, @NonNull TextView paymentCardNumber,
      @NonNull CTAComponent removeButton, @NonNull TextView saveNameButton,
      @NonNull SwitchCardComponent setDefaultCard, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarMenu, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cardNameEdit = cardNameEdit;
    this.cardNameEditContainer = cardNameEditContainer;
    this.cardNameSeparator = cardNameSeparator;
    this.cardNameText = cardNameText;
    this.cardNameTitle = cardNameTitle;
    this.checkBalance = checkBalance;
    this.dateSeparator = dateSeparator;
    this.editNameButton = editNameButton;
    this.expirationDate = expirationDate;
    this.expirationDateTitle = expirationDateTitle;
    this.passAdvantages = passAdvantages;
    this.paymentCard = paymentCard;
    this.paymentCardContent = paymentCardContent;
    this.paymentCardImage = paymentCardImage;
    this.paymentCardNumber = paymentCardNumber;
    this.removeButton = removeButton;
    this.saveNameButton = saveNameButton;
    this.setDefaultCard = setDefaultCard;
    this.toolbar = toolbar;
    this.toolbarMenu = toolbarMenu;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind needs; with true it
    // would return parent. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_payment_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the failed view; because
    // lookups stop at the first miss, only one missing ID is ever reported.
    missingId: {
      id = R.id.card_name_edit;
      // findChildViewById searches beneath rootView only, and the found view is cast on
      // assignment, so a wrong class under this ID throws ClassCastException.
      EditText cardNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardNameEdit == null) {
        break missingId;
      }

      id = R.id.card_name_edit_container;
      ConstraintLayout cardNameEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNameEditContainer == null) {
        break missingId;
      }

      id = R.id.card_name_separator;
      View cardNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardNameSeparator == null) {
        break missingId;
      }

      id = R.id.card_name_text;
      TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }

      id = R.id.card_name_title;
      TextView cardNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTitle == null) {
        break missingId;
      }

      id = R.id.check_balance;
      Button checkBalance = ViewBindings.findChildViewById(rootView, id);
      if (checkBalance == null) {
        break missingId;
      }

      id = R.id.date_separator;
      View dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      id = R.id.edit_name_button;
      TextView editNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.expiration_date_title;
      TextView expirationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTitle == null) {
        break missingId;
      }

      id = R.id.pass_advantages;
      // The include's root is found as a plain View and then wrapped; if it is missing,
      // payment_card and every later ID are never searched.
      View passAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (passAdvantages == null) {
        break missingId;
      }
      // Built only once the include's root is non-null, and before the remaining lookups, so the
      // nested bind never receives null.
      AdventagesBinding binding_passAdvantages = AdventagesBinding.bind(passAdvantages);

      id = R.id.payment_card;
      ConstraintLayout paymentCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.payment_card_content;
      ConstraintLayout paymentCardContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardContent == null) {
        break missingId;
      }

      id = R.id.payment_card_image;
      ImageView paymentCardImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardImage == null) {
        break missingId;
      }

      id = R.id.payment_card_number;
      TextView paymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNumber == null) {
        break missingId;
      }

      id = R.id.remove_button;
      CTAComponent removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.save_name_button;
      TextView saveNameButton = ViewBindings.findChildViewById(rootView, id);
      if (saveNameButton == null) {
        break missingId;
      }

      id = R.id.switchCardComponentSetDefaultCard;
      // Here the ID name and the field name differ, so a search for the field name in the layout
      // will not find this ID.
      SwitchCardComponent setDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultCard == null) {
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

      // By this point every argument is non-null; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PaymentCardDetailBinding((ConstraintLayout) rootView, cardNameEdit,
          cardNameEditContainer, cardNameSeparator, cardNameText, cardNameTitle, checkBalance,
          dateSeparator, editNameButton, expirationDate, expirationDateTitle, binding_passAdvantages,
          paymentCard, paymentCardContent, paymentCardImage, paymentCardNumber, removeButton,
          saveNameButton, setDefaultCard, toolbar, toolbarMenu, toolbarTitle);
    }
    // For example, with toolbar_menu absent, id was last set to R.id.toolbar_menu, so the message
    // ends in id/toolbar_menu even if toolbar_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
