/*
 * Binds the activity_user_purchases layout, a ConstraintLayout root with a FrameLayout content
 * area and a toolbar child. inflate creates the tree and hands it to bind. bind finds both
 * children, then passes the toolbar view to ToolbarCarBinding.bind and keeps that nested binding
 * as the toolbarCar field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class UserPurchasesBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarCarBinding toolbarCar;

  private UserPurchasesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ToolbarCarBinding toolbarCar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbarCar = toolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPurchasesBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPurchasesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPurchasesBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.view_toolbar_car;
      // Fetched as a plain View because only its subtree is needed; it is passed whole to the
      // nested binding.
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      // Runs outside this block's null checks, so an exception from ToolbarCarBinding.bind
      // propagates as it is instead of producing this method's missing-id message.
      ToolbarCarBinding binding_viewToolbarCar = ToolbarCarBinding.bind(viewToolbarCar);

      return new UserPurchasesBinding2((ConstraintLayout) rootView, contentFrame,
          binding_viewToolbarCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
