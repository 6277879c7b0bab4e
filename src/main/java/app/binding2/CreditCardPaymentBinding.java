/*
 * Binds the fragment_checkout_pay_credit_card layout to sixteen typed public fields: the add-card
 * CardView, the credit card RecyclerView, the lyCards, lyTerms, viewCards and viewEmptyCards
 * containers, title, info, terms, policy and help texts, a secure-payment image and two separator
 * views. Either inflate overload inflates the layout and hands its root to bind, which resolves
 * every field by id in declaration order. The private constructor runs only after all sixteen
 * lookups succeed, and the first missing view ends the chain with a NullPointerException naming
 * its resource, so no partly filled binding is ever returned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CreditCardPaymentBinding implements ViewBinding {
  /**
   * The layout's top view, cast in bind; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAddCreditCard;

  @NonNull
  public final AppCompatImageView cardsSecurePayment;

  @NonNull
  public final LinearLayoutCompat lyCards;

  @NonNull
  public final LinearLayoutCompat lyTerms;

  @NonNull
  public final RecyclerView recyclerCreditCards;

  @NonNull
  public final AppCompatTextView stepHelpSupportPhone;

  @NonNull
  public final AppCompatTextView stepHelpSupportTitle;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textPayCreditCardTitle;

  @NonNull
  public final AppCompatTextView textPolicy;

  @NonNull
  public final AppCompatTextView textTerms;

  @NonNull
  public final AppCompatTextView textTitleSecurePayment;

  /**
   * bind requires both viewCards and viewEmptyCards to exist in the layout, whichever one is shown
   * at a given time.
   */
  @NonNull
  public final LinearLayoutCompat viewCards;

  @NonNull
  public final LinearLayoutCompat viewEmptyCards;

  /**
   * Typed as plain View, so this id may sit on any view class in the layout; the same holds for
   * viewSeparatorHelp.
   */
  @NonNull
  public final View viewSeparatorCards;

  @NonNull
  public final View viewSeparatorHelp;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private CreditCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAddCreditCard, @NonNull AppCompatImageView cardsSecurePayment,
      @NonNull LinearLayoutCompat lyCards, @NonNull LinearLayoutCompat lyTerms,
      @NonNull RecyclerView recyclerCreditCards, @NonNull AppCompatTextView stepHelpSupportPhone,
      @NonNull AppCompatTextView stepHelpSupportTitle, @NonNull AppCompatTextView textInfo,
      @NonNull AppCompatTextView textPayCreditCardTitle, @NonNull AppCompatTextView textPolicy,
      @NonNull AppCompatTextView textTerms, @NonNull AppCompatTextView textTitleSecurePayment,
      @NonNull LinearLayoutCompat viewCards, @NonNull LinearLayoutCompat viewEmptyCards,
      @NonNull View viewSeparatorCards, @NonNull View viewSeparatorHelp) {
    this.rootView = rootView;
    this.cardAddCreditCard = cardAddCreditCard;
    this.cardsSecurePayment = cardsSecurePayment;
    this.lyCards = lyCards;
    this.lyTerms = lyTerms;
    this.recyclerCreditCards = recyclerCreditCards;
    this.stepHelpSupportPhone = stepHelpSupportPhone;
    this.stepHelpSupportTitle = stepHelpSupportTitle;
    this.textInfo = textInfo;
    this.textPayCreditCardTitle = textPayCreditCardTitle;
    this.textPolicy = textPolicy;
    this.textTerms = textTerms;
    this.textTitleSecurePayment = textTitleSecurePayment;
    this.viewCards = viewCards;
    this.viewEmptyCards = viewEmptyCards;
    this.viewSeparatorCards = viewSeparatorCards;
    this.viewSeparatorHelp = viewSeparatorHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the caller
    // must supply layout params when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_checkout_pay_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step writes its id first, so a break lands below with id naming the
    // missing view, and later lookups are skipped.
    missingId: {
      id = R.id.card_add_credit_card;
      CardView cardAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (cardAddCreditCard == null) {
        break missingId;
      }

      id = R.id.cards_secure_payment;
      AppCompatImageView cardsSecurePayment = ViewBindings.findChildViewById(rootView, id);
      if (cardsSecurePayment == null) {
        break missingId;
      }

      // The id constants mix camelCase and snake_case and must match the layout's ids exactly as
      // written.
      id = R.id.lyCards;
      LinearLayoutCompat lyCards = ViewBindings.findChildViewById(rootView, id);
      if (lyCards == null) {
        break missingId;
      }

      id = R.id.lyTerms;
      LinearLayoutCompat lyTerms = ViewBindings.findChildViewById(rootView, id);
      if (lyTerms == null) {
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

      id = R.id.text_info;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_pay_credit_card_title;
      AppCompatTextView textPayCreditCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPayCreditCardTitle == null) {
        break missingId;
      }

      id = R.id.textPolicy;
      AppCompatTextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.textTerms;
      AppCompatTextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.text_title_secure_payment;
      AppCompatTextView textTitleSecurePayment = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSecurePayment == null) {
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

      id = R.id.view_separator_cards;
      View viewSeparatorCards = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorCards == null) {
        break missingId;
      }

      id = R.id.view_separator_help;
      View viewSeparatorHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorHelp == null) {
        break missingId;
      }

      // Runs only after all sixteen views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CreditCardPaymentBinding((ConstraintLayout) rootView, cardAddCreditCard,
          cardsSecurePayment, lyCards, lyTerms, recyclerCreditCards, stepHelpSupportPhone,
          stepHelpSupportTitle, textInfo, textPayCreditCardTitle, textPolicy, textTerms,
          textTitleSecurePayment, viewCards, viewEmptyCards, viewSeparatorCards, viewSeparatorHelp);
    }
    // If lyTerms were missing, id holds R.id.lyTerms, getResourceName turns it into a name like
    // <package>:id/lyTerms, and the message reports it; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
