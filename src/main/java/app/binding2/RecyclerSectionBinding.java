/*
 * Binds a section made of a title, a see-all card with an arrow, a guideline and a RecyclerView,
 * all inside a ConstraintLayout. bind finds the six children by id in a fixed order, and the
 * private constructor stores them. The title's id is read from another package's generated
 * resource class, so the inflated layout must carry a view with that id. The first missing child
 * makes binding fail with an exception that names its id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class RecyclerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionComponentTitle;

  @NonNull
  public final CardView btnSeeAlls;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private RecyclerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionComponentTitle, @NonNull CardView btnSeeAlls,
      @NonNull Guideline guidelineMid, @NonNull AppCompatImageView imageArrow,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionComponentTitle = actionComponentTitle;
    this.btnSeeAlls = btnSeeAlls;
    this.guidelineMid = guidelineMid;
    this.imageArrow = imageArrow;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only at the return, after all lookups. A root of another
   * type therefore fails with ClassCastException even when every child is present.
   */
  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this block past the return, with id holding the lookup that
    // failed. For example, if recycler is absent, the title lookup is skipped and the message
    // names recycler.
    missingId: {
      id = R.id.action_component_title;
      AppCompatTextView actionComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionComponentTitle == null) {
        break missingId;
      }

      id = R.id.btn_see_alls;
      CardView btnSeeAlls = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAlls == null) {
        break missingId;
      }

      id = R.id.guideline_mid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This id comes from another package's resource class rather than this app's. A view with
      // that id must exist under the root, or binding fails here and the message names that
      // resource.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerSectionBinding((ConstraintLayout) rootView, actionComponentTitle,
          btnSeeAlls, guidelineMid, imageArrow, recycler, title);
    }
    // Converts the failing id into its resource name, which for the title is a name from that
    // other package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
