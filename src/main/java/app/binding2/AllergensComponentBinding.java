/*
 * Wraps an already built allergens view tree and exposes each required child as a final field, so
 * callers reach ten item cells with their images and titles, five row containers and a header
 * title without repeated lookups. The inflate path builds the tree from
 * R.layout.allergens_component and hands it to bind. bind resolves every child by id in a fixed
 * order and either returns a fully populated instance or throws on the first absent id. Once
 * built, the instance holds no other state, and every field refers to a view inside the tree
 * returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AllergensComponentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind stores the same object here and in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerItems;

  /**
   * The item cells, and their image and title fields below, are declared in the order 1, 10, 2
   * through 9 rather than numerically, so pick a cell by its suffix, not by its place in the list.
   */
  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item10;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final ConstraintLayout item4;

  @NonNull
  public final ConstraintLayout item5;

  @NonNull
  public final ConstraintLayout item6;

  @NonNull
  public final ConstraintLayout item7;

  @NonNull
  public final ConstraintLayout item8;

  @NonNull
  public final ConstraintLayout item9;

  /**
   * Not a separate child: bind passes the cast root view here, so rootLayout and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivImageItem1;

  @NonNull
  public final ImageView ivImageItem10;

  @NonNull
  public final ImageView ivImageItem2;

  @NonNull
  public final ImageView ivImageItem3;

  @NonNull
  public final ImageView ivImageItem4;

  @NonNull
  public final ImageView ivImageItem5;

  @NonNull
  public final ImageView ivImageItem6;

  @NonNull
  public final ImageView ivImageItem7;

  @NonNull
  public final ImageView ivImageItem8;

  @NonNull
  public final ImageView ivImageItem9;

  @NonNull
  public final LinearLayout llContainerItems1;

  @NonNull
  public final LinearLayout llContainerItems2;

  @NonNull
  public final LinearLayout llContainerItems3;

  @NonNull
  public final LinearLayout llContainerItems4;

  @NonNull
  public final LinearLayout llContainerItems5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleItem1;

  @NonNull
  public final TextView tvTitleItem10;

  @NonNull
  public final TextView tvTitleItem2;

  @NonNull
  public final TextView tvTitleItem3;

  @NonNull
  public final TextView tvTitleItem4;

  @NonNull
  public final TextView tvTitleItem5;

  @NonNull
  public final TextView tvTitleItem6;

  @NonNull
  public final TextView tvTitleItem7;

  @NonNull
  public final TextView tvTitleItem8;

  @NonNull
  public final TextView tvTitleItem9;

  /**
   * Private, so bind is the only way to get an instance. The arguments are positional and many
   * share a type, so swapping two ConstraintLayout, ImageView or TextView arguments still compiles
   * but binds the wrong view; the call in bind must keep exactly this order.
   */
  private AllergensComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerItems, @NonNull ConstraintLayout item1,
      @NonNull ConstraintLayout item10, @NonNull ConstraintLayout item2,
      @NonNull ConstraintLayout item3, @NonNull ConstraintLayout item4,
      @NonNull ConstraintLayout item5, @NonNull ConstraintLayout item6,
      @NonNull ConstraintLayout item7, @NonNull ConstraintLayout item8,
      @NonNull ConstraintLayout item9, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivImageItem1, @NonNull ImageView ivImageItem10,
      @NonNull ImageView ivImageItem2, @NonNull ImageView ivImageItem3,
      @NonNull ImageView ivImageItem4, @NonNull ImageView ivImageItem5,
      @NonNull ImageView ivImageItem6, @NonNull ImageView ivImageItem7,
      @NonNull ImageView ivImageItem8, @NonNull ImageView ivImageItem9,
      @NonNull LinearLayout llContainerItems1, @NonNull LinearLayout llContainerItems2,
      @NonNull LinearLayout llContainerItems3, @NonNull LinearLayout llContainerItems4,
      @NonNull LinearLayout llContainerItems5, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleItem1, @NonNull TextView tvTitleItem10,
      @NonNull TextView tvTitleItem2, @NonNull TextView tvTitleItem3,
      @NonNull TextView tvTitleItem4, @NonNull TextView tvTitleItem5, @NonNull TextView tvTitleItem6,
      @NonNull TextView tvTitleItem7, @NonNull TextView tvTitleItem8, @NonNull TextView tvTitleItem9) {
    this.rootView = rootView;
    this.containerItems = containerItems;
    this.item1 = item1;
    this.item10 = item10;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.rootLayout = rootLayout;
    this.ivImageItem1 = ivImageItem1;
    this.ivImageItem10 = ivImageItem10;
    this.ivImageItem2 = ivImageItem2;
    this.ivImageItem3 = ivImageItem3;
    this.ivImageItem4 = ivImageItem4;
    this.ivImageItem5 = ivImageItem5;
    this.ivImageItem6 = ivImageItem6;
    this.ivImageItem7 = ivImageItem7;
    this.ivImageItem8 = ivImageItem8;
    this.ivImageItem9 = ivImageItem9;
    this.llContainerItems1 = llContainerItems1;
    this.llContainerItems2 = llContainerItems2;
    this.llContainerItems3 = llContainerItems3;
    this.llContainerItems4 = llContainerItems4;
    this.llContainerItems5 = llContainerItems5;
    this.tvTitle = tvTitle;
    this.tvTitleItem1 = tvTitleItem1;
    this.tvTitleItem10 = tvTitleItem10;
    this.tvTitleItem2 = tvTitleItem2;
    this.tvTitleItem3 = tvTitleItem3;
    this.tvTitleItem4 = tvTitleItem4;
    this.tvTitleItem5 = tvTitleItem5;
    this.tvTitleItem6 = tvTitleItem6;
    this.tvTitleItem7 = tvTitleItem7;
    this.tvTitleItem8 = tvTitleItem8;
    this.tvTitleItem9 = tvTitleItem9;
  }

  /**
   * Returns the view that bind received, which is the top of the tree every public field lives in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly; with false, a null parent is accepted and the view is left unattached.
   */
  @NonNull
  public static AllergensComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: the parent still supplies layout params, but the call returns the new
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.allergens_component, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView by id, in the order of the checks below, and
   * builds the binding only if all are found. The first lookup that returns null ends the search,
   * so only that id is named, even when several are absent. A ClassCastException comes instead if
   * rootView is not a ConstraintLayout or a found view's class does not fit its field type.
   */
  @NonNull
  public static AllergensComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break jumps to the code after this labelled block with id still holding the failing
    // resource id; the only normal way out is the return inside.
    missingId: {
      id = R.id.cl_container_items;
      // findChildViewById returns null when no view under rootView has this id; its generic result
      // is cast to the variable's type on assignment.
      ConstraintLayout containerItems = ViewBindings.findChildViewById(rootView, id);
      if (containerItems == null) {
        break missingId;
      }

      id = R.id.cl_item1;
      ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.cl_item10;
      ConstraintLayout item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.cl_item2;
      ConstraintLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.cl_item3;
      ConstraintLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.cl_item4;
      ConstraintLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.cl_item5;
      ConstraintLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.cl_item6;
      ConstraintLayout item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.cl_item7;
      ConstraintLayout item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.cl_item8;
      ConstraintLayout item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.cl_item9;
      ConstraintLayout item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      // The root itself, cast here; if rootView is not a ConstraintLayout this throws
      // ClassCastException, but only after the eleven lookups above have succeeded, since a
      // missing id among them exits first.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_image_item1;
      ImageView ivImageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem1 == null) {
        break missingId;
      }

      id = R.id.iv_image_item10;
      ImageView ivImageItem10 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem10 == null) {
        break missingId;
      }

      id = R.id.iv_image_item2;
      ImageView ivImageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem2 == null) {
        break missingId;
      }

      id = R.id.iv_image_item3;
      ImageView ivImageItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem3 == null) {
        break missingId;
      }

      id = R.id.iv_image_item4;
      ImageView ivImageItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem4 == null) {
        break missingId;
      }

      id = R.id.iv_image_item5;
      ImageView ivImageItem5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem5 == null) {
        break missingId;
      }

      id = R.id.iv_image_item6;
      ImageView ivImageItem6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem6 == null) {
        break missingId;
      }

      id = R.id.iv_image_item7;
      ImageView ivImageItem7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem7 == null) {
        break missingId;
      }

      id = R.id.iv_image_item8;
      ImageView ivImageItem8 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem8 == null) {
        break missingId;
      }

      id = R.id.iv_image_item9;
      ImageView ivImageItem9 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageItem9 == null) {
        break missingId;
      }

      // All five row containers are required; bind fails on any of them just as it does on a
      // missing item cell.
      id = R.id.ll_container_items1;
      LinearLayout llContainerItems1 = ViewBindings.findChildViewById(rootView, id);
      if (llContainerItems1 == null) {
        break missingId;
      }

      id = R.id.ll_container_items2;
      LinearLayout llContainerItems2 = ViewBindings.findChildViewById(rootView, id);
      if (llContainerItems2 == null) {
        break missingId;
      }

      id = R.id.ll_container_items3;
      LinearLayout llContainerItems3 = ViewBindings.findChildViewById(rootView, id);
      if (llContainerItems3 == null) {
        break missingId;
      }

      id = R.id.ll_container_items4;
      LinearLayout llContainerItems4 = ViewBindings.findChildViewById(rootView, id);
      if (llContainerItems4 == null) {
        break missingId;
      }

      id = R.id.ll_container_items5;
      LinearLayout llContainerItems5 = ViewBindings.findChildViewById(rootView, id);
      if (llContainerItems5 == null) {
        break missingId;
      }

      // The header title uses tv_title, which is separate from the per-item tv_title_item ids
      // checked after it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_item1;
      TextView tvTitleItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem1 == null) {
        break missingId;
      }

      id = R.id.tv_title_item10;
      TextView tvTitleItem10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem10 == null) {
        break missingId;
      }

      id = R.id.tv_title_item2;
      TextView tvTitleItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem2 == null) {
        break missingId;
      }

      id = R.id.tv_title_item3;
      TextView tvTitleItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem3 == null) {
        break missingId;
      }

      id = R.id.tv_title_item4;
      TextView tvTitleItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem4 == null) {
        break missingId;
      }

      id = R.id.tv_title_item5;
      TextView tvTitleItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem5 == null) {
        break missingId;
      }

      id = R.id.tv_title_item6;
      TextView tvTitleItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem6 == null) {
        break missingId;
      }

      id = R.id.tv_title_item7;
      TextView tvTitleItem7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem7 == null) {
        break missingId;
      }

      id = R.id.tv_title_item8;
      TextView tvTitleItem8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem8 == null) {
        break missingId;
      }

      id = R.id.tv_title_item9;
      TextView tvTitleItem9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItem9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields meet their @NonNull annotations;
      // rootView is cast again for the private root, giving the same object as clParent.
      return new AllergensComponentBinding((ConstraintLayout) rootView, containerItems, item1,
          item10, item2, item3, item4, item5, item6, item7, item8, item9, clParent, ivImageItem1,
          ivImageItem10, ivImageItem2, ivImageItem3, ivImageItem4, ivImageItem5, ivImageItem6,
          ivImageItem7, ivImageItem8, ivImageItem9, llContainerItems1, llContainerItems2,
          llContainerItems3, llContainerItems4, llContainerItems5, tvTitle, tvTitleItem1,
          tvTitleItem10, tvTitleItem2, tvTitleItem3, tvTitleItem4, tvTitleItem5, tvTitleItem6,
          tvTitleItem7, tvTitleItem8, tvTitleItem9);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing tv_title_item3 is reported with an id/tv_title_item3
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported only through this NullPointerException and its message; no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
