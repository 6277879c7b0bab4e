/*
 * Inflates the error dialog's layout and binds its one required child, a ComposeView, into a typed
 * holder. Both inflate overloads end in bind, which finds the child by id and throws when the
 * layout lacks it. A built instance therefore always holds a non-null composeView whose content
 * the caller sets.
 */
package databinding;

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
 * Binding for the financial section's error dialog, a FrameLayout root holding its compose view.
 */
public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private ErrorDialogBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params, but the root is only attached below when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.sfc_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    int id = R.id.sfcErrorDialogComposeView;
    // findChildViewById searches the root's child views for this id and returns null when none has
    // it.
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      // getResourceName turns the numeric id into its readable resource name, so the exception
      // names the missing view instead of a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ErrorDialogBinding((FrameLayout) rootView, composeView);
  }
}
