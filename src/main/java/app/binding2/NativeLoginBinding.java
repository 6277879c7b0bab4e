/*
 * Binds the login screen layout. inflate builds the view tree from the fragment_native_login
 * resource and always ends by calling bind. bind resolves the children the screen uses into public
 * final fields, so screen code can reach the email and password inputs, the action buttons, the
 * message areas, the fingerprint controls and the embedded web view without searching the tree
 * again. The binding keeps no state beyond these references, which the constructor sets once. bind
 * either returns a complete binding or throws; it never returns a partial one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;

/**
 * Instances come only from bind. The private constructor does no checks of its own, so every
 * argument must come from bind's non-null lookups.
 */
public final class NativeLoginBinding implements ViewBinding {
  /**
   * This is the view bind received. getRoot returns it, and contentRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout customLayoutWebview;

  @NonNull
  public final LinearLayout customTextPolitic;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageButton imageCloseWebView;

  @NonNull
  public final TextView changeUserAction;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout dataContent;

  /**
   * The binding holds the view itself, not its text, so reads always see what is currently typed.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final CustomTextInputLayout emailLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final LinearLayout errorMessage;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final TextView fingerprintAccess;

  /**
   * Typed as a ConstraintLayout, so the view behind this id must be one or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout fingerprintAction;

  @NonNull
  public final ImageView fingerprintImage;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final TextView infoMessageEmailTitle;

  @NonNull
  public final LinearLayout infoMessageLayout;

  @NonNull
  public final Button loginAction;

  /**
   * Not looked up by id: bind fills it with the root itself, so contentRoot and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final EditText password;

  @NonNull
  public final CustomTextInputLayout passwordLayout;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TextView problemsToAccess;

  @NonNull
  public final LinearLayout resetPasswordAction;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button togglePasswordAction;

  @NonNull
  public final LinearLayout togglePasswordContainer;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView textBaseLegal;

  /**
   * A custom web view type. bind requires the webview id to resolve to this class or a subclass of
   * it.
   */
  @NonNull
  public final CarrefourWebView webView;

