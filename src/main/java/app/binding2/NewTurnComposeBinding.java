/*
 * Binds the new-turn layout: a LinearLayout root holding a single ComposeView. inflate creates the
 * tree and hands it to bind. bind finds the ComposeView below the root and wraps both views in a
 * holder with final references. When the ComposeView is absent, bind throws a NullPointerException
 * naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class NewTurnComposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeViewTurn;

  private NewTurnComposeBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeViewTurn) {
    this.rootView = rootView;
    this.composeViewTurn = composeViewTurn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTurnComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTurnComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a parent can supply layout params; attaching happens next, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_new_turn_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTurnComposeBinding bind(@NonNull View rootView) {
    // Leaves the block with the view's id when it is missing.
    int id;
    missingId: {
      id = R.id.composeViewTurn;
      // Only descendants of the root are searched, so the ComposeView must be a child, not the
      // root itself.
      ComposeView composeViewTurn = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTurn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new NewTurnComposeBinding((LinearLayout) rootView, composeViewTurn);
    }
    // The failing id is turned into its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
