/*
 * Wraps the dialog_show_info layout in an object with one final field per child view, so dialog
 * code can fill in text and wire up buttons directly. Both inflate overloads lead to bind. bind
 * resolves eight child ids under the root and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DialogShowInfoBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and it is what a dialog or parent should display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button okBlueButton;

  @NonNull
  public final Button okWhiteButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView submessageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button whiteBorderButton;

  private DialogShowInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button okBlueButton,
      @NonNull Button okWhiteButton, @NonNull ImageView closeIcon, @NonNull TextView messageText,
      @NonNull TextView submessageText, @NonNull TextView titleText,
      @NonNull Button whiteBorderButton) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.okBlueButton = okBlueButton;
    this.okWhiteButton = okWhiteButton;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
    this.submessageText = submessageText;
    this.titleText = titleText;
    this.whiteBorderButton = whiteBorderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached; the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the addView below does the attaching. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_show_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowInfoBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that lookup's id, so the error below
    // names the right view.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_button_ok_blue;
      Button okBlueButton = ViewBindings.findChildViewById(rootView, id);
      if (okBlueButton == null) {
        break missingId;
      }

      id = R.id.dialog_button_ok_white;
      Button okWhiteButton = ViewBindings.findChildViewById(rootView, id);
      if (okWhiteButton == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.dialog_submessage;
      TextView submessageText = ViewBindings.findChildViewById(rootView, id);
      if (submessageText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialog_white_border_button;
      Button whiteBorderButton = ViewBindings.findChildViewById(rootView, id);
      if (whiteBorderButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogShowInfoBinding((ConstraintLayout) rootView, buttonsContainer, okBlueButton,
          okWhiteButton, closeIcon, messageText, submessageText, titleText, whiteBorderButton);
    }
    // The message carries the full resource name, for example one ending in id/dialog_close when
    // the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
