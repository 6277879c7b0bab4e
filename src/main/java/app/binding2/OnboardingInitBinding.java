/*
 * Binds the onboarding start screen: a welcome image, title and subtitle, an amount with its
 * detail, a coupon container, and login and register buttons in their containers. inflate builds
 * the tree from the layout resource and bind resolves thirteen children by id, plus the root,
 * which it exposes as rootContainer. The private constructor stores all fourteen views only after
 * each lookup has succeeded; otherwise bind throws a NullPointerException naming the first missing
 * id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for the 'fragment_onboarding_init' layout file.
 */
public final class OnboardingInitBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the bottomContainer id; like every public field here it is never null once bind
   * returns.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Filled from the tv_amount id, and shown next to amountDetailText, which comes from
   * tv_amount_detail.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountDetailText;

  /**
   * A plain Button, found under the login_button id; it is separate from loginButtonContainer,
   * which comes from cl_login_button.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout loginButtonContainer;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Filled from the cl_uptake_coupon id, so the field name and the id name differ.
   */
  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final ImageView welcomeImage;

  @NonNull
  public final LinearLayout descriptionLayout;

  /**
   * A plain Button found under the register_button id.
   */
  @NonNull
  public final Button registerButton;

  /**
   * The same object as the root that getRoot returns, taken directly in bind rather than looked
   * up.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Filled from the tvWelcomeSubitle id as spelled, so renaming that id in the layout means
   * changing bind too.
   */
  @NonNull
  public final AppCompatTextView welcomeSubtitleText;

  @NonNull
  public final AppCompatTextView welcomeTitleText;

  /**
   * Filled from the vShape id and typed only as View, so any view class under that id satisfies
   * the lookup.
   */
  @NonNull
  public final View shapeView;

  /**
   * The parameter order matches the order of steps in bind, with rootContainer placed where its
   * cast appears, and not the order the fields are declared in.
   */
  private OnboardingInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout loginButtonContainer,
      @NonNull ConstraintLayout titleContainer, @NonNull ConstraintLayout couponContainer,
      @NonNull ImageView welcomeImage, @NonNull Button loginButton,
      @NonNull LinearLayout descriptionLayout, @NonNull Button registerButton,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView amountText,
      @NonNull TextView amountDetailText, @NonNull AppCompatTextView welcomeSubtitleText,
      @NonNull AppCompatTextView welcomeTitleText, @NonNull View shapeView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.loginButtonContainer = loginButtonContainer;
    this.titleContainer = titleContainer;
    this.couponContainer = couponContainer;
    this.welcomeImage = welcomeImage;
    this.loginButton = loginButton;
    this.descriptionLayout = descriptionLayout;
    this.registerButton = registerButton;
    this.rootContainer = rootContainer;
    this.amountText = amountText;
    this.amountDetailText = amountDetailText;
    this.welcomeSubtitleText = welcomeSubtitleText;
    this.welcomeTitleText = welcomeTitleText;
    this.shapeView = shapeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingInitBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Thirteen lookups run in sequence and the first null breaks out; if cl_login_button is
    // present but clTitle is missing, the message names clTitle and nothing after it is searched.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_login_button;
      ConstraintLayout loginButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonContainer == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.cl_uptake_coupon;
      ConstraintLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.ivWelcome;
      ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.lyDescription;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the
      // children of rootView; a root that is not a ConstraintLayout throws here, before the
      // remaining text lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_amount_detail;
      TextView amountDetailText = ViewBindings.findChildViewById(rootView, id);
      if (amountDetailText == null) {
        break missingId;
      }

      id = R.id.tvWelcomeSubitle;
      AppCompatTextView welcomeSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitleText == null) {
        break missingId;
      }

      id = R.id.tvWelcomeTitle;
      AppCompatTextView welcomeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleText == null) {
        break missingId;
      }

      id = R.id.vShape;
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as rootContainer, so both fields refer to
      // one view.
      return new OnboardingInitBinding((ConstraintLayout) rootView, bottomContainer,
          loginButtonContainer, titleContainer, couponContainer, welcomeImage, loginButton,
          descriptionLayout, registerButton, rootContainer, amountText, amountDetailText,
          welcomeSubtitleText, welcomeTitleText, shapeView);
    }
    // Reached only through a break, so id is the failed lookup, which getResourceName turns into a
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
