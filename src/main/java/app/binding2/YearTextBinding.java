/*
 * Binds a layout that holds one year text under a ConstraintLayout root. bind needs only a single
 * lookup, so it checks that lookup directly instead of using a labelled block. If the text is
 * absent, it throws a NullPointerException naming the id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class YearTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView yearText;

  private YearTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView yearText) {
    this.rootView = rootView;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearTextBinding bind(@NonNull View rootView) {
    int id = R.id.textYear;
    AppCompatTextView yearText = ViewBindings.findChildViewById(rootView, id);
    if (yearText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast happens only after the lookup succeeds; any other root type throws
    // ClassCastException.
    return new YearTextBinding((ConstraintLayout) rootView, yearText);
  }
}
