/*
 * Gives typed access to a screen for entering shipping instructions: an editable text inside a
 * card, save and cancel buttons, a ConstraintLayout Group, a nested ScrollView and three text
 * labels, under a ConstraintLayout root. The inflate overloads create the view tree and hand its
 * root to bind, which resolves nine children by id in a fixed order. The binding is built only
 * when every lookup succeeds; otherwise bind throws naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

/**
 * All fields are final and filled only by bind through the private constructor, so none is ever
 * null or reassigned.
 */
public final class FragmentCheckoutShippingInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final CardView cardInput;

  /**
   * A ConstraintLayout Group is a helper view; setting its visibility applies to the views it
   * references in the layout rather than to a box of its own.
   */
  @NonNull
  public final Group buttonsGroup;

  @NonNull
  public final AppCompatEditText instructions;

  /**
   * This ScrollView is a child found by id and is distinct from the ConstraintLayout root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView hintDelivery;

  @NonNull
  public final AppCompatTextView titleInstructions;

  @NonNull
  public final AppCompatTextView titleShipping;

  private FragmentCheckoutShippingInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonSave,
      @NonNull CardView cardInput, @NonNull Group buttonsGroup,
      @NonNull AppCompatEditText instructions, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView hintDelivery, @NonNull AppCompatTextView titleInstructions,
      @NonNull AppCompatTextView titleShipping) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.cardInput = cardInput;
    this.buttonsGroup = buttonsGroup;
    this.instructions = instructions;
    this.scrollView = scrollView;
    this.hintDelivery = hintDelivery;
    this.titleInstructions = titleInstructions;
    this.titleShipping = titleShipping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutShippingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutShippingInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutShippingInstructionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups run in this order; if several ids are absent, say buttonCancelInstructions and
      // textTitleShipping, only the first one reached is reported.
      id = R.id.buttonCancelInstructions;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSaveInstructions;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cardInputInstructions;
      CardView cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.groupButtons;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.inputInstructions;
      // The editable instructions field; this binding only finds it and reads or sets no text.
      AppCompatEditText instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // The layout id scrollView2 differs from the field name, so the layout must keep this exact
      // id.
      id = R.id.scrollView2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textHintDelivery;
      AppCompatTextView hintDelivery = ViewBindings.findChildViewById(rootView, id);
      if (hintDelivery == null) {
        break missingId;
      }

      id = R.id.textTitleInstructions;
      AppCompatTextView titleInstructions = ViewBindings.findChildViewById(rootView, id);
      if (titleInstructions == null) {
        break missingId;
      }

      id = R.id.textTitleShipping;
      AppCompatTextView titleShipping = ViewBindings.findChildViewById(rootView, id);
      if (titleShipping == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentCheckoutShippingInstructionsBinding((ConstraintLayout) rootView,
          buttonCancel, buttonSave, cardInput, buttonsGroup, instructions, scrollView, hintDelivery,
          titleInstructions, titleShipping);
    }
    // Reached only by a break; the id saved before the failed lookup becomes the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
