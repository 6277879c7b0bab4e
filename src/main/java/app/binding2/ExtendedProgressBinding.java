/*
 * Binds a layout that shows extended progress: a progress indicator, two recycler lists, three
 * text views, an arrow image and nested constraint containers. Only bind is offered, so the caller
 * must already hold the view tree and pass its root, which has to be a ConstraintLayout. bind
 * resolves ten children by ID in a fixed order and throws a NullPointerException naming the first
 * one missing, so a returned binding never has a null field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.vellarix.crfmobile.R;

public final class ExtendedProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as ConstraintLayout so callers get the concrete layout
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExtended;

  @NonNull
  public final ConstraintLayout clProgressExtended;

  @NonNull
  public final AppCompatImageView imageArrowDetail;

  /**
   * clRoot is the same object as rootView, not a child; it is exposed as a public field, while
   * rootView is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearProgressIndicator progressExtendedMarked;

  @NonNull
  public final RecyclerView recyclerCategoriesLinks;

  @NonNull
  public final RecyclerView recyclerOfflineListCategoriesProduct;

  @NonNull
  public final AppCompatTextView textDetail;

  @NonNull
  public final AppCompatTextView textExtendedProgress;

  @NonNull
  public final AppCompatTextView textUnmarkList;

  @NonNull
  public final ConstraintLayout viewDetail;

  private ExtendedProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExtended, @NonNull ConstraintLayout clProgressExtended,
      @NonNull AppCompatImageView imageArrowDetail, @NonNull ConstraintLayout clRoot,
      @NonNull LinearProgressIndicator progressExtendedMarked,
      @NonNull RecyclerView recyclerCategoriesLinks,
      @NonNull RecyclerView recyclerOfflineListCategoriesProduct,
      @NonNull AppCompatTextView textDetail, @NonNull AppCompatTextView textExtendedProgress,
      @NonNull AppCompatTextView textUnmarkList, @NonNull ConstraintLayout viewDetail) {
    this.rootView = rootView;
    this.clExtended = clExtended;
    this.clProgressExtended = clProgressExtended;
    this.imageArrowDetail = imageArrowDetail;
    this.clRoot = clRoot;
    this.progressExtendedMarked = progressExtendedMarked;
    this.recyclerCategoriesLinks = recyclerCategoriesLinks;
    this.recyclerOfflineListCategoriesProduct = recyclerOfflineListCategoriesProduct;
    this.textDetail = textDetail;
    this.textExtendedProgress = textExtendedProgress;
    this.textUnmarkList = textUnmarkList;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in this order. The first null leaves id pointing at that view's ID and jumps to
      // the error report, so later IDs are never checked.
      id = R.id.clExtended;
      ConstraintLayout clExtended = ViewBindings.findChildViewById(rootView, id);
      if (clExtended == null) {
        break missingId;
      }

      id = R.id.clProgressExtended;
      ConstraintLayout clProgressExtended = ViewBindings.findChildViewById(rootView, id);
      if (clProgressExtended == null) {
        break missingId;
      }

      id = R.id.imageArrowDetail;
      AppCompatImageView imageArrowDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDetail == null) {
        break missingId;
      }

      // The root itself serves as clRoot, so no lookup is done for it. The cast comes after three
      // child lookups, so a root of the wrong type that still holds those children fails here with
      // a ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.progressExtendedMarked;
      LinearProgressIndicator progressExtendedMarked = ViewBindings.findChildViewById(rootView, id);
      if (progressExtendedMarked == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriesLinks;
      RecyclerView recyclerCategoriesLinks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriesLinks == null) {
        break missingId;
      }

      // The two recycler views are found like any other child; this binding sets no adapter or
      // layout manager on them.
      id = R.id.recyclerOfflineListCategoriesProduct;
      RecyclerView recyclerOfflineListCategoriesProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOfflineListCategoriesProduct == null) {
        break missingId;
      }

      id = R.id.textDetail;
      AppCompatTextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textExtendedProgress;
      AppCompatTextView textExtendedProgress = ViewBindings.findChildViewById(rootView, id);
      if (textExtendedProgress == null) {
        break missingId;
      }

      id = R.id.textUnmarkList;
      AppCompatTextView textUnmarkList = ViewBindings.findChildViewById(rootView, id);
      if (textUnmarkList == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      ConstraintLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the private root and once as clRoot, so both
      // fields name the same view.
      return new ExtendedProgressBinding((ConstraintLayout) rootView, clExtended,
          clProgressExtended, imageArrowDetail, clRoot, progressExtendedMarked,
          recyclerCategoriesLinks, recyclerOfflineListCategoriesProduct, textDetail,
          textExtendedProgress, textUnmarkList, viewDetail);
    }
    // For example, a tree without textUnmarkList passes the earlier lookups and stops there,
    // giving a message that ends in "id/textUnmarkList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
