/*
 * Holds direct references to the views of the dialog_validation layout, so callers can reach them
 * without repeated lookups. A binding is made either by inflate, which builds the view tree and
 * then calls bind, or by calling bind on a tree that already exists. bind looks up each required
 * child by id and wraps the two included sub-layouts in their own binding objects. Only after
 * every lookup succeeds does it call the private constructor, so a constructed object never holds
 * a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Every public field is final and set once in the constructor, so an instance stays tied to a
 * single inflated tree; inflating the layout again needs a new binding.
 */
public final class DialogValidationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the given root to LinearLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final Button dialogNoButton;

  @NonNull
  public final TextView dialogValidationAlertText;

  @NonNull
  public final Button dialogValidationButton;

  /**
   * Stored as the included layout's binding rather than as a raw view; the views inside the
   * include are reached through this object.
   */
  @NonNull
  public final CardSelectionItemBinding dialogValidationCardInclude;

  @NonNull
  public final LinearLayout dialogValidationCardOptLayout;

  @NonNull
  public final TextView dialogValidationCardOptText;

  @NonNull
  public final TextView dialogValidationPinAdditionalText;

  /**
   * Same arrangement as the card include: the pump include's inner views are reached through this
   * nested binding.
   */
  @NonNull
  public final RefuelPumpItemBinding dialogValidationPumpInclude;

  @NonNull
  public final LinearLayout dialogValidationPumpOptLayout;

  @NonNull
  public final TextView dialogValidationRemoveCardQuestion;

  @NonNull
  public final TextView dialogValidationRemoveCardTitle;

  @NonNull
  public final TextView dialogValidationTitle;

  @NonNull
  public final Button dialogYesButton;

  @NonNull
  public final LinearLayout twoButtonsLayout;

  private DialogValidationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertLayout, @NonNull ImageView closeImageView,
      @NonNull Button dialogNoButton, @NonNull TextView dialogValidationAlertText,
      @NonNull Button dialogValidationButton,
      @NonNull CardSelectionItemBinding dialogValidationCardInclude,
      @NonNull LinearLayout dialogValidationCardOptLayout,
      @NonNull TextView dialogValidationCardOptText,
      @NonNull TextView dialogValidationPinAdditionalText,
      @NonNull RefuelPumpItemBinding dialogValidationPumpInclude,
      @NonNull LinearLayout dialogValidationPumpOptLayout,
      @NonNull TextView dialogValidationRemoveCardQuestion,
      @NonNull TextView dialogValidationRemoveCardTitle, @NonNull TextView dialogValidationTitle,
      @NonNull Button dialogYesButton, @NonNull LinearLayout twoButtonsLayout) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.closeImageView = closeImageView;
    this.dialogNoButton = dialogNoButton;
    this.dialogValidationAlertText = dialogValidationAlertText;
    this.dialogValidationButton = dialogValidationButton;
    this.dialogValidationCardInclude = dialogValidationCardInclude;
    this.dialogValidationCardOptLayout = dialogValidationCardOptLayout;
    this.dialogValidationCardOptText = dialogValidationCardOptText;
    this.dialogValidationPinAdditionalText = dialogValidationPinAdditionalText;
    this.dialogValidationPumpInclude = dialogValidationPumpInclude;
    this.dialogValidationPumpOptLayout = dialogValidationPumpOptLayout;
    this.dialogValidationRemoveCardQuestion = dialogValidationRemoveCardQuestion;
    this.dialogValidationRemoveCardTitle = dialogValidationRemoveCardTitle;
    this.dialogValidationTitle = dialogValidationTitle;
    this.dialogYesButton = dialogYesButton;
    this.twoButtonsLayout = twoButtonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view to place in a dialog or
    // container.
    return rootView;
  }

  @NonNull
  public static DialogValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout width and height are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching that container type.
    // Attaching is always left false here and done by addView below, so inflate returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_validation, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValidationBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and the block is
    // left, it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block. Reaching the return at its end means
    // every required view was found.
    missingId: {
      id = R.id.alert_layout;
      LinearLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.dialog_no_button;
      Button dialogNoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoButton == null) {
        break missingId;
      }

      id = R.id.dialog_validation_alert_text;
      TextView dialogValidationAlertText = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationAlertText == null) {
        break missingId;
      }

      id = R.id.dialog_validation_button;
      Button dialogValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationButton == null) {
        break missingId;
      }

      id = R.id.dialog_validation_card_include;
      View dialogValidationCardInclude = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationCardInclude == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding's bind, and the resulting binding
      // is stored instead of the view.
      CardSelectionItemBinding binding_dialogValidationCardInclude = CardSelectionItemBinding.bind(dialogValidationCardInclude);

      id = R.id.dialog_validation_card_opt_layout;
      LinearLayout dialogValidationCardOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationCardOptLayout == null) {
        break missingId;
      }

      id = R.id.dialog_validation_card_opt_text;
      TextView dialogValidationCardOptText = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationCardOptText == null) {
        break missingId;
      }

      id = R.id.dialog_validation_pin_additional_text;
      TextView dialogValidationPinAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationPinAdditionalText == null) {
        break missingId;
      }

      id = R.id.dialog_validation_pump_include;
      View dialogValidationPumpInclude = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationPumpInclude == null) {
        break missingId;
      }
      RefuelPumpItemBinding binding_dialogValidationPumpInclude = RefuelPumpItemBinding.bind(dialogValidationPumpInclude);

      id = R.id.dialog_validation_pump_opt_layout;
      LinearLayout dialogValidationPumpOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationPumpOptLayout == null) {
        break missingId;
      }

      id = R.id.dialog_validation_remove_card_question;
      TextView dialogValidationRemoveCardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationRemoveCardQuestion == null) {
        break missingId;
      }

      id = R.id.dialog_validation_remove_card_title;
      TextView dialogValidationRemoveCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationRemoveCardTitle == null) {
        break missingId;
      }

      id = R.id.dialog_validation_title;
      TextView dialogValidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogValidationTitle == null) {
        break missingId;
      }

      id = R.id.dialog_yes_button;
      Button dialogYesButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesButton == null) {
        break missingId;
      }

      id = R.id.two_buttons_layout;
      LinearLayout twoButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. Lookups run in a
      // fixed order, so when several views are absent only the first missing one is reported.
      return new DialogValidationBinding((LinearLayout) rootView, alertLayout, closeImageView,
          dialogNoButton, dialogValidationAlertText, dialogValidationButton,
          binding_dialogValidationCardInclude, dialogValidationCardOptLayout,
          dialogValidationCardOptText, dialogValidationPinAdditionalText,
          binding_dialogValidationPumpInclude, dialogValidationPumpOptLayout,
          dialogValidationRemoveCardQuestion, dialogValidationRemoveCardTitle,
          dialogValidationTitle, dialogYesButton, twoButtonsLayout);
    }
    // getResourceName turns the int id into package:id/name form. For example, if the alert layout
    // is found but the close icon is not, id holds R.id.closeImageView and the message ends in
    // id/closeImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
