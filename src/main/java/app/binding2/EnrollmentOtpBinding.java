/*
 * Binds the six views of the fragment_enrollment_step_input_otp layout, whose root is a
 * LinearLayout, to final typed fields. The inflate overloads inflate that layout and hand the root
 * to bind, or a caller can bind an existing tree directly. bind checks each id in turn and builds
 * the object only if all are present. Otherwise it throws a NullPointerException that carries the
 * resource name of the first absent id.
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

public final class EnrollmentOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkOtpButton;

  @NonNull
  public final TextView codeNotReceived;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final EditText otpCode;

  @NonNull
  public final TextView otpCodeError;

  @NonNull
  public final TextView retry;

  private EnrollmentOtpBinding(@NonNull LinearLayout rootView, @NonNull Button checkOtpButton,
      @NonNull TextView codeNotReceived, @NonNull TextView messageTextView,
      @NonNull EditText otpCode, @NonNull TextView otpCodeError, @NonNull TextView retry) {
    this.rootView = rootView;
    this.checkOtpButton = checkOtpButton;
    this.codeNotReceived = codeNotReceived;
    this.messageTextView = messageTextView;
    this.otpCode = otpCode;
    this.otpCodeError = otpCodeError;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the single-argument overload, parent only supplies LayoutParams here. It must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_enrollment_step_input_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if otpCode is absent, the first three lookups succeed and id is left at
    // R.id.otpCode. The exception then names that id, and otpCodeError and retry are never
    // searched.
    missingId: {
      id = R.id.checkOtpButton;
      Button checkOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOtpButton == null) {
        break missingId;
      }

      id = R.id.code_not_received;
      TextView codeNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (codeNotReceived == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.otpCode;
      // The view under this id must be an EditText or a subclass. A view of another type throws
      // ClassCastException at this assignment instead of the missing-view error.
      EditText otpCode = ViewBindings.findChildViewById(rootView, id);
      if (otpCode == null) {
        break missingId;
      }

      id = R.id.otpCodeError;
      TextView otpCodeError = ViewBindings.findChildViewById(rootView, id);
      if (otpCodeError == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, which getRoot then returns under that type;
      // another root type throws ClassCastException here.
      return new EnrollmentOtpBinding((LinearLayout) rootView, checkOtpButton, codeNotReceived,
          messageTextView, otpCode, otpCodeError, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
