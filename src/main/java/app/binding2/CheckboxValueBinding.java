/*
 * Gives typed access to a checkbox and a text view inside an already inflated layout whose root is
 * a ConstraintLayout. There is no inflate method, so callers inflate the layout themselves and
 * pass the root to bind. bind returns a binding only when both views are found, and throws
 * otherwise.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class CheckboxValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView valueText;

  private CheckboxValueBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkBox,
      @NonNull TextView valueText) {
    this.root = root;
    this.checkBox = checkBox;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckboxValueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still
    // holding the lookup that failed.
    missingId: {
      // This id comes from the com.appsflyer R class imported above. The next lookup names
      // com.vellarix.crfmobile.R explicitly.
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.value_view;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      return new CheckboxValueBinding((ConstraintLayout) rootView, checkBox, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
