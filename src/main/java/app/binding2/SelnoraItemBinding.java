/*
 * Binds an item layout whose ConstraintLayout root holds a checkbox and a title label. bind finds
 * the checkbox and then the title. It either returns a binding with both or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SelnoraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox selnoraCheckbox;

  @NonNull
  public final AppCompatTextView selnoraTitle;

  private SelnoraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox selnoraCheckbox, @NonNull AppCompatTextView selnoraTitle) {
    this.rootView = rootView;
    this.selnoraCheckbox = selnoraCheckbox;
    this.selnoraTitle = selnoraTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox id is camelCase and the title id is snake_case; each constant must match the
      // id as written in the layout.
      id = R.id.selnoraCheckbox;
      AppCompatCheckBox selnoraCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selnoraCheckbox == null) {
        break missingId;
      }

      id = R.id.selnora_title;
      AppCompatTextView selnoraTitle = ViewBindings.findChildViewById(rootView, id);
      if (selnoraTitle == null) {
        break missingId;
      }

      // bind sets no listener and no checked state on the checkbox, so reacting to toggles is left
      // to the code holding this binding.
      return new SelnoraItemBinding((ConstraintLayout) rootView, selnoraCheckbox,
          selnoraTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
