/*
 * Binds a collapsed progress panel: nested ConstraintLayouts, a linear progress indicator, a
 * progress text, and a detail row made of an arrow icon and a text. Only bind is offered, so the
 * view must already be inflated, usually from an include. bind resolves seven children by id in a
 * fixed order and throws at the first one absent, naming it. Otherwise it returns a binding whose
 * fields are all non-null. The container field is not searched for but aliases the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.vellarix.crfmobile.R;

public final class CollapsedProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollapsed;

  @NonNull
  public final ConstraintLayout clProgressCollapsed;

  @NonNull
  public final AppCompatImageView imageArrowDetail;

  /**
   * Same object as rootView; kept as its own field so the root can be used under this name too.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearProgressIndicator progressCollapsedMarked;

  @NonNull
  public final AppCompatTextView textCollapsedProgress;

  @NonNull
  public final AppCompatTextView textDetail;

  @NonNull
  public final ConstraintLayout viewDetail;

  private CollapsedProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollapsed, @NonNull ConstraintLayout clProgressCollapsed,
      @NonNull AppCompatImageView imageArrowDetail, @NonNull ConstraintLayout container,
      @NonNull LinearProgressIndicator progressCollapsedMarked,
      @NonNull AppCompatTextView textCollapsedProgress, @NonNull AppCompatTextView textDetail,
      @NonNull ConstraintLayout viewDetail) {
    this.rootView = rootView;
    this.clCollapsed = clCollapsed;
    this.clProgressCollapsed = clProgressCollapsed;
    this.imageArrowDetail = imageArrowDetail;
    this.container = container;
    this.progressCollapsedMarked = progressCollapsedMarked;
    this.textCollapsedProgress = textCollapsedProgress;
    this.textDetail = textDetail;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsedProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so after a break id names the missing view and the shared code
    // below can report it.
    missingId: {
      id = R.id.clCollapsed;
      ConstraintLayout clCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsed == null) {
        break missingId;
      }

      id = R.id.clProgressCollapsed;
      ConstraintLayout clProgressCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (clProgressCollapsed == null) {
        break missingId;
      }

      id = R.id.imageArrowDetail;
      AppCompatImageView imageArrowDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDetail == null) {
        break missingId;
      }

      // The root itself, cast instead of looked up; it throws ClassCastException here if the root
      // has another type, and it can never be the reported missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressCollapsedMarked;
      LinearProgressIndicator progressCollapsedMarked = ViewBindings.findChildViewById(rootView, id);
      if (progressCollapsedMarked == null) {
        break missingId;
      }

      id = R.id.textCollapsedProgress;
      AppCompatTextView textCollapsedProgress = ViewBindings.findChildViewById(rootView, id);
      if (textCollapsedProgress == null) {
        break missingId;
      }

      id = R.id.textDetail;
      AppCompatTextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      ConstraintLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and container refer to the same
      // ConstraintLayout.
      return new CollapsedProgressBinding((ConstraintLayout) rootView, clCollapsed,
          clProgressCollapsed, imageArrowDetail, container, progressCollapsedMarked,
          textCollapsedProgress, textDetail, viewDetail);
    }
    // Only reached by a break. The resource name of the last id tried goes into the
    // NullPointerException, so a layout that lacks, say, viewDetail fails with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
