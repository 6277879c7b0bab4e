/*
 * Binds the component_card_payment layout and exposes its twelve children (containers, texts,
 * buttons, an image and a SwitchCardComponent) as typed final fields. inflate builds the view tree
 * under an optional parent and passes its root to bind; bind may also be called directly on a root
 * inflated elsewhere. bind fetches each child by id in a fixed order and constructs the binding
 * only when all twelve are present, otherwise it throws before any instance exists.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

public final class PaymentCardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionContent;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final Button cardAction;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardPayment;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final Button messageAction;

  @NonNull
  public final ConstraintLayout messageContent;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final SwitchCardComponent switchCard;

  /**
   * Private: bind is the only caller, so each argument has already passed its null check.
   */
  private PaymentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionContent, @NonNull TextView actionTitle,
      @NonNull Button cardAction, @NonNull ConstraintLayout cardContent,
      @NonNull ImageView cardImage, @NonNull TextView cardName, @NonNull TextView cardPayment,
      @NonNull ConstraintLayout mainContent, @NonNull Button messageAction,
      @NonNull ConstraintLayout messageContent, @NonNull TextView messageDescription,
      @NonNull SwitchCardComponent switchCard) {
    this.rootView = rootView;
    this.actionContent = actionContent;
    this.actionTitle = actionTitle;
    this.cardAction = cardAction;
    this.cardContent = cardContent;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardPayment = cardPayment;
    this.mainContent = mainContent;
    this.messageAction = messageAction;
    this.messageContent = messageContent;
    this.messageDescription = messageDescription;
    this.switchCard = switchCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always state the parent and whether to
   * attach.
   */
  @NonNull
  public static PaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attachment
    // is always left to the explicit addView below; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.component_card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block, leaving id at the failing lookup, so later
    // children are never searched. For example, if the first eight lookups succeed and
    // card_payment_component_message_action is absent, id holds that id and the message names it.
    missingId: {
      id = R.id.card_payment_component_action_content;
      // findChildViewById searches below rootView and returns null rather than throwing when no
      // child has the id.
      ConstraintLayout actionContent = ViewBindings.findChildViewById(rootView, id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.card_payment_component_action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.card_payment_component_card_action;
      Button cardAction = ViewBindings.findChildViewById(rootView, id);
      if (cardAction == null) {
        break missingId;
      }

      id = R.id.card_payment_component_card_content;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_payment_component_card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_payment_component_card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_payment_component_card_payment;
      TextView cardPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.card_payment_component_main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.card_payment_component_message_action;
      Button messageAction = ViewBindings.findChildViewById(rootView, id);
      if (messageAction == null) {
        break missingId;
      }

      id = R.id.card_payment_component_message_content;
      ConstraintLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.card_payment_component_message_description;
      TextView messageDescription = ViewBindings.findChildViewById(rootView, id);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.card_payment_component_switch;
      // The generic return lets the lookup assign directly to SwitchCardComponent; a view with
      // this id but of another type fails here with ClassCastException, not with the missing-id
      // error.
      SwitchCardComponent switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root given to bind is not a
      // ConstraintLayout, even after all children were found.
      return new PaymentCardBinding((ConstraintLayout) rootView, actionContent, actionTitle,
          cardAction, cardContent, cardImage, cardName, cardPayment, mainContent, messageAction,
          messageContent, messageDescription, switchCard);
    }
    // getResourceName turns the numeric id back into its full resource name for the message; this
    // is reached only through a break, so id is always assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
