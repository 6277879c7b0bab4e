/*
 * Binds R.layout.dialog_config_fingerprint, a LinearLayout holding a toolbar with close and logo
 * images, plus an icon, a title, a message and an OK button. inflate builds the tree and hands the
 * root to bind, which finds all seven children in a fixed order. The binding exists only when
 * every child is present; otherwise a NullPointerException names the first missing id.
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

public final class FingerprintConfigDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.dialog_fingerprint_config_ok.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * toolbar, toolbarClose and toolbarLogo are all searched from rootView rather than from each
   * other, so they can sit at any depth below the root.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final ImageView toolbarLogo;

  private FingerprintConfigDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull Toolbar toolbar, @NonNull ImageView toolbarClose,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. The root is attached by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_config_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FingerprintConfigDialogBinding.bind(root);
  }

  @NonNull
  public static FingerprintConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id and then searches. For example, if only dialog_title is missing, the
      // first three lookups pass and the break leaves id at R.id.dialog_title.
      id = R.id.dialog_fingerprint_config_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      ImageView toolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClose == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root cast runs only here, after all seven lookups, so a missing child is reported
      // before a root that is not a LinearLayout.
      return new FingerprintConfigDialogBinding((LinearLayout) rootView, okButton, dialogIcon,
          dialogMessage, dialogTitle, toolbar, toolbarClose, toolbarLogo);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
