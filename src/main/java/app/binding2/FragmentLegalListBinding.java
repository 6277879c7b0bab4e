/*
 * Binds the fragment_legal_list layout. inflate builds the tree, and bind finds an arrow icon plus
 * four icon and layout pairs by id, building the instance only when all nine exist. getRoot
 * returns the ConstraintLayout root, and a missing child ends binding with a NullPointerException
 * naming its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentLegalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each icon field is paired by name with a ConstraintLayout field, but bind looks every one up
   * separately from the root, so nothing here requires an icon to sit inside its layout.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView cookiesConfigIcon;

  @NonNull
  public final ConstraintLayout cookiesConfigLayout;

  @NonNull
  public final ImageView cookiesIcon;

  @NonNull
  public final ConstraintLayout cookiesLayout;

  @NonNull
  public final ImageView legalIcon;

  @NonNull
  public final ConstraintLayout legalLayout;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final ConstraintLayout securityLayout;

  private FragmentLegalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView cookiesConfigIcon,
      @NonNull ConstraintLayout cookiesConfigLayout, @NonNull ImageView cookiesIcon,
      @NonNull ConstraintLayout cookiesLayout, @NonNull ImageView legalIcon,
      @NonNull ConstraintLayout legalLayout, @NonNull ImageView securityIcon,
      @NonNull ConstraintLayout securityLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.cookiesConfigIcon = cookiesConfigIcon;
    this.cookiesConfigLayout = cookiesConfigLayout;
    this.cookiesIcon = cookiesIcon;
    this.cookiesLayout = cookiesLayout;
    this.legalIcon = legalIcon;
    this.legalLayout = legalLayout;
    this.securityIcon = securityIcon;
    this.securityLayout = securityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to it happens in the next step,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_legal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The nine lookups run in field order, and the first null breaks out with id naming that view.
    // For example, with cookies_icon absent, the report names cookies_icon even if later ids are
    // missing too.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.cookies_config_icon;
      ImageView cookiesConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (cookiesConfigIcon == null) {
        break missingId;
      }

      id = R.id.cookies_config_layout;
      ConstraintLayout cookiesConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (cookiesConfigLayout == null) {
        break missingId;
      }

      id = R.id.cookies_icon;
      ImageView cookiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (cookiesIcon == null) {
        break missingId;
      }

      id = R.id.cookies_layout;
      ConstraintLayout cookiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (cookiesLayout == null) {
        break missingId;
      }

      id = R.id.legal_icon;
      ImageView legalIcon = ViewBindings.findChildViewById(rootView, id);
      if (legalIcon == null) {
        break missingId;
      }

      id = R.id.legal_layout;
      ConstraintLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.security_icon;
      ImageView securityIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.security_layout;
      ConstraintLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityLayout == null) {
        break missingId;
      }

      // Every child was found; the root is cast directly, so a layout whose root element is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentLegalListBinding((ConstraintLayout) rootView, arrowIcon, cookiesConfigIcon,
          cookiesConfigLayout, cookiesIcon, cookiesLayout, legalIcon, legalLayout, securityIcon,
          securityLayout);
    }
    // Reached only through a break; the int id becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
