/*
 * Binds one list item row. inflate creates the row layout, and bind pulls out its text view and
 * checkbox, failing fast with a named id if either is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binding for the selnora selection list item; the root must be a ConstraintLayout holding both
 * a text view and a checkbox.
 */
public final class CheckoutSelectionSelnoraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aptv;

  @NonNull
  public final AppCompatCheckBox cb;

  private CheckoutSelectionSelnoraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aptv, @NonNull AppCompatCheckBox cb) {
    this.rootView = rootView;
    this.aptv = aptv;
    this.cb = cb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSelectionSelnoraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent supply layout params. It also
    // keeps the return value as the new row rather than parent, which inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.fragment_checkout_selection_chequezums_bottom_sheet_list_dialog_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSelectionSelnoraItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aptv;
      AppCompatTextView aptv = ViewBindings.findChildViewById(rootView, id);
      if (aptv == null) {
        break missingId;
      }

      id = R.id.cb;
      AppCompatCheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // A root of another class fails this cast only after both lookups succeed, so a missing
      // child is always reported first.
      return new CheckoutSelectionSelnoraItemBinding((ConstraintLayout) rootView, aptv, cb);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
