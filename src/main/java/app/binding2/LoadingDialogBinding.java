/*
 * Binds the loading dialog: an animation image, a title and message inside a LinearLayout, and the
 * root ConstraintLayout, which is also exposed as container. inflate builds the tree and bind
 * resolves the children by id, while the container field takes the root directly without a lookup.
 * Any missing child ends binding with a NullPointerException naming its id, so a returned binding
 * always has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for the 'dialog_loading' layout file.
 */
public final class LoadingDialogBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image shown as the loading animation.
   */
  @NonNull
  public final ImageView loadingAnimationImage;

  /**
   * Root container layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Loading message text.
   */
  @NonNull
  public final TextView loadingMessage;

  /**
   * Loading title text.
   */
  @NonNull
  public final TextView loadingTitle;

  /**
   * Container of the loading texts.
   */
  @NonNull
  public final LinearLayout textContainer;

  /**
   * rootView and container receive the same object from bind, so getRoot and container point to
   * one view.
   */
  private LoadingDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingAnimationImage,
      @NonNull ConstraintLayout container,
      @NonNull TextView loadingMessage,
      @NonNull TextView loadingTitle,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.loadingAnimationImage = loadingAnimationImage;
    this.container = container;
    this.loadingMessage = loadingMessage;
    this.loadingTitle = loadingTitle;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The three text-related lookups and the image lookup each break to the exception on null; the
    // container step in between cannot fail, apart from a ClassCastException if the root is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.loading_animation_image;
      ImageView loadingAnimationImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationImage == null) {
        break missingId;
      }

      // The root is used as is rather than looked up, because findChildViewById searches only the
      // children of rootView, and a lookup by the root's own id would return null.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public container field.
      return new LoadingDialogBinding((ConstraintLayout) rootView, loadingAnimationImage,
          container, loadingMessage, loadingTitle, textContainer);
    }
    // id still holds the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
