/*
 * Binds a purchase row laid out in a ConstraintLayout: an image for the purchase, an arrow, and
 * text views for name, date, amount, status and financing. bind looks up the seven children by id
 * in a fixed order, and the private constructor stores each in a public final field. Holders of an
 * instance can therefore set text and images on them directly. getRoot returns the row's root, and
 * the first missing child ends binding with an exception that names its resource.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PurchaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatImageView imagePurchase;

  @NonNull
  public final AppCompatTextView textAmount;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textFinancing;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textStatus;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null.
   */
  private PurchaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageArrow, @NonNull AppCompatImageView imagePurchase,
      @NonNull AppCompatTextView textAmount, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatTextView textFinancing, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textStatus) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imagePurchase = imagePurchase;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textFinancing = textFinancing;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated row root, which must be a ConstraintLayout. Otherwise the cast at the
   * return throws ClassCastException after all seven lookups succeed.
   */
  @NonNull
  public static PurchaseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run in order, and a null result breaks to the error path with id still set.
    // For example, if textDate is absent, textFinancing, textName and textStatus are never
    // searched and the message names textDate.
    missingId: {
      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imagePurchase;
      AppCompatImageView imagePurchase = ViewBindings.findChildViewById(rootView, id);
      if (imagePurchase == null) {
        break missingId;
      }

      id = R.id.textAmount;
      AppCompatTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textFinancing;
      AppCompatTextView textFinancing = ViewBindings.findChildViewById(rootView, id);
      if (textFinancing == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new PurchaseItemBinding((ConstraintLayout) rootView, imageArrow, imagePurchase,
          textAmount, textDate, textFinancing, textName, textStatus);
    }
    // Looks up the resource name of the id that failed so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
