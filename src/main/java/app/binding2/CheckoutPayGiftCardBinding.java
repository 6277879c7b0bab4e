/*
 * Binds the views of the fragment_checkout_pay_gift_card layout to typed final fields, so callers
 * reach each child without their own findViewById calls. Creation always runs through bind: both
 * inflate overloads inflate the layout and hand the root to it, and the private constructor only
 * stores what bind has already found. bind looks up 32 child ids in a fixed order and builds the
 * object only when every one is present; otherwise it throws with the name of the first id that
 * failed. The field references never change after construction, and getRoot returns the same root
 * that was bound.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

/**
 * Holds one final reference per bound child, each non-null by construction, because bind refuses
 * to build the object while any lookup has failed.
 */
public final class CheckoutPayGiftCardBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and reachable only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonValidate;

  @NonNull
  public final CardView cardAddCreditCard;

  @NonNull
  public final MaterialCardView cardInputGiftCard;

  /**
   * Bound from R.id.clCardData, so the field name does not follow the id's spelling; that id is
   * the one to look for in the layout.
   */
  @NonNull
  public final ConstraintLayout cardData;

  @NonNull
  public final AppCompatImageView imageCards;

  @NonNull
  public final AppCompatImageView imagePendingBalance;

  @NonNull
  public final AppCompatEditText inputGiftCard;

  /**
   * Bound from R.id.lyCards, another case where the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayoutCompat cardsLayout;

  @NonNull
  public final RecyclerView recyclerCreditCards;

  @NonNull
  public final AppCompatTextView stepHelpSupportPhone;

  @NonNull
  public final AppCompatTextView stepHelpSupportTitle;

  @NonNull
  public final AppCompatTextView textBalanceGiftCard;

  @NonNull
  public final AppCompatTextView textBalanceGiftCardTitle;

  @NonNull
  public final AppCompatTextView textBalanceLeftover;

  @NonNull
  public final AppCompatTextView textBalanceThisPurchase;

  @NonNull
  public final AppCompatTextView textDelete;

  @NonNull
  public final AppCompatTextView textGiftCardTitle;

  @NonNull
  public final AppCompatTextView textNumberGiftCardTitle;

  @NonNull
  public final AppCompatTextView textPay;

  @NonNull
  public final AppCompatTextView textPayCreditCardTitle;

  @NonNull
  public final AppCompatTextView textPendingBalance;

  @NonNull
  public final AppCompatTextView textTitlePendingBalance;

  @NonNull
  public final AppCompatTextView textTitleTotalToPay;

  @NonNull
  public final AppCompatTextView textTotalToPay;

  @NonNull
  public final AppCompatTextView tvBalanceSpentOnThisPurchase;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvRemainingBalance;

  @NonNull
  public final LinearLayoutCompat viewCards;

  @NonNull
  public final LinearLayoutCompat viewEmptyCards;

  @NonNull
  public final ConstraintLayout viewPendingBalance;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries view_separator_doubts;
   * the same holds for viewSeparatorPay.
   */
  @NonNull
  public final View viewSeparatorDoubts;

  @NonNull
  public final View viewSeparatorPay;

  /**
   * Only bind calls this, after every lookup has returned non-null. The argument order must match
   * both the field list and the call in bind, since many parameters share the type
   * AppCompatTextView and a swapped pair would still compile while wiring the wrong views.
   */
  private CheckoutPayGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonValidate, @NonNull CardView cardAddCreditCard,
      @NonNull MaterialCardView cardInputGiftCard, @NonNull ConstraintLayout cardData,
      @NonNull AppCompatImageView imageCards, @NonNull AppCompatImageView imagePendingBalance,
      @NonNull AppCompatEditText inputGiftCard, @NonNull LinearLayoutCompat cardsLayout,
      @NonNull RecyclerView recyclerCreditCards,
      @NonNull AppCompatTextView stepHelpSupportPhone,
      @NonNull AppCompatTextView stepHelpSupportTitle,
      @NonNull AppCompatTextView textBalanceGiftCard,
      @NonNull AppCompatTextView textBalanceGiftCardTitle,
      @NonNull AppCompatTextView textBalanceLeftover,
      @NonNull AppCompatTextView textBalanceThisPurchase, @NonNull AppCompatTextView textDelete,
      @NonNull AppCompatTextView textGiftCardTitle,
      @NonNull AppCompatTextView textNumberGiftCardTitle, @NonNull AppCompatTextView textPay,
      @NonNull AppCompatTextView textPayCreditCardTitle,
      @NonNull AppCompatTextView textPendingBalance,
      @NonNull AppCompatTextView textTitlePendingBalance,
      @NonNull AppCompatTextView textTitleTotalToPay, @NonNull AppCompatTextView textTotalToPay,
      @NonNull AppCompatTextView tvBalanceSpentOnThisPurchase,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvRemainingBalance,
      @NonNull LinearLayoutCompat viewCards, @NonNull LinearLayoutCompat viewEmptyCards,
      @NonNull ConstraintLayout viewPendingBalance, @NonNull View viewSeparatorDoubts,
      @NonNull View viewSeparatorPay) {
    this.rootView = rootView;
    this.buttonValidate = buttonValidate;
    this.cardAddCreditCard = cardAddCreditCard;
    this.cardInputGiftCard = cardInputGiftCard;
    this.cardData = cardData;
    this.imageCards = imageCards;
    this.imagePendingBalance = imagePendingBalance;
    this.inputGiftCard = inputGiftCard;
    this.cardsLayout = cardsLayout;
    this.recyclerCreditCards = recyclerCreditCards;
    this.stepHelpSupportPhone = stepHelpSupportPhone;
    this.stepHelpSupportTitle = stepHelpSupportTitle;
    this.textBalanceGiftCard = textBalanceGiftCard;
    this.textBalanceGiftCardTitle = textBalanceGiftCardTitle;
    this.textBalanceLeftover = textBalanceLeftover;
    this.textBalanceThisPurchase = textBalanceThisPurchase;
    this.textDelete = textDelete;
    this.textGiftCardTitle = textGiftCardTitle;
    this.textNumberGiftCardTitle = textNumberGiftCardTitle;
    this.textPay = textPay;
    this.textPayCreditCardTitle = textPayCreditCardTitle;
    this.textPendingBalance = textPendingBalance;
    this.textTitlePendingBalance = textTitlePendingBalance;
    this.textTitleTotalToPay = textTitleTotalToPay;
    this.textTotalToPay = textTotalToPay;
    this.tvBalanceSpentOnThisPurchase = tvBalanceSpentOnThisPurchase;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRemainingBalance = tvRemainingBalance;
    this.viewCards = viewCards;
    this.viewEmptyCards = viewEmptyCards;
    this.viewPendingBalance = viewPendingBalance;
    this.viewSeparatorDoubts = viewSeparatorDoubts;
    this.viewSeparatorPay = viewSeparatorPay;
  }

  /**
   * Returns the same root instance on every call, the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static CheckoutPayGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPayGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that LayoutParams are generated for the root, but always with attach set to
    // false. When attaching, LayoutInflater returns the parent rather than the inflated view, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_checkout_pay_gift_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPayGiftCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Each step stores its id before searching, and the checks run in field order. Example: if
    // button_validate and card_add_credit_card are found but card_input_gift_card is not, the
    // third check breaks with id still holding R.id.card_input_gift_card. No later id is ever
    // looked up in that case.
    missingId: {
      id = R.id.button_validate;
      // findChildViewById searches below rootView, and its generic result is assigned to the
      // declared type. An id bound to a different widget class therefore fails with
      // ClassCastException here, not with the missing-view error.
      MaterialButton buttonValidate = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidate == null) {
        break missingId;
      }

      id = R.id.card_add_credit_card;
      CardView cardAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (cardAddCreditCard == null) {
        break missingId;
      }

      id = R.id.card_input_gift_card;
      MaterialCardView cardInputGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (cardInputGiftCard == null) {
        break missingId;
      }

      id = R.id.clCardData;
      ConstraintLayout cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.image_cards;
      AppCompatImageView imageCards = ViewBindings.findChildViewById(rootView, id);
      if (imageCards == null) {
        break missingId;
      }

      id = R.id.image_pending_balance;
      AppCompatImageView imagePendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (imagePendingBalance == null) {
        break missingId;
      }

      id = R.id.input_gift_card;
      AppCompatEditText inputGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftCard == null) {
        break missingId;
      }

      id = R.id.lyCards;
      LinearLayoutCompat cardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_credit_cards;
      RecyclerView recyclerCreditCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCreditCards == null) {
        break missingId;
      }

      id = R.id.step_help_support_phone;
      AppCompatTextView stepHelpSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (stepHelpSupportPhone == null) {
        break missingId;
      }

      id = R.id.step_help_support_title;
      AppCompatTextView stepHelpSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHelpSupportTitle == null) {
        break missingId;
      }

      id = R.id.text_balance_gift_card;
      AppCompatTextView textBalanceGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceGiftCard == null) {
        break missingId;
      }

      id = R.id.text_balance_gift_card_title;
      AppCompatTextView textBalanceGiftCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceGiftCardTitle == null) {
        break missingId;
      }

      id = R.id.text_balance_leftover;
      AppCompatTextView textBalanceLeftover = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceLeftover == null) {
        break missingId;
      }

      id = R.id.text_balance_this_purchase;
      AppCompatTextView textBalanceThisPurchase = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceThisPurchase == null) {
        break missingId;
      }

      id = R.id.text_delete;
      AppCompatTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_gift_card_title;
      AppCompatTextView textGiftCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCardTitle == null) {
        break missingId;
      }

      id = R.id.text_number_gift_card_title;
      AppCompatTextView textNumberGiftCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNumberGiftCardTitle == null) {
        break missingId;
      }

      id = R.id.text_pay;
      AppCompatTextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_pay_credit_card_title;
      AppCompatTextView textPayCreditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPayCreditCardTitle == null) {
        break missingId;
      }

      id = R.id.text_pending_balance;
      AppCompatTextView textPendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (textPendingBalance == null) {
        break missingId;
      }

      id = R.id.text_title_pending_balance;
      AppCompatTextView textTitlePendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePendingBalance == null) {
        break missingId;
      }

      id = R.id.text_title_total_to_pay;
      AppCompatTextView textTitleTotalToPay = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTotalToPay == null) {
        break missingId;
      }

      id = R.id.text_total_to_pay;
      AppCompatTextView textTotalToPay = ViewBindings.findChildViewById(rootView, id);
      if (textTotalToPay == null) {
        break missingId;
      }

      id = R.id.tvBalanceSpentOnThisPurchase;
      AppCompatTextView tvBalanceSpentOnThisPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceSpentOnThisPurchase == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalance;
      AppCompatTextView tvRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalance == null) {
        break missingId;
      }

      id = R.id.viewCards;
      LinearLayoutCompat viewCards = ViewBindings.findChildViewById(rootView, id);
      if (viewCards == null) {
        break missingId;
      }

      id = R.id.viewEmptyCards;
      LinearLayoutCompat viewEmptyCards = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyCards == null) {
        break missingId;
      }

      id = R.id.view_pending_balance;
      ConstraintLayout viewPendingBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewPendingBalance == null) {
        break missingId;
      }

      id = R.id.view_separator_doubts;
      View viewSeparatorDoubts = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDoubts == null) {
        break missingId;
      }

      id = R.id.view_separator_pay;
      View viewSeparatorPay = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPay == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views. The arguments mirror the constructor
      // parameters one to one.
      return new CheckoutPayGiftCardBinding((ConstraintLayout) rootView, buttonValidate,
          cardAddCreditCard, cardInputGiftCard, cardData, imageCards, imagePendingBalance,
          inputGiftCard, cardsLayout, recyclerCreditCards, stepHelpSupportPhone,
          stepHelpSupportTitle, textBalanceGiftCard, textBalanceGiftCardTitle, textBalanceLeftover,
          textBalanceThisPurchase, textDelete, textGiftCardTitle, textNumberGiftCardTitle, textPay,
          textPayCreditCardTitle, textPendingBalance, textTitlePendingBalance, textTitleTotalToPay,
          textTotalToPay, tvBalanceSpentOnThisPurchase, tvErrorMessage, tvRemainingBalance,
          viewCards, viewEmptyCards, viewPendingBalance, viewSeparatorDoubts, viewSeparatorPay);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never yields a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
