/*
 * Gives typed access to the delete_address_dialog layout, a ConstraintLayout root holding four
 * text views. Both inflate overloads end in bind, which looks up accept, cancel, message and title
 * in that order and throws at the first one missing, naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DeleteAddressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DeleteAddressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accept,
      @NonNull TextView cancel, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.cancel = cancel;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so bind gets the inflated
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.delete_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAddressDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The message and title ids come from another package's R class, not the app's; the lookup
      // matches on the int value alone, so a child is found only if it carries that same id.
      id = com.appsflyer.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new DeleteAddressDialogBinding((ConstraintLayout) rootView, accept, cancel, message,
          title);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
