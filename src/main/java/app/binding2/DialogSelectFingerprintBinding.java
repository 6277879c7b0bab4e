/*
 * Binds the fingerprint selection dialog layout, dialog_select_fingerprint, whose root is a
 * LinearLayout. The inflate overloads create the tree and defer to bind. bind finds the
 * fingerprintKo text, OK button, icon, message, title, toolbar, and the toolbar's close and logo
 * images by ID, then builds the binding. A missing view stops the search and throws with that
 * view's resource name. The toolbar's children are searched from the dialog root, not from the
 * toolbar.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DialogSelectFingerprintBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers get the concrete type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fingerprintKo;

  /**
   * Found under dialog_fingerprint__ok, whose name has a double underscore; renaming that ID in
   * the layout requires changing the lookup in bind as well.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView logo;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private DialogSelectFingerprintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fingerprintKo, @NonNull Button okButton, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ImageView close, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.fingerprintKo = fingerprintKo;
    this.okButton = okButton;
    this.icon = icon;
    this.message = message;
    this.title = title;
    this.toolbar = toolbar;
    this.close = close;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so that bind receives the dialog root; attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFingerprintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one assigns id before searching, so the exception
    // always names the first missing view.
    missingId: {
      id = R.id.dialog_fingerprint_ko;
      TextView fingerprintKo = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintKo == null) {
        break missingId;
      }

      id = R.id.dialog_fingerprint__ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the rootView field type.
      return new DialogSelectFingerprintBinding((LinearLayout) rootView, fingerprintKo, okButton,
          icon, message, title, toolbar, close, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
