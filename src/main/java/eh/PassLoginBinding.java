/*
 * Follows the view binding pattern: inflate builds the sfc_pass_login layout and hands its root to
 * bind. bind looks up the one required compose view and keeps both references. getRoot returns
 * that root for a fragment to use as its view.
 */
package eh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evverel.sfc.R;

/**
 * Binding for the financial sign-in's pass login (password sign-in), a FrameLayout root holding its compose view.
 */
public final class PassLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private PassLoginBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout parameters, and the view is added by the next step.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sfc_pass_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassLoginBinding bind(@NonNull View rootView) {
    int id = R.id.sfcPassLoginComposeView;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A layout without that id fails here at once, with the missing resource's name in the
      // message.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new PassLoginBinding((FrameLayout) rootView, composeView);
  }
}
