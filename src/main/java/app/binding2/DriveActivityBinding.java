/*
 * Inflates and binds the activity_drive layout: a ConstraintLayout root holding a fragment
 * container and an included toolbar layout. inflate builds the view tree and passes its root to
 * bind, which finds both children by id. bind wraps the toolbar view in its own
 * ToolbarTitleBinding, so callers reach the toolbar's views through the toolbar field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DriveActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostDrive;

  @NonNull
  public final ToolbarTitleBinding toolbar;

  private DriveActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostDrive, @NonNull ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.navHostDrive = navHostDrive;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false while parent is still supplied, which lets the parent shape the
    // root's layout parameters. Attaching is done by hand below, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.nav_host_drive;
      FragmentContainerView navHostDrive = ViewBindings.findChildViewById(rootView, id);
      if (navHostDrive == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly and does not pass through this
      // method's missing-view message.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(viewToolbar);

      return new DriveActivityBinding((ConstraintLayout) rootView, navHostDrive, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
