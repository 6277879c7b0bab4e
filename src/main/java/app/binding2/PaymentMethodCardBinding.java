/*
 * Binds a payment-method card that holds two radio buttons and a checkbox, an activation button
 * with title and description texts, a card image, a separator and two ConstraintLayout Groups.
 * Only bind exists, so the card is inflated elsewhere. bind resolves twelve descendants in a fixed
 * order and treats the root itself as the container card. Every reference is final, so the binding
 * is tied to one inflated card and must be rebuilt if that view tree is replaced.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class PaymentMethodCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton activeButton;

  /**
   * Holds the same object as rootView; it is not looked up as a child.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatRadioButton cashRadio;

  @NonNull
  public final AppCompatCheckBox creditCardCheckbox;

  @NonNull
  public final AppCompatRadioButton habitualRadio;

  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * Group is a ConstraintLayout helper, and changing its visibility changes the visibility of the
   * views it references. It is still looked up like any other child and must be present for bind
   * to succeed.
   */
  @NonNull
  public final Group activeGroup;

  @NonNull
  public final Group checkboxGroup;

  @NonNull
  public final AppCompatImageView creditCardImage;

  @NonNull
  public final AppCompatTextView activeDescriptionText;

  @NonNull
  public final AppCompatTextView activeTitleText;

  @NonNull
  public final AppCompatTextView mainCreditCardText;

  /**
   * Typed as plain View, so any view that carries the separator id satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  /**
   * Several parameters share types (two radios, two Groups, three text views), so only their order
   * keeps each field tied to the right view.
   */
  private PaymentMethodCardBinding(@NonNull CardView rootView, @NonNull MaterialButton activeButton,
      @NonNull CardView cardContainer, @NonNull AppCompatRadioButton cashRadio,
      @NonNull AppCompatCheckBox creditCardCheckbox, @NonNull AppCompatRadioButton habitualRadio,
      @NonNull ConstraintLayout bodyLayout, @NonNull Group activeGroup,
      @NonNull Group checkboxGroup, @NonNull AppCompatImageView creditCardImage,
      @NonNull AppCompatTextView activeDescriptionText, @NonNull AppCompatTextView activeTitleText,
      @NonNull AppCompatTextView mainCreditCardText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.cardContainer = cardContainer;
    this.cashRadio = cashRadio;
    this.creditCardCheckbox = creditCardCheckbox;
    this.habitualRadio = habitualRadio;
    this.bodyLayout = bodyLayout;
    this.activeGroup = activeGroup;
    this.checkboxGroup = checkboxGroup;
    this.creditCardImage = creditCardImage;
    this.activeDescriptionText = activeDescriptionText;
    this.activeTitleText = activeTitleText;
    this.mainCreditCardText = mainCreditCardText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCardBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.button_active;
      MaterialButton activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      // The cast happens after the first lookup. If button_active is missing, a non-CardView root
      // still reports the missing id; otherwise a wrong root type throws ClassCastException here,
      // before the remaining lookups run.
      CardView cardContainer = (CardView) rootView;

      // Two of the three ids containing "checkbox" are read as radio buttons, and only the
      // credit-card one is read as a checkbox. The view in the layout must match these types, or
      // the assignment from the generic lookup throws ClassCastException.
      id = R.id.checkbox_contado;
      AppCompatRadioButton cashRadio = ViewBindings.findChildViewById(rootView, id);
      if (cashRadio == null) {
        break missingId;
      }

      id = R.id.checkbox_credit_card;
      AppCompatCheckBox creditCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCheckbox == null) {
        break missingId;
      }

      id = R.id.checkbox_habitual;
      AppCompatRadioButton habitualRadio = ViewBindings.findChildViewById(rootView, id);
      if (habitualRadio == null) {
        break missingId;
      }

      id = R.id.clBodyCard;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.group_active;
      Group activeGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeGroup == null) {
        break missingId;
      }

      id = R.id.group_checkbox;
      Group checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.image_credit_card;
      AppCompatImageView creditCardImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImage == null) {
        break missingId;
      }

      id = R.id.text_active_description;
      AppCompatTextView activeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (activeDescriptionText == null) {
        break missingId;
      }

      id = R.id.text_active_title;
      AppCompatTextView activeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (activeTitleText == null) {
        break missingId;
      }

      id = R.id.text_main_credit_card;
      AppCompatTextView mainCreditCardText = ViewBindings.findChildViewById(rootView, id);
      if (mainCreditCardText == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so rootView and cardContainer end up
      // identical.
      return new PaymentMethodCardBinding((CardView) rootView, activeButton, cardContainer,
          cashRadio, creditCardCheckbox, habitualRadio, bodyLayout, activeGroup, checkboxGroup,
          creditCardImage, activeDescriptionText, activeTitleText, mainCreditCardText,
          separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
