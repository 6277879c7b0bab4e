/*
 * Gathers fifteen child views of a gift-card amount layout, including a checkbox, an edit field
 * and a seek bar, into public final fields. bind receives a root that has already been inflated
 * and looks the children up by id. It casts the root to ConstraintLayout only once all of them are
 * found, then hands everything to the private constructor. A failed lookup skips the rest and
 * throws with the resource name of that id, and getRoot later returns the same root object.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftCardAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbGc;

  /**
   * clGcBase and clGcSelected are both ConstraintLayouts found under the root; neither can be the
   * root itself, because the lookup never matches the root view.
   */
  @NonNull
  public final ConstraintLayout clGcBase;

  @NonNull
  public final ConstraintLayout clGcSelected;

  @NonNull
  public final CardView cvGcAmount;

  @NonNull
  public final EditText cvGcEt;

  @NonNull
  public final AppCompatSeekBar cvGcSeekBar;

  @NonNull
  public final TextView gcCardNumber;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivGcCard;

  @NonNull
  public final ImageView ivGcSelectedEditAmount;

  /**
   * Typed as TextView, not ImageView, so the view under this id must be a TextView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final TextView ivGcSelectedEditAmountButton;

  @NonNull
  public final LinearLayout llGcAmount;

  @NonNull
  public final TextView tcGcAmount1;

  @NonNull
  public final TextView tcGcAmount2;

  @NonNull
  public final TextView tvGcAmount;

  /**
   * Called only from bind after every lookup returned non-null, so each NonNull field holds a real
   * view.
   */
  private GiftCardAmountBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CheckBox cbGc, @NonNull final ConstraintLayout clGcBase,
      @NonNull final ConstraintLayout clGcSelected, @NonNull final CardView cvGcAmount,
      @NonNull final EditText cvGcEt, @NonNull final AppCompatSeekBar cvGcSeekBar,
      @NonNull final TextView gcCardNumber, @NonNull final ImageView imageView9,
      @NonNull final ImageView ivGcCard, @NonNull final ImageView ivGcSelectedEditAmount,
      @NonNull final TextView ivGcSelectedEditAmountButton,
      @NonNull final LinearLayout llGcAmount, @NonNull final TextView tcGcAmount1,
      @NonNull final TextView tcGcAmount2, @NonNull final TextView tvGcAmount) {
    this.rootView = rootView;
    this.cbGc = cbGc;
    this.clGcBase = clGcBase;
    this.clGcSelected = clGcSelected;
    this.cvGcAmount = cvGcAmount;
    this.cvGcEt = cvGcEt;
    this.cvGcSeekBar = cvGcSeekBar;
    this.gcCardNumber = gcCardNumber;
    this.imageView9 = imageView9;
    this.ivGcCard = ivGcCard;
    this.ivGcSelectedEditAmount = ivGcSelectedEditAmount;
    this.ivGcSelectedEditAmountButton = ivGcSelectedEditAmountButton;
    this.llGcAmount = llGcAmount;
    this.tcGcAmount1 = tcGcAmount1;
    this.tcGcAmount2 = tcGcAmount2;
    this.tvGcAmount = tvGcAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardAmountBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = com.vellarix.crfmobile.R.id.cb_gc;
      // The lookup's generic result is cast to CheckBox on assignment, so a view with this id but
      // of another class throws ClassCastException instead of the missing-view exception.
      final CheckBox cbGc = ViewBindings.findChildViewById(rootView, id);
      if (cbGc == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cl_gc_base;
      final ConstraintLayout clGcBase = ViewBindings.findChildViewById(rootView, id);
      if (clGcBase == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cl_gc_selected;
      final ConstraintLayout clGcSelected = ViewBindings.findChildViewById(rootView, id);
      if (clGcSelected == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cv_gc_amount;
      final CardView cvGcAmount = ViewBindings.findChildViewById(rootView, id);
      if (cvGcAmount == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cv_gc_et;
      // Held as EditText; bind reads no text from it, so its content at bind time is whatever the
      // layout or earlier code set.
      final EditText cvGcEt = ViewBindings.findChildViewById(rootView, id);
      if (cvGcEt == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cv_gc_seek_bar;
      // The seek bar is only captured here; bind sets no range, progress or listener on it.
      final AppCompatSeekBar cvGcSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cvGcSeekBar == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.gc_card_number;
      final TextView gcCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (gcCardNumber == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageView9;
      final ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.iv_gc_card;
      final ImageView ivGcCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGcCard == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.iv_gc_selected_edit_amount;
      final ImageView ivGcSelectedEditAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivGcSelectedEditAmount == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.iv_gc_selected_edit_amount_button;
      final TextView ivGcSelectedEditAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (ivGcSelectedEditAmountButton == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.ll_gc_amount;
      final LinearLayout llGcAmount = ViewBindings.findChildViewById(rootView, id);
      if (llGcAmount == null) {
        break missingId;
      }

      // tc_gc_amount1 and tc_gc_amount2 are separate required lookups, and both must be present.
      id = com.vellarix.crfmobile.R.id.tc_gc_amount1;
      final TextView tcGcAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tcGcAmount1 == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tc_gc_amount2;
      final TextView tcGcAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tcGcAmount2 == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tv_gc_amount;
      final TextView tvGcAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGcAmount == null) {
        break missingId;
      }

      // The root cast happens here, last, so with a wrong root type every lookup still runs before
      // ClassCastException is thrown.
      return new GiftCardAmountBinding((ConstraintLayout) rootView, cbGc, clGcBase, clGcSelected, cvGcAmount, cvGcEt, cvGcSeekBar, gcCardNumber, imageView9, ivGcCard, ivGcSelectedEditAmount, ivGcSelectedEditAmountButton, llGcAmount, tcGcAmount1, tcGcAmount2, tvGcAmount);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, if
    // tv_gc_amount is absent, id still holds that value and its resource name goes into the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
