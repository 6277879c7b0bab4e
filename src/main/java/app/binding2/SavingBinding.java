/*
 * Binds a layout under a ConstraintLayout root that holds a nested ConstraintLayout and three text
 * views. bind looks up the four children in a fixed order and, when all are present, returns a
 * holder of typed references. The first absent child ends the search with a NullPointerException
 * naming its id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SavingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name clSaving1 differs from the constructor parameter clSaving; both carry the view
   * found under cl_saving_1.
   */
  @NonNull
  public final ConstraintLayout clSaving1;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHowSaving;

  @NonNull
  public final TextView tvYear;

  private SavingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSaving,
      @NonNull TextView tvAmount, @NonNull TextView tvHowSaving, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clSaving1 = clSaving;
    this.tvAmount = tvAmount;
    this.tvHowSaving = tvHowSaving;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // Several ids here carry a _1 suffix that the field names drop, so match fields to layout
      // ids by this bind code rather than by name.
      id = R.id.cl_saving_1;
      ConstraintLayout clSaving = ViewBindings.findChildViewById(rootView, id);
      if (clSaving == null) {
        break missingId;
      }

      id = R.id.tv_amount_1;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_how_saving;
      TextView tvHowSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvHowSaving == null) {
        break missingId;
      }

      id = R.id.tv_year_1;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new SavingBinding((ConstraintLayout) rootView, clSaving, tvAmount, tvHowSaving,
          tvYear);
    }
    // Reached only through a break. If tv_year_1 alone is missing, id is R.id.tv_year_1 here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
