/*
 * Wraps a checkable row whose root is a ConstraintLayout. bind resolves the check box, body, image
 * and name text and holds them in final fields. Lookups stop at the first absent view and report
 * its resource name in a NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView tvName;

  private CheckableItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView tvName) {
    this.root = rootView;
    this.checkbox = checkbox;
    this.clBody = clBody;
    this.container = container;
    this.image = image;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the shared error path after the block reports
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself. container and getRoot() therefore
      // return the same object, and this step can never fail.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CheckableItemBinding((ConstraintLayout) rootView, checkbox, clBody, container,
          image, tvName);
    }
    // Example: if the check box is found but clBody is not, the break leaves id set to the clBody
    // ID and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
