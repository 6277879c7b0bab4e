/*
 * Binds a small edit-text layout made of a text field, an error icon and an underline view under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which checks the three
 * children and wraps them together with the root. Only the three-argument inflate exists here, so
 * every caller must state whether to attach the root to a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CarrefourEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editDescription;

  @NonNull
  public final ImageView editErrorIcon;

  @NonNull
  public final View editLine;

  /**
   * The same object as rootView. It is exposed as a public field, whereas rootView itself is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  private CarrefourEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editDescription, @NonNull ImageView editErrorIcon,
      @NonNull View editLine, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.editDescription = editDescription;
    this.editErrorIcon = editErrorIcon;
    this.editLine = editLine;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrefourEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.carrefour_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CarrefourEditTextBinding.bind(root);
  }

  @NonNull
  public static CarrefourEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_description;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.edit_error_icon;
      ImageView editErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (editErrorIcon == null) {
        break missingId;
      }

      id = R.id.edit_line;
      // Looked up as a plain View, so a view of any type under edit_line passes the check.
      View editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, so a missing child is reported before
      // a root that is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CarrefourEditTextBinding((ConstraintLayout) rootView, editDescription,
          editErrorIcon, editLine, container);
    }
    // Reached only through a break. id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
