/*
 * Binds the layout fragment_pass_catchment_result_error to an image, a message TextView and a
 * finish Button under a ConstraintLayout root. inflate builds the view tree and passes its root to
 * bind. bind looks up the three children in order and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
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

public final class ErrorResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button finishButton;

  /**
   * Private so that instances come only from bind, after all three views were found.
   */
  private ErrorResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull Button finishButton) {
    this.root = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be built. Attaching happens below, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pass_catchment_result_error, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, whose id is then reported.
    int id;
    // Checked in the order image, text, button. If the image exists but the text does not, the
    // message names error_text and the button is never searched.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. The cast throws ClassCastException for a root
      // of any other type.
      return new ErrorResultBinding((ConstraintLayout) rootView, errorImage, errorText,
          finishButton);
    }
    // id still holds the id of the failed lookup, because every check breaks before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
