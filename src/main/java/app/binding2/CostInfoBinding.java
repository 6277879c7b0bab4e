/*
 * Binds a small ConstraintLayout holding a Guideline and two AppCompatTextViews. bind fetches the
 * three children by ID in the order guideline, text_cost, text_info, and throws a
 * NullPointerException naming the first one it cannot find. There is no inflate method, so the
 * caller supplies an already inflated root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CostInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed like the text views so callers can reach the Guideline, for example to change its
   * position.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView textCost;

  @NonNull
  public final AppCompatTextView textInfo;

  private CostInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView textCost, @NonNull AppCompatTextView textInfo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.textCost = textCost;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostInfoBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // If text_cost is missing, guideline is already found, id is left at R.id.text_cost, and
    // text_info is never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text_cost;
      AppCompatTextView textCost = ViewBindings.findChildViewById(rootView, id);
      if (textCost == null) {
        break missingId;
      }

      id = R.id.text_info;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups passed. A non-ConstraintLayout root
      // fails with ClassCastException.
      return new CostInfoBinding((ConstraintLayout) rootView, guideline, textCost, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
