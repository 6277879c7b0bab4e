/*
 * Binds a dialog layout holding a Lottie animation, a close button and a message text to typed
 * fields, so callers use them without their own lookups. The inflate overloads build the hierarchy
 * from the layout resource and pass its root to bind. bind resolves each child by id and returns a
 * filled binding, or throws naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellarix.crfmobile.R;

public final class AnimatedInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView checkIcon;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView message;

  private AnimatedInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView checkIcon, @NonNull Button closeButton,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.closeButton = closeButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so no parent layout params are applied
    // to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked, so that bind gets the inflated root. With attach
    // on, inflate would return the parent instead. Attaching is done by hand just below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_animated_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // absent and the code after the block can report it.
    missingId: {
      id = R.id.checkIcon;
      LottieAnimationView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id is taken from a different R class than the other two lookups.
      id = com.appsflyer.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new AnimatedInfoDialogBinding((LinearLayout) rootView, checkIcon, closeButton,
          message);
    }
    // Only reached by a break; turns the numeric id left in id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
