/*
 * Binds a toolbar layout whose RelativeLayout root holds a back arrow image and a title label.
 * bind finds both children and then reuses the root as toolbarVm, so getRoot and toolbarVm return
 * the same object.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarVm;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout toolbarVm) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.toolbarTitle = toolbarTitle;
    this.toolbarVm = toolbarVm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // No lookup is done for this field because the root itself carries the id. The cast runs
      // only after both children are found, so a root of another type fails with a
      // ClassCastException rather than the missing-view error.
      RelativeLayout toolbarVm = (RelativeLayout) rootView;

      return new ToolbarBinding((RelativeLayout) rootView, backArrow, toolbarTitle, toolbarVm);
    }
    // Reached only through a break, when id holds back_arrow or toolbar_title, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
