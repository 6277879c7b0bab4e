/*
 * Binds a layout with two radio buttons, each in its own ConstraintLayout container, a reset
 * button, a back-to-login text view inside a LinearLayout, an arrow image and a LinearLayout
 * container. inflate creates the tree and passes it to bind, which looks up all nine children in
 * field order and throws at the first missing one, naming its resource. The radio buttons are
 * separate fields, so any rule that only one is checked at a time must come from the layout or
 * from callers. Once built, the binding only holds fixed references to these views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentSendOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Resolved through a library's R class rather than the app's, so it matches only if the layout's
   * view uses that same ID value.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final RadioButton emailRadioButton;

  @NonNull
  public final TextView gobackLogin;

  @NonNull
  public final LinearLayout gobackLoginContainer;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final Button resetPassButton;

  @NonNull
  public final RadioButton smsRadioButton;

  /**
   * Private, so bind is the only path to an instance, and only after all nine lookups succeed.
   */
  private FragmentSendOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout container, @NonNull ConstraintLayout emailContainer,
      @NonNull RadioButton emailRadioButton, @NonNull TextView gobackLogin,
      @NonNull LinearLayout gobackLoginContainer, @NonNull ConstraintLayout phoneContainer,
      @NonNull Button resetPassButton, @NonNull RadioButton smsRadioButton) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.emailContainer = emailContainer;
    this.emailRadioButton = emailRadioButton;
    this.gobackLogin = gobackLogin;
    this.gobackLoginContainer = gobackLoginContainer;
    this.phoneContainer = phoneContainer;
    this.resetPassButton = resetPassButton;
    this.smsRadioButton = smsRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root built without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by hand below, which needs a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.fragment_send_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing lookup's ID and skips straight to the throw after the
    // block.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Because this ID comes from another R class, a layout whose container uses the app's own ID
      // of that name would not be found and would throw here.
      id = com.appsflyer.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_radio_button;
      // The declared RadioButton type sets the generic lookup's cast, so another view class at
      // this ID fails with ClassCastException, not null.
      RadioButton emailRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (emailRadioButton == null) {
        break missingId;
      }

      id = R.id.goback_login;
      TextView gobackLogin = ViewBindings.findChildViewById(rootView, id);
      if (gobackLogin == null) {
        break missingId;
      }

      id = R.id.goback_login_container;
      LinearLayout gobackLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (gobackLoginContainer == null) {
        break missingId;
      }

      id = R.id.phone_container;
      ConstraintLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.reset_pass_button;
      Button resetPassButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPassButton == null) {
        break missingId;
      }

      id = R.id.sms_radio_button;
      RadioButton smsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (smsRadioButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast throws otherwise, even with all nine
      // children found.
      return new FragmentSendOtpBinding((ConstraintLayout) rootView, arrow, container,
          emailContainer, emailRadioButton, gobackLogin, gobackLoginContainer, phoneContainer,
          resetPassButton, smsRadioButton);
    }
    // If only sms_radio_button is absent, the eight earlier lookups succeed and the message names
    // sms_radio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
