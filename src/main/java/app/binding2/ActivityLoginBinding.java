/*
 * Gives typed access to the five views of the activity_login layout through a private constructor
 * reached only from bind. inflate creates the tree, and bind checks each required child in order.
 * It throws NullPointerException naming the first absent id, so every field of a returned binding
 * is non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * The constructor receives the root twice, once as rootView and once as container, both from the
   * same cast in bind.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout container,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarClose, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind always receives
    // the layout's own root view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
      if (contentFrame == null) {
        id = R.id.content_frame;
        break missingId;
      }

      // container is the root itself rather than a child: findChildViewById skips the root, so the
      // only way to get it is this cast. This cast runs before toolbar is checked, so a wrong root
      // type fails here first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      ImageView toolbarClose = ViewBindings.findChildViewById(rootView, R.id.toolbar_close);
      if (toolbarClose == null) {
        id = R.id.toolbar_close;
        break missingId;
      }

      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, R.id.toolbar_logo);
      if (toolbarLogo == null) {
        id = R.id.toolbar_logo;
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, contentFrame, container, toolbar,
          toolbarClose, toolbarLogo);
    }
    // The stored id is turned into its resource name so the exception text identifies which child
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
