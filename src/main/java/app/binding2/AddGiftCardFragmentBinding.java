/*
 * Binds the views of R.layout.fragment_add_gift_card to fields so callers can reach them without
 * their own lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up fourteen child views in a fixed order and builds the binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id. Once built, every
 * field is final and points into the one view tree that getRoot returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

public final class AddGiftCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final MaterialButton validateButton;

  @NonNull
  public final MaterialCardView giftCardInputCard;

  /**
   * Filled from R.id.constraintLayout2, not from an id that matches the field name.
   */
  @NonNull
  public final ConstraintLayout giftCardLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatEditText inputGiftCard;

  @NonNull
  public final LinearLayoutCompat restrictedLayout;

  /**
   * Filled from R.id.textBalanceLoyout. The field and the id are spelled differently, so search by
   * the id when editing the layout; textDeleteLayout and textMaxLayout follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout textBalanceLayout;

  @NonNull
  public final LinearLayoutCompat textDeleteLayout;

  @NonNull
  public final LinearLayoutCompat textMaxLayout;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final AppCompatButton tryLaterButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AddGiftCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull TextView balanceText,
      @NonNull MaterialButton validateButton, @NonNull MaterialCardView giftCardInputCard,
      @NonNull ConstraintLayout giftCardLayout, @NonNull TextView errorText,
      @NonNull AppCompatEditText inputGiftCard, @NonNull LinearLayoutCompat restrictedLayout,
      @NonNull ConstraintLayout textBalanceLayout, @NonNull LinearLayoutCompat textDeleteLayout,
      @NonNull LinearLayoutCompat textMaxLayout, @NonNull TextView textView24,
      @NonNull TextView textView26, @NonNull AppCompatButton tryLaterButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.balanceText = balanceText;
    this.validateButton = validateButton;
    this.giftCardInputCard = giftCardInputCard;
    this.giftCardLayout = giftCardLayout;
    this.errorText = errorText;
    this.inputGiftCard = inputGiftCard;
    this.restrictedLayout = restrictedLayout;
    this.textBalanceLayout = textBalanceLayout;
    this.textDeleteLayout = textDeleteLayout;
    this.textMaxLayout = textMaxLayout;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.tryLaterButton = tryLaterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGiftCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGiftCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the addView below does the attaching. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_add_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AddGiftCardFragmentBinding.bind(root);
  }

  @NonNull
  public static AddGiftCardFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id before searching and breaks out on null, so the first missing view in
    // this order is the one reported. For example, if addButton and balanceText are found but
    // button_validate is not, id is R.id.button_validate at the break.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches the root's children and their subtrees, not the root view
      // itself.
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.button_validate;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.card_input_gift_card;
      MaterialCardView giftCardInputCard = ViewBindings.findChildViewById(rootView, id);
      if (giftCardInputCard == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.input_gift_card;
      AppCompatEditText inputGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftCard == null) {
        break missingId;
      }

      id = R.id.restrictedLayout;
      LinearLayoutCompat restrictedLayout = ViewBindings.findChildViewById(rootView, id);
      if (restrictedLayout == null) {
        break missingId;
      }

      id = R.id.textBalanceLoyout;
      ConstraintLayout textBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceLayout == null) {
        break missingId;
      }

      id = R.id.textDeleteLoyout;
      LinearLayoutCompat textDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteLayout == null) {
        break missingId;
      }

      id = R.id.textMaxLoyout;
      LinearLayoutCompat textMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (textMaxLayout == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.try_later;
      AppCompatButton tryLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (tryLaterButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast of rootView happens here, so a
      // missing child is reported before a wrong root type.
      return new AddGiftCardFragmentBinding((ConstraintLayout) rootView, addButton, balanceText,
          validateButton, giftCardInputCard, giftCardLayout, errorText, inputGiftCard,
          restrictedLayout, textBalanceLayout, textDeleteLayout, textMaxLayout, textView24,
          textView26, tryLaterButton);
    }
    // Turns the numeric id left by the break into its resource name, in package:type/entry form,
    // so the exception message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
