/*
 * Binds an already inflated cut-type item view, looking up three images and a title by id and
 * holding them as final fields of one object rooted at the ConstraintLayout passed in. Only bind
 * is offered here, so callers inflate the layout themselves and pass its root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CutTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivRounded;

  @NonNull
  public final ImageView ivTypeOfCut;

  @NonNull
  public final TextView tvTitle;

  private CutTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBorder,
      @NonNull ImageView ivRounded, @NonNull ImageView ivTypeOfCut, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivRounded = ivRounded;
    this.ivTypeOfCut = ivTypeOfCut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the four ids in declaration order and throws on the first missing one, naming it
   * through getResourceName. The cast of rootView to ConstraintLayout happens only in the return,
   * after all lookups succeed, so a wrong root type shows up as a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static CutTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBorder;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivRounded;
      ImageView ivRounded = ViewBindings.findChildViewById(rootView, id);
      if (ivRounded == null) {
        break missingId;
      }

      id = R.id.ivTypeOfCut;
      ImageView ivTypeOfCut = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeOfCut == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CutTypeItemBinding((ConstraintLayout) rootView, ivBorder, ivRounded, ivTypeOfCut,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
