/*
 * Binds a recover bottom sheet whose root is a ConstraintLayout. inflate builds the view tree from
 * the layout resource and delegates to bind. bind finds five required children and stores them
 * with the root in final fields. A missing child stops binding with an exception naming the first
 * id that failed.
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

import com.appsflyer.R;

/**
 * Binding for the recover bottom sheet. Ids come from two R classes: the com.appsflyer R import
 * and the fully qualified com.vellarix.crfmobile R.
 */
public final class SelnoraRecoverSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button recoverButton;

  @NonNull
  public final TextView title;

  private SelnoraRecoverSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView closeButton, @NonNull ImageView image,
      @NonNull Button recoverButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.image = image;
    this.recoverButton = recoverButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraRecoverSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root's XML layout params are not applied, and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraRecoverSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the sheet's own root rather than parent. parent
    // only lends layout params, and any attaching happens just below.
    View root = inflater.inflate(com.vellarix.crfmobile.R.layout.bottom_sheet_selnora_recover,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraRecoverSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each id is resolved against whichever R class its line names. Lookups run in the order
    // cancel, close, image, recover, title, and the first null stops the search.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recover;
      Button recoverButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SelnoraRecoverSheetBinding((ConstraintLayout) rootView, cancelButton,
          closeButton, image, recoverButton, title);
    }
    // For example, if cancel_button and close_button are found but image is not, id holds
    // R.id.image from the imported R, and getResourceName turns it into the resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
