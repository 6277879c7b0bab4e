/*
 * Binds the custom action dialog layout: a ConstraintLayout root with an action container, its
 * text and check icon, a message text, a close icon and a return text. bind checks six ids in a
 * fixed order. It builds the holder only when every one of them resolves, and otherwise reports
 * the first id that is missing. Both inflate overloads are thin wrappers that inflate the layout
 * and delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DialogCustomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView dialogCustomActionText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView returnText;

  private DialogCustomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButton, @NonNull TextView actionText,
      @NonNull ImageView checkIcon, @NonNull TextView dialogCustomActionText,
      @NonNull ImageView closeIcon, @NonNull TextView returnText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.checkIcon = checkIcon;
    this.dialogCustomActionText = dialogCustomActionText;
    this.closeIcon = closeIcon;
    this.returnText = returnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens by hand next, so parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_custom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomActionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id when the view is missing.
    int id;
    // The order of the six checks decides which id the error names when several are missing: the
    // action button is checked first, the return text last.
    missingId: {
      id = R.id.action_button;
      ConstraintLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own, so the layout's view must
      // carry exactly that id for the lookup to succeed.
      id = com.appsflyer.R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.check;
      // The field is named checkIcon but is bound from the id check; renaming either one breaks
      // this lookup.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.dialog_custom_action_text;
      TextView dialogCustomActionText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomActionText == null) {
        break missingId;
      }

      id = R.id.icClose;
      // Bound from the id icClose, not from a name matching the field.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.return_text;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a wrong root type shows up as a
      // ClassCastException and not as a missing-view error.
      return new DialogCustomActionBinding((ConstraintLayout) rootView, actionButton, actionText,
          checkIcon, dialogCustomActionText, closeIcon, returnText);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
