/*
 * Wraps an inflated bottom sheet layout and holds direct references to its seven named child
 * views, so callers reach them without repeated id lookups. Either inflate overload builds the
 * view hierarchy from the layout resource and hands it to bind. bind finds each child in a fixed
 * order and builds the instance only when all of them are present. A missing child stops
 * construction with a NullPointerException naming that id, so any binding that is returned carries
 * every field non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binding for bottomsheet_accept_selnora; two of its ids come from the com.appsflyer R class,
 * not the app's own.
 */
public final class AcceptSelnoraBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it was given to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView laterButton;

  @NonNull
  public final Button returnButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that bind is the only caller; bind passes only views it has already checked against
   * null, which is what lets every field be marked NonNull.
   */
  private AcceptSelnoraBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ImageView closeButton, @NonNull ImageView image,
      @NonNull AppCompatTextView laterButton, @NonNull Button returnButton,
      @NonNull AppCompatTextView subtitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.image = image;
    this.laterButton = laterButton;
    this.returnButton = returnButton;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptSelnoraBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root
    // from, so the root's own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptSelnoraBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attach is always false, so the inflater
    // returns this layout's own root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_accept_selnora, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptSelnoraBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block and skips the constructor, with id still
    // holding the id just searched for. Lookups run in the listed order, so when several views are
    // missing the first in that order is the one reported.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.later_button;
      AppCompatTextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.return_button;
      Button returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new AcceptSelnoraBottomSheetBinding((ConstraintLayout) rootView, acceptButton,
          closeButton, image, laterButton, returnButton, subtitle, titleText);
    }
    // For example, if accept_button is found but close_button is not, id is R.id.close_button and
    // the message ends with a resource name of the form package:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
