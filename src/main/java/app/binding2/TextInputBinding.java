/*
 * Binds a text input layout made of an error icon, an underline view, a Material text field and
 * its TextInputLayout wrapper, with the ConstraintLayout root also exposed as container. inflate
 * creates the tree and passes the root to bind. bind finds the four children by ID in order and
 * throws on the first one missing, so a returned binding holds no nulls.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vellarix.crfmobile.R;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final View editLine;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final TextInputLayout inputDescriptionLayout;

  /**
   * The same object as getRoot(), since bind sets both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  private TextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIcon, @NonNull View editLine,
      @NonNull TextInputEditText inputDescription, @NonNull TextInputLayout inputDescriptionLayout,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.editLine = editLine;
    this.inputDescription = inputDescription;
    this.inputDescriptionLayout = inputDescriptionLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.carrefour_textinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.edit_error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.edit_line;
      View editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = R.id.input_description;
      // The assignment casts the found view, so a plain EditText under this ID fails with
      // ClassCastException.
      TextInputEditText inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.input_description_layout;
      TextInputLayout inputDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputDescriptionLayout == null) {
        break missingId;
      }

      // The root is reused as container, because the child search never returns the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TextInputBinding((ConstraintLayout) rootView, errorIcon, editLine,
          inputDescription, inputDescriptionLayout, container);
    }
    // For example, without edit_line the message ends in id/edit_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