  /**
   * Stores each reference unchanged. The argument order must match the call at the end of bind.
   * Many neighbouring parameters share a type, for example several TextView and LinearLayout ones,
   * so swapping two of them would still compile but bind the wrong views.
   */
  private NativeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customLayoutWebview, @NonNull LinearLayout customTextPolitic,
      @NonNull LinearLayout emptyLayout, @NonNull ImageButton imageCloseWebView,
      @NonNull TextView changeUserAction, @NonNull LinearLayout container,
      @NonNull LinearLayout dataContent, @NonNull EditText email,
      @NonNull CustomTextInputLayout emailLayout, @NonNull TextView emailTitle,
      @NonNull LinearLayout errorMessage, @NonNull TextView errorSubtitle,
      @NonNull TextView fingerprintAccess, @NonNull ConstraintLayout fingerprintAction,
      @NonNull ImageView fingerprintImage, @NonNull TextView infoMessage,
      @NonNull TextView infoMessageEmailTitle, @NonNull LinearLayout infoMessageLayout,
      @NonNull Button loginAction, @NonNull ConstraintLayout contentRoot,
      @NonNull EditText password, @NonNull CustomTextInputLayout passwordLayout,
      @NonNull TextView passwordTitle, @NonNull TextView problemsToAccess,
      @NonNull LinearLayout resetPasswordAction, @NonNull ScrollView scrollView,
      @NonNull Button togglePasswordAction, @NonNull LinearLayout togglePasswordContainer,
      @NonNull TextView welcomeMessage, @NonNull TextView textBaseLegal,
      @NonNull CarrefourWebView webView) {
    this.root = rootView;
    this.customLayoutWebview = customLayoutWebview;
    this.customTextPolitic = customTextPolitic;
    this.emptyLayout = emptyLayout;
    this.imageCloseWebView = imageCloseWebView;
    this.changeUserAction = changeUserAction;
    this.container = container;
    this.dataContent = dataContent;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.errorMessage = errorMessage;
    this.errorSubtitle = errorSubtitle;
    this.fingerprintAccess = fingerprintAccess;
    this.fingerprintAction = fingerprintAction;
    this.fingerprintImage = fingerprintImage;
    this.infoMessage = infoMessage;
    this.infoMessageEmailTitle = infoMessageEmailTitle;
    this.infoMessageLayout = infoMessageLayout;
    this.loginAction = loginAction;
    this.contentRoot = contentRoot;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordTitle = passwordTitle;
    this.problemsToAccess = problemsToAccess;
    this.resetPasswordAction = resetPasswordAction;
    this.scrollView = scrollView;
    this.togglePasswordAction = togglePasswordAction;
    this.togglePasswordContainer = togglePasswordContainer;
    this.welcomeMessage = welcomeMessage;
    this.textBaseLegal = textBaseLegal;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false). The tree is built detached, with no parent to supply
   * layout params, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static NativeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on every call, so inflate returns the inflated root rather than
    // parent, and bind works on the layout's own root. Passing parent still lets the inflater
    // build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_native_login, parent, false);
    // When the flag is true, parent must be non-null, because the root is added to it by hand
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. On a null result the step breaks out of this block to
    // the throw below, with id still naming the view that was not found. The lookups run in this
    // fixed order, so when several views are absent only the first is reported. A layout lacking
    // both empty_layout and webview reports empty_layout.
    missingId: {
      id = R.id.custom_layout_webview;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here, not the missing-view
      // error.
      LinearLayout customLayoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutWebview == null) {
        break missingId;
      }

      id = R.id.custom_text_politic;
      LinearLayout customTextPolitic = ViewBindings.findChildViewById(rootView, id);
      if (customTextPolitic == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imageCloseWebView;
      ImageButton imageCloseWebView = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseWebView == null) {
        break missingId;
      }

      id = R.id.native_login_change_user_action;
      TextView changeUserAction = ViewBindings.findChildViewById(rootView, id);
      if (changeUserAction == null) {
        break missingId;
      }

      id = R.id.native_login_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.native_login_data_content;
      LinearLayout dataContent = ViewBindings.findChildViewById(rootView, id);
      if (dataContent == null) {
        break missingId;
      }

      id = R.id.native_login_email;
      // Both text inputs and their CustomTextInputLayout wrappers are required. A layout holding
      // only one of the pair fails here or at the wrapper lookup just after.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.native_login_email_layout;
      // The id must resolve to CustomTextInputLayout or a subclass of it.
      CustomTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.native_login_email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.native_login_error_message;
      LinearLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.native_login_error_subtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.native_login_fingerprint_access;
      TextView fingerprintAccess = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintAccess == null) {
        break missingId;
      }

      id = R.id.native_login_fingerprint_action;
      // Unlike most lookups here, this one expects a ConstraintLayout, not a simple widget.
      ConstraintLayout fingerprintAction = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintAction == null) {
        break missingId;
      }

      id = R.id.native_login_fingerprint_image;
      ImageView fingerprintImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImage == null) {
        break missingId;
      }

      id = R.id.native_login_info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.native_login_info_message_email_title;
      TextView infoMessageEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageEmailTitle == null) {
        break missingId;
      }

      id = R.id.native_login_info_message_layout;
      LinearLayout infoMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageLayout == null) {
        break missingId;
      }

      id = R.id.native_login_login_action;
      // This is the last lookup before the root is reused. Every view above has been found once
      // control passes it.
      Button loginAction = ViewBindings.findChildViewById(rootView, id);
      if (loginAction == null) {
        break missingId;
      }

      // The root is reused here without a lookup. This step cannot break, and it leaves id
      // unchanged, so any later failure still reports its own id. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.native_login_password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.native_login_password_layout;
      CustomTextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.native_login_password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.nativeLoginProblemsToAccess;
      TextView problemsToAccess = ViewBindings.findChildViewById(rootView, id);
      if (problemsToAccess == null) {
        break missingId;
      }

      id = R.id.native_login_reset_password_action;
      LinearLayout resetPasswordAction = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordAction == null) {
        break missingId;
      }

      id = R.id.native_login_scrollview;
      // Held as a ScrollView, so the id must resolve to that class or a subclass of it.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.native_login_toggle_password_action;
      Button togglePasswordAction = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordAction == null) {
        break missingId;
      }

      id = R.id.native_login_toggle_password_container;
      LinearLayout togglePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordContainer == null) {
        break missingId;
      }

      id = R.id.native_login_welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.text_base_legal;
      TextView textBaseLegal = ViewBindings.findChildViewById(rootView, id);
      if (textBaseLegal == null) {
        break missingId;
      }

      id = R.id.webview;
      // This is the final lookup. Only when it also succeeds does control reach the constructor.
      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every reference is non-null at this point. root and contentRoot receive the same view.
      return new NativeLoginBinding((ConstraintLayout) rootView, customLayoutWebview,
          customTextPolitic, emptyLayout, imageCloseWebView, changeUserAction, container,
          dataContent, email, emailLayout, emailTitle, errorMessage, errorSubtitle,
          fingerprintAccess, fingerprintAction, fingerprintImage, infoMessage,
          infoMessageEmailTitle, infoMessageLayout, loginAction, contentRoot, password,
          passwordLayout, passwordTitle, problemsToAccess, resetPasswordAction, scrollView,
          togglePasswordAction, togglePasswordContainer, welcomeMessage, textBaseLegal, webView);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its
    // package:type/name form, so the message says which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
