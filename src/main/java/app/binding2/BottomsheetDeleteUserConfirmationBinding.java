/*
 * Binds the bottomsheet_delete_user_confirmation layout: two buttons, a close icon and four text
 * views under a ConstraintLayout root. The inflate overloads create the tree and pass it to bind.
 * bind looks up each child in a fixed order and builds the binding through the private
 * constructor. The first absent child aborts with a NullPointerException carrying that id's
 * resource name, so a caller holding a binding can use every field without null checks.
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

public final class BottomsheetDeleteUserConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final TextView subTitle3;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private BottomsheetDeleteUserConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ImageView closeButton, @NonNull Button returnButton,
      @NonNull TextView subTitle3, @NonNull TextView subtitle, @NonNull TextView textDescription,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.returnButton = returnButton;
    this.subTitle3 = subTitle3;
    this.subtitle = subtitle;
    this.textDescription = textDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeleteUserConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, so the root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeleteUserConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching happens below
    // only when attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_delete_user_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeleteUserConfirmationBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      // Checks run top to bottom, and only the first absent id is reported. If return_button and
      // title were both absent, the message would name only return_button.
      Button acceptButton = ViewBindings.findChildViewById(rootView, R.id.accept_button);
      if (acceptButton == null) {
        id = R.id.accept_button;
        break missingId;
      }

      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        id = R.id.close_button;
        break missingId;
      }

      Button returnButton = ViewBindings.findChildViewById(rootView, R.id.return_button);
      if (returnButton == null) {
        id = R.id.return_button;
        break missingId;
      }

      // The field subTitle3 is bound from R.id.sub_title_3, and subtitle from a separate
      // R.id.subtitle, so the two are distinct views.
      TextView subTitle3 = ViewBindings.findChildViewById(rootView, R.id.sub_title_3);
      if (subTitle3 == null) {
        id = R.id.sub_title_3;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      TextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
      if (textDescription == null) {
        id = R.id.text_description;
        break missingId;
      }

      // The id here comes from the com.appsflyer R class rather than the app's R. The lookup only
      // succeeds if a descendant carries exactly that id value; otherwise id is set to it and bind
      // throws.
      TextView title = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
      if (title == null) {
        id = com.appsflyer.R.id.title;
        break missingId;
      }

      // The root is cast after all seven children are found, so a root of another type throws
      // ClassCastException instead.
      return new BottomsheetDeleteUserConfirmationBinding((ConstraintLayout) rootView, acceptButton,
          closeButton, returnButton, subTitle3, subtitle, textDescription, title);
    }
    // getResourceName resolves the id through the root's Resources, giving a package:type/entry
    // name. For the title case, the package part comes from that id's own resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
