/*
 * Binds the fragment_enrollment_step_success_end layout, which holds two nested ConstraintLayouts,
 * successLayout and securityLayout, plus the animated check icon, card image and number, four
 * single-digit EditTexts, a fingerprint switch row and the finish, security and add-more-cards
 * controls. Both inflate overloads route into bind, which searches for each of the twenty child
 * views by id in alphabetical field order and constructs the binding only when all of them are
 * found. Two ids, message and title, are taken from the com.appsflyer R class, not the app's own,
 * so the layout's views must carry those exact id values.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellarix.crfmobile.R;

public final class EnrollmentSuccessBinding implements ViewBinding {
  /**
   * Outer view of the layout, distinct from the successLayout and securityLayout containers nested
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMoreCards;

  @NonNull
  public final ImageView card;

  @NonNull
  public final TextView cardNumber;

  /**
   * A LottieAnimationView, so the layout needs the Lottie library on the classpath for this lookup
   * and cast to succeed.
   */
  @NonNull
  public final LottieAnimationView checkIcon;

  @NonNull
  public final LinearLayout digitsContainer;

  @NonNull
  public final LinearLayout fingerprintEnable;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final TextView fingerprintText;

  @NonNull
  public final Button finishButton;

  /**
   * One of four EditTexts, each holding a single digit; they are separate fields, so code reading
   * the full value must join first, second, third and fourth itself.
   */
  @NonNull
  public final EditText firstDigitContainer;

  @NonNull
  public final EditText fourthDigitContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText secondDigitContainer;

  @NonNull
  public final Button securityButton;

  /**
   * Nested container found by id below the root; it is not the root itself even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout securityLayout;

  @NonNull
  public final TextView securityMessage;

  @NonNull
  public final TextView securityTitle;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final EditText thirdDigitContainer;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after confirming each of the twenty child views exists.
   */
  private EnrollmentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMoreCards, @NonNull ImageView card, @NonNull TextView cardNumber,
      @NonNull LottieAnimationView checkIcon, @NonNull LinearLayout digitsContainer,
      @NonNull LinearLayout fingerprintEnable, @NonNull SwitchCompat fingerprintSwitch,
      @NonNull TextView fingerprintText, @NonNull Button finishButton,
      @NonNull EditText firstDigitContainer, @NonNull EditText fourthDigitContainer,
      @NonNull TextView message, @NonNull EditText secondDigitContainer,
      @NonNull Button securityButton, @NonNull ConstraintLayout securityLayout,
      @NonNull TextView securityMessage, @NonNull TextView securityTitle,
      @NonNull ConstraintLayout successLayout, @NonNull EditText thirdDigitContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addMoreCards = addMoreCards;
    this.card = card;
    this.cardNumber = cardNumber;
    this.checkIcon = checkIcon;
    this.digitsContainer = digitsContainer;
    this.fingerprintEnable = fingerprintEnable;
    this.fingerprintSwitch = fingerprintSwitch;
    this.fingerprintText = fingerprintText;
    this.finishButton = finishButton;
    this.firstDigitContainer = firstDigitContainer;
    this.fourthDigitContainer = fourthDigitContainer;
    this.message = message;
    this.secondDigitContainer = secondDigitContainer;
    this.securityButton = securityButton;
    this.securityLayout = securityLayout;
    this.securityMessage = securityMessage;
    this.securityTitle = securityTitle;
    this.successLayout = successLayout;
    this.thirdDigitContainer = thirdDigitContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes are not resolved
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_enrollment_step_success_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a lookup returns null the break leaves id
    // pointing at that missing view.
    missingId: {
      id = R.id.add_more_cards;
      TextView addMoreCards = ViewBindings.findChildViewById(rootView, id);
      if (addMoreCards == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.check_icon;
      LottieAnimationView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.digits_container;
      LinearLayout digitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitsContainer == null) {
        break missingId;
      }

      id = R.id.fingerprint_enable;
      LinearLayout fingerprintEnable = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintEnable == null) {
        break missingId;
      }

      id = R.id.fingerprintSwitch;
      SwitchCompat fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.fingerprint_text;
      TextView fingerprintText = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintText == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Digits are searched first, fourth, second, third, following field names, so if both second
      // and fourth are missing, the error names fourthDigitContainer.
      id = R.id.firstDigitContainer;
      EditText firstDigitContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitContainer == null) {
        break missingId;
      }

      id = R.id.fourthDigitContainer;
      EditText fourthDigitContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthDigitContainer == null) {
        break missingId;
      }

      // Id constant from the com.appsflyer R class; the layout's message view must use that same
      // numeric id or this lookup returns null.
      id = com.appsflyer.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.secondDigitContainer;
      EditText secondDigitContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitContainer == null) {
        break missingId;
      }

      id = R.id.securityButton;
      Button securityButton = ViewBindings.findChildViewById(rootView, id);
      if (securityButton == null) {
        break missingId;
      }

      id = R.id.securityLayout;
      ConstraintLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityLayout == null) {
        break missingId;
      }

      id = R.id.security_message;
      TextView securityMessage = ViewBindings.findChildViewById(rootView, id);
      if (securityMessage == null) {
        break missingId;
      }

      id = R.id.security_title;
      TextView securityTitle = ViewBindings.findChildViewById(rootView, id);
      if (securityTitle == null) {
        break missingId;
      }

      id = R.id.successLayout;
      ConstraintLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.thirdDigitContainer;
      EditText thirdDigitContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdDigitContainer == null) {
        break missingId;
      }

      // Like message, this id comes from com.appsflyer.R, and it is the last lookup, so all other
      // views were found before it is checked.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twenty lookups pass; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new EnrollmentSuccessBinding((ConstraintLayout) rootView, addMoreCards, card,
          cardNumber, checkIcon, digitsContainer, fingerprintEnable, fingerprintSwitch,
          fingerprintText, finishButton, firstDigitContainer, fourthDigitContainer, message,
          secondDigitContainer, securityButton, securityLayout, securityMessage, securityTitle,
          successLayout, thirdDigitContainer, title);
    }
    // For example, a missing securityButton leaves id as R.id.securityButton, which
    // getResourceName renders as <package>:id/securityButton inside the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
