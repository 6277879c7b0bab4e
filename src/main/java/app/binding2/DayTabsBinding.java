/*
 * Binds a layout holding a CardView, a Material TabLayout and a month text view. Its root is a
 * RelativeLayout rather than a ConstraintLayout, so getRoot returns that type and bind casts to
 * it. Any other root type fails with ClassCastException.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

public final class DayTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardDay;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView textMonth;

  private DayTabsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardDay,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView textMonth) {
    this.rootView = rootView;
    this.cardDay = cardDay;
    this.tabs = tabs;
    this.textMonth = textMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayTabsBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing child. With cardDay absent, tabs and textMonth are never
    // searched and the message names cardDay.
    missingId: {
      id = R.id.cardDay;
      CardView cardDay = ViewBindings.findChildViewById(rootView, id);
      if (cardDay == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textMonth;
      AppCompatTextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      // The cast happens only after all three children were found.
      return new DayTabsBinding((RelativeLayout) rootView, cardDay, tabs, textMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
