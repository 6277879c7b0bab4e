/*
 * Wraps an already inflated view tree, whose root must be a ConstraintLayout, into typed
 * references to its buttons, containers, close icon, progress bar, recycler and title. There is no
 * inflate method here, so callers build the tree themselves and pass its root to bind. bind checks
 * each required child in a fixed order and throws NullPointerException naming the first one not
 * found. On success every field refers into the caller's own tree.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSaveList;

  @NonNull
  public final ConstraintLayout clContainerItems;

  /**
   * This is the same object as rootView; it is filled from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout lyButtonBottom;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvTitle;

  private ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSaveList, @NonNull ConstraintLayout clContainerItems,
      @NonNull ConstraintLayout clLayout, @NonNull FrameLayout flBody, @NonNull ImageView icClose,
      @NonNull ProgressBar loading, @NonNull LinearLayout lyButtonBottom,
      @NonNull RecyclerView recyclerList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveList = btnSaveList;
    this.clContainerItems = clContainerItems;
    this.clLayout = clLayout;
    this.flBody = flBody;
    this.icClose = icClose;
    this.loading = loading;
    this.lyButtonBottom = lyButtonBottom;
    this.recyclerList = recyclerList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save_list;
      AppCompatButton btnSaveList = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveList == null) {
        break missingId;
      }

      id = R.id.cl_container_items;
      ConstraintLayout clContainerItems = ViewBindings.findChildViewById(rootView, id);
      if (clContainerItems == null) {
        break missingId;
      }

      // Placed between lookups to keep field order. As a plain cast it cannot break out of the
      // block; a root of another type throws ClassCastException here instead of the missing-view
      // exception.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.fl_body;
      FrameLayout flBody = ViewBindings.findChildViewById(rootView, id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ly_button_bottom;
      LinearLayout lyButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyButtonBottom == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      // For example, if every view up to ly_button_bottom is present but recycler_list is absent,
      // id is R.id.recycler_list at the break and tv_title is never looked up.
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor. btnCancel and btnSaveList share a type, as do
      // clContainerItems and clLayout, so a swap would still compile but bind the wrong views.
      return new ItemListBinding((ConstraintLayout) rootView, btnCancel, btnSaveList,
          clContainerItems, clLayout, flBody, icClose, loading, lyButtonBottom, recyclerList,
          tvTitle);
    }
    // Runs only after a break, with id set to the failing lookup. getResourceName makes the
    // message show the id's name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
