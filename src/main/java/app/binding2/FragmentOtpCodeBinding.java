/*
 * Holds typed references to the fourteen views of the fragment_otp_code layout under a
 * LinearLayout root. These are a code input, a check button, header and message texts, resend and
 * not-received texts, and containers for the timer, error and success states. inflate creates the
 * tree from the layout and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves each child in a fixed sequence and throws at the first missing one, so
 * callers never receive a binding with only some fields set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentOtpCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkOtpButton;

  @NonNull
  public final TextView codeNotReceived;

  @NonNull
  public final TextView headerText;

  /**
   * Looked up by the loginInfoLinearLayout ID; the field name differs from the ID, so search the
   * layout for that ID.
   */
  @NonNull
  public final LinearLayout loginInfoLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText otpCode;

  @NonNull
  public final TextView otpCodeAvailabilityText;

  @NonNull
  public final TextView otpCodeAvailabilityTime;

  @NonNull
  public final LinearLayout otpCodeErrorMessage;

  @NonNull
  public final TextView otpCodeErrorText;

  @NonNull
  public final TextView otpCodeErrorTitle;

  @NonNull
  public final TextView otpCodeResend;

  @NonNull
  public final LinearLayout otpCodeSuccessMessage;

  @NonNull
  public final LinearLayout otpCodeTimerContainer;

  private FragmentOtpCodeBinding(@NonNull LinearLayout rootView, @NonNull Button checkOtpButton,
      @NonNull TextView codeNotReceived, @NonNull TextView headerText,
      @NonNull LinearLayout loginInfoLayout, @NonNull TextView message,
      @NonNull EditText otpCode, @NonNull TextView otpCodeAvailabilityText,
      @NonNull TextView otpCodeAvailabilityTime, @NonNull LinearLayout otpCodeErrorMessage,
      @NonNull TextView otpCodeErrorText, @NonNull TextView otpCodeErrorTitle,
      @NonNull TextView otpCodeResend, @NonNull LinearLayout otpCodeSuccessMessage,
      @NonNull LinearLayout otpCodeTimerContainer) {
    this.rootView = rootView;
    this.checkOtpButton = checkOtpButton;
    this.codeNotReceived = codeNotReceived;
    this.headerText = headerText;
    this.loginInfoLayout = loginInfoLayout;
    this.message = message;
    this.otpCode = otpCode;
    this.otpCodeAvailabilityText = otpCodeAvailabilityText;
    this.otpCodeAvailabilityTime = otpCodeAvailabilityTime;
    this.otpCodeErrorMessage = otpCodeErrorMessage;
    this.otpCodeErrorText = otpCodeErrorText;
    this.otpCodeErrorTitle = otpCodeErrorTitle;
    this.otpCodeResend = otpCodeResend;
    this.otpCodeSuccessMessage = otpCodeSuccessMessage;
    this.otpCodeTimerContainer = otpCodeTimerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentOtpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root using parent's layout params
    // without adding it; attaching happens on the next lines. If attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_otp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentOtpCodeBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in field order, and id is reassigned before each one so the error path
    // reports the lookup that failed. For example, if otp_code_resend is missing, the first eleven
    // lookups succeed and the message names otp_code_resend.
    missingId: {
      id = R.id.check_otp_button;
      Button checkOtpButton = ViewBindings.findChildViewById(rootView, R.id.check_otp_button);
      if (checkOtpButton == null) {
        break missingId;
      }

      id = R.id.code_not_received;
      TextView codeNotReceived = ViewBindings.findChildViewById(rootView, R.id.code_not_received);
      if (codeNotReceived == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.loginInfoLinearLayout;
      LinearLayout loginInfoLayout = ViewBindings.findChildViewById(rootView, R.id.loginInfoLinearLayout);
      if (loginInfoLayout == null) {
        break missingId;
      }

      // This ID comes from a library's R class, not the app's R; the layout's view must be
      // declared with this same ID for the lookup to succeed.
      id = com.appsflyer.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.otp_code;
      EditText otpCode = ViewBindings.findChildViewById(rootView, R.id.otp_code);
      if (otpCode == null) {
        break missingId;
      }

      id = R.id.otp_code_availability_text;
      TextView otpCodeAvailabilityText = ViewBindings.findChildViewById(rootView, R.id.otp_code_availability_text);
      if (otpCodeAvailabilityText == null) {
        break missingId;
      }

      id = R.id.otp_code_availability_time;
      TextView otpCodeAvailabilityTime = ViewBindings.findChildViewById(rootView, R.id.otp_code_availability_time);
      if (otpCodeAvailabilityTime == null) {
        break missingId;
      }

      id = R.id.otp_code_error_message;
      LinearLayout otpCodeErrorMessage = ViewBindings.findChildViewById(rootView, R.id.otp_code_error_message);
      if (otpCodeErrorMessage == null) {
        break missingId;
      }

      id = R.id.otp_code_error_text;
      TextView otpCodeErrorText = ViewBindings.findChildViewById(rootView, R.id.otp_code_error_text);
      if (otpCodeErrorText == null) {
        break missingId;
      }

      id = R.id.otp_code_error_title;
      TextView otpCodeErrorTitle = ViewBindings.findChildViewById(rootView, R.id.otp_code_error_title);
      if (otpCodeErrorTitle == null) {
        break missingId;
      }

      id = R.id.otp_code_resend;
      TextView otpCodeResend = ViewBindings.findChildViewById(rootView, R.id.otp_code_resend);
      if (otpCodeResend == null) {
        break missingId;
      }

      id = R.id.otp_code_success_message;
      LinearLayout otpCodeSuccessMessage = ViewBindings.findChildViewById(rootView, R.id.otp_code_success_message);
      if (otpCodeSuccessMessage == null) {
        break missingId;
      }

      id = R.id.otp_code_timer_container;
      LinearLayout otpCodeTimerContainer = ViewBindings.findChildViewById(rootView, R.id.otp_code_timer_container);
      if (otpCodeTimerContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The arguments must follow the constructor's parameter
      // order, because many of them share the types TextView and LinearLayout, so a swap would
      // still compile.
      return new FragmentOtpCodeBinding((LinearLayout) rootView, checkOtpButton, codeNotReceived,
          headerText, loginInfoLayout, message, otpCode, otpCodeAvailabilityText,
          otpCodeAvailabilityTime, otpCodeErrorMessage, otpCodeErrorText, otpCodeErrorTitle,
          otpCodeResend, otpCodeSuccessMessage, otpCodeTimerContainer);
    }
    // Reached only through a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
