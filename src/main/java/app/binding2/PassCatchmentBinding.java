/*
 * Binds R.layout.activity_pass_catchment, a ConstraintLayout root with a toolbar, its title, a
 * back image and a FrameLayout content area. Callers use either inflate overload, both of which
 * end in bind. bind requires all four children and otherwise throws a NullPointerException naming
 * the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PassCatchmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private PassCatchmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView imgBack,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassCatchmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no parent layout params until a caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassCatchmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches explicitly. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pass_catchment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PassCatchmentBinding.bind(root);
  }

  @NonNull
  public static PassCatchmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order content_frame, img_back, toolbar, toolbar_title. The first null
      // result decides which id is reported.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Searched from rootView, so toolbar and toolbar_title are each found anywhere below the
      // root rather than only inside one another.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast of rootView to ConstraintLayout
      // happens here.
      return new PassCatchmentBinding((ConstraintLayout) rootView, contentFrame, imgBack, toolbar,
          toolbarTitle);
    }
    // id holds the failing lookup's id and is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
