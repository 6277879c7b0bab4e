/*
 * Binds a filter-list layout whose ConstraintLayout root contains a body layout, a counter frame
 * with its text, an arrow icon, a title row with its text, a RecyclerView and a further text view.
 * bind resolves each required child by id in a fixed order and quits at the first absent one.
 * Otherwise it passes every reference to the private constructor, so a returned instance always
 * has all nine public view fields set.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBody;

  /**
   * Same object as the root: bind casts rootView into this field instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flCounter;

  @NonNull
  public final AppCompatImageView icArrow;

  @NonNull
  public final LinearLayoutCompat lyTittle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final AppCompatTextView tvEmptyFilter;

  @NonNull
  public final AppCompatTextView tvTittle;

  private FilterListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBody,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flCounter,
      @NonNull AppCompatImageView icArrow, @NonNull LinearLayoutCompat lyTittle,
      @NonNull RecyclerView recycler, @NonNull TextView tvCounter,
      @NonNull AppCompatTextView tvEmptyFilter, @NonNull AppCompatTextView tvTittle) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.container = container;
    this.flCounter = flCounter;
    this.icArrow = icArrow;
    this.lyTittle = lyTittle;
    this.recycler = recycler;
    this.tvCounter = tvCounter;
    this.tvEmptyFilter = tvEmptyFilter;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      // The cast follows the clBody lookup, so a root of another type passes that check and only
      // then throws ClassCastException, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.flCounter;
      FrameLayout flCounter = ViewBindings.findChildViewById(rootView, id);
      if (flCounter == null) {
        break missingId;
      }

      id = R.id.icArrow;
      AppCompatImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.lyTittle;
      LinearLayoutCompat lyTittle = ViewBindings.findChildViewById(rootView, id);
      if (lyTittle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      // Unlike the AppCompat text views around it, this is a plain TextView. The lookup's generic
      // result is cast to the declared type at assignment, so the widget under this id must be
      // assignable to TextView.
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvEmptyFilter;
      AppCompatTextView tvEmptyFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyFilter == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      AppCompatTextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new FilterListBinding((ConstraintLayout) rootView, clBody, container, flCounter,
          icArrow, lyTittle, recycler, tvCounter, tvEmptyFilter, tvTittle);
    }
    // With lyTittle absent, for example, the earlier checks pass and id is R.id.lyTittle at the
    // break. getResourceName then turns it into the package:id/lyTittle form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
