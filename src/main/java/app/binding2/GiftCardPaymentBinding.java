/*
 * Binds the fragment_gift_card_payment layout, whose ConstraintLayout root holds a RecyclerView, a
 * price area, a separator and two buttons, to typed fields. inflate builds the tree without
 * letting the inflater attach it, adds it to the parent on request, and hands the root to bind.
 * bind looks up all eight children in a fixed order and stops at the first one missing, reporting
 * its resource name in a NullPointerException. Otherwise it returns a binding whose fields are all
 * non-null and fixed for its lifetime.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

/**
 * Each field points at a view inside the tree under rootView, so a binding stays valid only as
 * long as that tree is in use.
 */
public final class GiftCardPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final MaterialButton buttonSave;

  /**
   * Declared as android.widget.Button, unlike buttonSave, so Material-only methods need
   * buttonSave.
   */
  @NonNull
  public final Button buttonSaveNone;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView textTitleTotalPrice;

  @NonNull
  public final AppCompatTextView textTotalPrice;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBottomSeparator;

  /**
   * A child ConstraintLayout found by id, separate from rootView, which is the layout root itself.
   */
  @NonNull
  public final ConstraintLayout viewTotalPrice;

  private GiftCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull MaterialButton buttonSave,
      @NonNull Button buttonSaveNone, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView textTitleTotalPrice, @NonNull AppCompatTextView textTotalPrice,
      @NonNull View viewBottomSeparator, @NonNull ConstraintLayout viewTotalPrice) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.buttonSave = buttonSave;
    this.buttonSaveNone = buttonSaveNone;
    this.recycler = recycler;
    this.textTitleTotalPrice = textTitleTotalPrice;
    this.textTotalPrice = textTotalPrice;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewTotalPrice = viewTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller must add getRoot() to a container before it can
    // be displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; false keeps the inflater from
    // attaching it.
    View root = inflater.inflate(R.layout.fragment_gift_card_payment, parent, false);
    // addView on a null parent throws, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and each failure breaks out here with id set. When several views
    // are missing, only the first in this order is reported, starting with appCompatTextView.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_save_none;
      Button buttonSaveNone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveNone == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_title_total_price;
      AppCompatTextView textTitleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTotalPrice == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      AppCompatTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_bottom_separator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      id = R.id.view_total_price;
      ConstraintLayout viewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException after all lookups succeeded.
      return new GiftCardPaymentBinding((ConstraintLayout) rootView, appCompatTextView, buttonSave,
          buttonSaveNone, recycler, textTitleTotalPrice, textTotalPrice, viewBottomSeparator,
          viewTotalPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
