/*
 * Binds a savings summary layout made of three parallel rows, each with a ConstraintLayout
 * container, an amount TextView and a year TextView, plus a heading TextView and arrow images for
 * the second and third rows only. bind takes an already inflated ConstraintLayout root, resolves
 * the twelve children by id in a fixed order, and returns a binding only when every one exists.
 * Callers then work with the numbered fields directly; nothing here sets text or visibility.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SavingsSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSaving1;

  @NonNull
  public final ConstraintLayout clSaving2;

  @NonNull
  public final ConstraintLayout clSaving3;

  /**
   * There is no ivArrow1; only rows two and three have an arrow view.
   */
  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvAmount3;

  @NonNull
  public final TextView tvHowSaving;

  @NonNull
  public final TextView tvYear1;

  @NonNull
  public final TextView tvYear2;

  @NonNull
  public final TextView tvYear3;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private SavingsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSaving1, @NonNull ConstraintLayout clSaving2,
      @NonNull ConstraintLayout clSaving3, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivArrow3, @NonNull TextView tvAmount1, @NonNull TextView tvAmount2,
      @NonNull TextView tvAmount3, @NonNull TextView tvHowSaving, @NonNull TextView tvYear1,
      @NonNull TextView tvYear2, @NonNull TextView tvYear3) {
    this.rootView = rootView;
    this.clSaving1 = clSaving1;
    this.clSaving2 = clSaving2;
    this.clSaving3 = clSaving3;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvHowSaving = tvHowSaving;
    this.tvYear1 = tvYear1;
    this.tvYear2 = tvYear2;
    this.tvYear3 = tvYear3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run containers first, then arrows, amounts, heading and years; the first null breaks
    // out with id left at that lookup. For example, if all three containers and both arrows exist
    // but tv_amount_2 is missing, tvAmount1 is found, the break fires at tv_amount_2, the error
    // names it, and the later ids are never searched.
    missingId: {
      id = R.id.cl_saving_1;
      ConstraintLayout clSaving1 = ViewBindings.findChildViewById(rootView, id);
      if (clSaving1 == null) {
        break missingId;
      }

      id = R.id.cl_saving_2;
      ConstraintLayout clSaving2 = ViewBindings.findChildViewById(rootView, id);
      if (clSaving2 == null) {
        break missingId;
      }

      id = R.id.cl_saving_3;
      ConstraintLayout clSaving3 = ViewBindings.findChildViewById(rootView, id);
      if (clSaving3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.tv_amount_1;
      TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_amount_2;
      TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_3;
      TextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount3 == null) {
        break missingId;
      }

      id = R.id.tv_how_saving;
      TextView tvHowSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvHowSaving == null) {
        break missingId;
      }

      id = R.id.tv_year_1;
      TextView tvYear1 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear1 == null) {
        break missingId;
      }

      id = R.id.tv_year_2;
      TextView tvYear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear2 == null) {
        break missingId;
      }

      id = R.id.tv_year_3;
      TextView tvYear3 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear3 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed a view that is not a
      // ConstraintLayout.
      return new SavingsSummaryBinding((ConstraintLayout) rootView, clSaving1, clSaving2, clSaving3,
          ivArrow2, ivArrow3, tvAmount1, tvAmount2, tvAmount3, tvHowSaving, tvYear1, tvYear2,
          tvYear3);
    }
    // Converts the failing id into its full resource name so the exception says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
