/*
 * Binds a card layout whose FrameLayout root wraps a CardView, an amount text, a button-like text,
 * an image, a sender text and a ConstraintLayout container. inflate creates the tree and hands it
 * to bind, which looks up the six children in order. bind either constructs the binding or throws
 * naming the first absent id. The root is cast only in the final constructor call, after every
 * lookup has passed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binds the layout_selnora_card layout, whose root must be a FrameLayout.
 */
public final class SelnoraCardBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView amount;

  /**
   * Typed as AppCompatTextView, so the view with this id in the layout must be a text view or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView sender;

  @NonNull
  public final ConstraintLayout container;

  private SelnoraCardBinding2(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView button,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView sender,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.card = card;
    this.amount = amount;
    this.button = button;
    this.image = image;
    this.sender = sender;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, when given, only shapes layout params, and a true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.layout_selnora_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraCardBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Field names are shorter than their ids: amount uses selnora_card_amount.
      id = R.id.selnora_card_amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The button field is bound to the id spelled selnora_card_buttom; the field and the id
      // must stay paired when renaming either.
      id = R.id.selnora_card_buttom;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.selnora_card_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selnora_card_sender;
      AppCompatTextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      // Unlike the other ids, this constant is read from the com.appsflyer R class rather than the
      // app's R; the error path still reports it by resource name.
      id = com.appsflyer.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new SelnoraCardBinding2((FrameLayout) rootView, card, amount, button, image, sender,
          container);
    }
    // Example: if the image and everything before it exist but selnora_card_sender is absent, id
    // is left on that constant and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
