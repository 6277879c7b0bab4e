/*
 * Gives typed, lookup-free access to the views of a generic error dialog: a title, an alert
 * container with its text, an extra text and a button, all under a LinearLayout root. Either
 * inflate overload builds the view tree and hands its root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind resolves every child by id before constructing anything, so a
 * binding either has all its views or is never created.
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

import com.vellarix.crfmobile.R;

/**
 * Every public field is assigned once in the private constructor, which only bind calls after all
 * five views were found.
 */
public final class DialogGenericErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalText;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  private DialogGenericErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalText, @NonNull LinearLayout alert,
      @NonNull TextView alertText, @NonNull Button button, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalText = additionalText;
    this.alert = alert;
    this.alertText = alertText;
    this.button = button;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it without adding the view; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_generic_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.dialog_generic_error_additional_text;
      TextView additionalText = ViewBindings.findChildViewById(rootView, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.dialog_generic_error_alert;
      LinearLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.dialog_generic_error_alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.dialog_generic_error_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_generic_error_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new DialogGenericErrorBinding((LinearLayout) rootView, additionalText, alert,
          alertText, button, title);
    }
    // Turns the numeric id of the missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
