/*
 * Holds typed references to two text views inside a ConstraintLayout root, found once by bind and
 * then read through public final fields. bind checks the views in a fixed order and stops at the
 * first one that is absent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class NamePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPoint;

  private NamePointBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPoint) {
    this.root = rootView;
    this.textName = textName;
    this.textPoint = textPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NamePointBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path. id keeps
    // the value set just before that lookup, so the message names the first missing view:
    // textPoint when textName was found but textPoint was not.
    missingId: {
      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPoint;
      AppCompatTextView textPoint = ViewBindings.findChildViewById(rootView, id);
      if (textPoint == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NamePointBinding((ConstraintLayout) rootView, textName, textPoint);
    }
    // Only a break reaches this line; it never runs after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
