/*
 * Gives typed access to a transaction row: arrow, favorite and purchase images, and text views for
 * amount, date, financing, name and status. bind finds these eight children by ID in a fixed order
 * and throws a NullPointerException naming the first missing one. The container field is not
 * looked up; it is the root view itself, so container and getRoot() refer to the same
 * ConstraintLayout.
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

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatImageView imageFavorite;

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

  @NonNull
  public final ConstraintLayout container;

  private TransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageArrow, @NonNull AppCompatImageView imageFavorite,
      @NonNull AppCompatImageView imagePurchase, @NonNull AppCompatTextView textAmount,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textFinancing,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textStatus,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageFavorite = imageFavorite;
    this.imagePurchase = imagePurchase;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textFinancing = textFinancing;
    this.textName = textName;
    this.textStatus = textStatus;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // When a lookup fails, the break leaves this block with id set to that view's ID, and the
    // lookups after it never run. For example, a root missing only textDate reports textDate
    // without checking textFinancing, textName or textStatus.
    missingId: {
      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageFavorite;
      AppCompatImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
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

      // No lookup is needed for container because it is the root itself. Both this cast and the
      // one below require rootView to be a ConstraintLayout, and both yield the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TransactionItemBinding((ConstraintLayout) rootView, imageArrow, imageFavorite,
          imagePurchase, textAmount, textDate, textFinancing, textName, textStatus, container);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message shows
    // a layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
