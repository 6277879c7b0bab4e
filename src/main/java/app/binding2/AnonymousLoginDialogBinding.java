/*
 * Wraps the dialog_anonymous_login layout so callers get its close icon, title, keep-browsing text
 * and yes button as typed fields instead of repeated lookups. Callers either inflate, which builds
 * the view tree and then binds it, or bind a tree they already have. Both paths end in bind, which
 * checks each required child and throws NullPointerException naming the first one that is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AnonymousLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView keepBrowsingText;

  @NonNull
  public final Button yesButton;

  private AnonymousLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView dialogTitle,
      @NonNull TextView keepBrowsingText, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogTitle = dialogTitle;
    this.keepBrowsingText = keepBrowsingText;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnonymousLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnonymousLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. The parent only supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_anonymous_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so a
      // parent is required whenever attachment is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnonymousLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.custom_anonymous_dialog_close;
      // Lookups run in field order. If the close icon and title are found but keep_browsing is
      // not, id still holds R.id.keep_browsing when the block is left.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.custom_anonymous_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.keep_browsing;
      TextView keepBrowsingText = ViewBindings.findChildViewById(rootView, id);
      if (keepBrowsingText == null) {
        break missingId;
      }

      id = R.id.shop_detail_yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new AnonymousLoginDialogBinding((ConstraintLayout) rootView, closeIcon, dialogTitle,
          keepBrowsingText, yesButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
