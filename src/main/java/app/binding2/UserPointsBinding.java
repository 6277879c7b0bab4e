/*
 * Binds an existing ConstraintLayout root and its two required text views, name and points, into a
 * holder with final fields. bind checks textName before textPoint and throws NullPointerException
 * naming the first id it finds missing.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class UserPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPoint;

  private UserPointsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPoint) {
    this.root = root;
    this.textName = textName;
    this.textPoint = textPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserPointsBinding bind(@NonNull View rootView) {
    int id;
    // If textName is found but textPoint is not, id already holds R.id.textPoint at the break, so
    // the message names textPoint.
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new UserPointsBinding((ConstraintLayout) rootView, textName, textPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
