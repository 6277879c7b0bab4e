/*
 * Wraps the views of the cut_selection_component layout in one object so callers reach each view
 * through a typed final field instead of a runtime lookup. inflate creates the view tree from that
 * layout and hands its root to bind. bind looks up every required child ID in a fixed order, then
 * either builds the binding or throws with the name of the first ID it could not find. The
 * constructor only stores references, so every field points into the view tree that was passed to
 * bind, and getRoot returns that tree's top view.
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

/**
 * View Binding für Cut Selection Component
 * Verwaltet alle UI-Elemente für die Schnittauswahl (9 Items)
 */
public final class CutSelectionBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot and set from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under the ID cl_container_items. As with every public field here, bind creates the
   * binding only after this lookup succeeded, so the field is never null once constructed.
   */
  @NonNull
  public final ConstraintLayout containerItems;

  /**
   * item1 through item9 come from cl_item1 to cl_item9. The number in each field name matches the
   * number in its ID, and the same holds for the border, image and title fields below.
   */
  @NonNull
  public final ConstraintLayout item1;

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
   * Holds the same object as root, because bind casts rootView to ConstraintLayout for both
   * instead of finding a view by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * borderItem1 to borderItem9 are bound to iv_border_item1 to iv_border_item9.
   */
  @NonNull
  public final ImageView borderItem1;

  @NonNull
  public final ImageView borderItem2;

  @NonNull
  public final ImageView borderItem3;

  @NonNull
  public final ImageView borderItem4;

  @NonNull
  public final ImageView borderItem5;

  @NonNull
  public final ImageView borderItem6;

  @NonNull
  public final ImageView borderItem7;

  @NonNull
  public final ImageView borderItem8;

  @NonNull
  public final ImageView borderItem9;

  /**
   * imageItem1 to imageItem9 are bound to iv_image_item1 to iv_image_item9.
   */
  @NonNull
  public final ImageView imageItem1;

  @NonNull
  public final ImageView imageItem2;

  @NonNull
  public final ImageView imageItem3;

  @NonNull
  public final ImageView imageItem4;

  @NonNull
  public final ImageView imageItem5;

  @NonNull
  public final ImageView imageItem6;

  @NonNull
  public final ImageView imageItem7;

  @NonNull
  public final ImageView imageItem8;

  @NonNull
  public final ImageView imageItem9;

  /**
   * containerItems1 to containerItems3 are bound to ll_container_items1 to ll_container_items3.
   * They are LinearLayouts, unlike containerItems, which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout containerItems1;

  @NonNull
  public final LinearLayout containerItems2;

  @NonNull
  public final LinearLayout containerItems3;

  /**
   * Bound to tv_title; titleItem1 to titleItem9 below come from tv_title_item1 to tv_title_item9.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleItem1;

  @NonNull
  public final TextView titleItem2;

  @NonNull
  public final TextView titleItem3;

  @NonNull
  public final TextView titleItem4;

  @NonNull
  public final TextView titleItem5;

  @NonNull
  public final TextView titleItem6;

  @NonNull
  public final TextView titleItem7;

  @NonNull
  public final TextView titleItem8;

  @NonNull
  public final TextView titleItem9;

  /**
   * Private, so instances come only from bind, which has checked each argument before calling. The
   * parameter order must stay in step with the argument list in bind, because many parameters
   * share a type and a swap would still compile.
   */
  private CutSelectionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout containerItems, @NonNull ConstraintLayout item1,
      @NonNull ConstraintLayout item2, @NonNull ConstraintLayout item3,
      @NonNull ConstraintLayout item4, @NonNull ConstraintLayout item5,
      @NonNull ConstraintLayout item6, @NonNull ConstraintLayout item7,
      @NonNull ConstraintLayout item8, @NonNull ConstraintLayout item9,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView borderItem1,
      @NonNull ImageView borderItem2, @NonNull ImageView borderItem3,
      @NonNull ImageView borderItem4, @NonNull ImageView borderItem5,
      @NonNull ImageView borderItem6, @NonNull ImageView borderItem7,
      @NonNull ImageView borderItem8, @NonNull ImageView borderItem9,
      @NonNull ImageView imageItem1, @NonNull ImageView imageItem2,
      @NonNull ImageView imageItem3, @NonNull ImageView imageItem4,
      @NonNull ImageView imageItem5, @NonNull ImageView imageItem6,
      @NonNull ImageView imageItem7, @NonNull ImageView imageItem8,
      @NonNull ImageView imageItem9, @NonNull LinearLayout containerItems1,
      @NonNull LinearLayout containerItems2, @NonNull LinearLayout containerItems3,
      @NonNull TextView title, @NonNull TextView titleItem1, @NonNull TextView titleItem2,
      @NonNull TextView titleItem3, @NonNull TextView titleItem4, @NonNull TextView titleItem5,
      @NonNull TextView titleItem6, @NonNull TextView titleItem7, @NonNull TextView titleItem8,
      @NonNull TextView titleItem9) {
    // Each assignment only stores the reference; no view is inspected or changed here.
    this.root = root;
    this.containerItems = containerItems;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.rootLayout = rootLayout;
    this.borderItem1 = borderItem1;
    this.borderItem2 = borderItem2;
    this.borderItem3 = borderItem3;
    this.borderItem4 = borderItem4;
    this.borderItem5 = borderItem5;
    this.borderItem6 = borderItem6;
    this.borderItem7 = borderItem7;
    this.borderItem8 = borderItem8;
    this.borderItem9 = borderItem9;
    this.imageItem1 = imageItem1;
    this.imageItem2 = imageItem2;
    this.imageItem3 = imageItem3;
    this.imageItem4 = imageItem4;
    this.imageItem5 = imageItem5;
    this.imageItem6 = imageItem6;
    this.imageItem7 = imageItem7;
    this.imageItem8 = imageItem8;
    this.imageItem9 = imageItem9;
    this.containerItems1 = containerItems1;
    this.containerItems2 = containerItems2;
    this.containerItems3 = containerItems3;
    this.title = title;
    this.titleItem1 = titleItem1;
    this.titleItem2 = titleItem2;
    this.titleItem3 = titleItem3;
    this.titleItem4 = titleItem4;
    this.titleItem5 = titleItem5;
    this.titleItem6 = titleItem6;
    this.titleItem7 = titleItem7;
    this.titleItem8 = titleItem8;
    this.titleItem9 = titleItem9;
  }

  /**
   * Returns the view bind received, narrowing the View return type of ViewBinding.getRoot to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates the view tree from cut_selection_component and binds it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static CutSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // while parent, when given, still supplies layout parameters. The root is added by hand below
    // only when asked.
    View root = inflater.inflate(R.layout.cut_selection_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, possibly after the view was already added
    // to parent.
    return bind(root);
  }

  /**
   * Checks that rootView holds every required child and returns a binding over it. It throws
   * NullPointerException naming the first missing ID, or ClassCastException once the root cast is
   * reached with a rootView that is not a ConstraintLayout.
   */
  @NonNull
  public static CutSelectionBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; only a full
    // pass reaches the return inside. Example: if cl_item4 is absent, containerItems and item1 to
    // item3 are found, id was set to R.id.cl_item4 just before the failed lookup, and the message
    // ends with the resource name of cl_item4.
    missingId: {
      // Setting id before each lookup keeps it matched to the view being searched. The order of
      // these blocks decides which ID is reported when several are absent.
      id = R.id.cl_container_items;
      ConstraintLayout containerItems = ViewBindings.findChildViewById(rootView, R.id.cl_container_items);
      // findChildViewById returns null when no view with this ID exists below rootView.
      if (containerItems == null) {
        break missingId;
      }

      id = R.id.cl_item1;
      ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, R.id.cl_item1);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.cl_item2;
      ConstraintLayout item2 = ViewBindings.findChildViewById(rootView, R.id.cl_item2);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.cl_item3;
      ConstraintLayout item3 = ViewBindings.findChildViewById(rootView, R.id.cl_item3);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.cl_item4;
      ConstraintLayout item4 = ViewBindings.findChildViewById(rootView, R.id.cl_item4);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.cl_item5;
      ConstraintLayout item5 = ViewBindings.findChildViewById(rootView, R.id.cl_item5);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.cl_item6;
      ConstraintLayout item6 = ViewBindings.findChildViewById(rootView, R.id.cl_item6);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.cl_item7;
      ConstraintLayout item7 = ViewBindings.findChildViewById(rootView, R.id.cl_item7);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.cl_item8;
      ConstraintLayout item8 = ViewBindings.findChildViewById(rootView, R.id.cl_item8);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.cl_item9;
      ConstraintLayout item9 = ViewBindings.findChildViewById(rootView, R.id.cl_item9);
      if (item9 == null) {
        break missingId;
      }

      // This is a direct cast, not a lookup, so a rootView of another type fails here, after the
      // ten ConstraintLayout lookups above succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The nine border lookups follow the same pattern. The generic findChildViewById takes
      // ImageView from the assignment, so a view of another type under this ID fails with
      // ClassCastException instead of being reported as missing.
      id = R.id.iv_border_item1;
      ImageView borderItem1 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item1);
      if (borderItem1 == null) {
        break missingId;
      }

      id = R.id.iv_border_item2;
      ImageView borderItem2 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item2);
      if (borderItem2 == null) {
        break missingId;
      }

      id = R.id.iv_border_item3;
      ImageView borderItem3 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item3);
      if (borderItem3 == null) {
        break missingId;
      }

      id = R.id.iv_border_item4;
      ImageView borderItem4 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item4);
      if (borderItem4 == null) {
        break missingId;
      }

      id = R.id.iv_border_item5;
      ImageView borderItem5 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item5);
      if (borderItem5 == null) {
        break missingId;
      }

      id = R.id.iv_border_item6;
      ImageView borderItem6 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item6);
      if (borderItem6 == null) {
        break missingId;
      }

      id = R.id.iv_border_item7;
      ImageView borderItem7 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item7);
      if (borderItem7 == null) {
        break missingId;
      }

      id = R.id.iv_border_item8;
      ImageView borderItem8 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item8);
      if (borderItem8 == null) {
        break missingId;
      }

      id = R.id.iv_border_item9;
      ImageView borderItem9 = ViewBindings.findChildViewById(rootView, R.id.iv_border_item9);
      if (borderItem9 == null) {
        break missingId;
      }

      // The image lookups run only after all nine borders were found.
      id = R.id.iv_image_item1;
      ImageView imageItem1 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item1);
      if (imageItem1 == null) {
        break missingId;
      }

      id = R.id.iv_image_item2;
      ImageView imageItem2 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item2);
      if (imageItem2 == null) {
        break missingId;
      }

      id = R.id.iv_image_item3;
      ImageView imageItem3 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item3);
      if (imageItem3 == null) {
        break missingId;
      }

      id = R.id.iv_image_item4;
      ImageView imageItem4 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item4);
      if (imageItem4 == null) {
        break missingId;
      }

      id = R.id.iv_image_item5;
      ImageView imageItem5 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item5);
      if (imageItem5 == null) {
        break missingId;
      }

      id = R.id.iv_image_item6;
      ImageView imageItem6 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item6);
      if (imageItem6 == null) {
        break missingId;
      }

      id = R.id.iv_image_item7;
      ImageView imageItem7 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item7);
      if (imageItem7 == null) {
        break missingId;
      }

      id = R.id.iv_image_item8;
      ImageView imageItem8 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item8);
      if (imageItem8 == null) {
        break missingId;
      }

      id = R.id.iv_image_item9;
      ImageView imageItem9 = ViewBindings.findChildViewById(rootView, R.id.iv_image_item9);
      if (imageItem9 == null) {
        break missingId;
      }

      // The three LinearLayout containers are checked after all item views, so a missing container
      // is reported only when every border and image view exists.
      id = R.id.ll_container_items1;
      LinearLayout containerItems1 = ViewBindings.findChildViewById(rootView, R.id.ll_container_items1);
      if (containerItems1 == null) {
        break missingId;
      }

      id = R.id.ll_container_items2;
      LinearLayout containerItems2 = ViewBindings.findChildViewById(rootView, R.id.ll_container_items2);
      if (containerItems2 == null) {
        break missingId;
      }

      id = R.id.ll_container_items3;
      LinearLayout containerItems3 = ViewBindings.findChildViewById(rootView, R.id.ll_container_items3);
      if (containerItems3 == null) {
        break missingId;
      }

      // The title and the nine item titles are checked last, so they are reported missing only
      // when every earlier view was found.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_item1;
      TextView titleItem1 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item1);
      if (titleItem1 == null) {
        break missingId;
      }

      id = R.id.tv_title_item2;
      TextView titleItem2 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item2);
      if (titleItem2 == null) {
        break missingId;
      }

      id = R.id.tv_title_item3;
      TextView titleItem3 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item3);
      if (titleItem3 == null) {
        break missingId;
      }

      id = R.id.tv_title_item4;
      TextView titleItem4 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item4);
      if (titleItem4 == null) {
        break missingId;
      }

      id = R.id.tv_title_item5;
      TextView titleItem5 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item5);
      if (titleItem5 == null) {
        break missingId;
      }

      id = R.id.tv_title_item6;
      TextView titleItem6 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item6);
      if (titleItem6 == null) {
        break missingId;
      }

      id = R.id.tv_title_item7;
      TextView titleItem7 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item7);
      if (titleItem7 == null) {
        break missingId;
      }

      id = R.id.tv_title_item8;
      TextView titleItem8 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item8);
      if (titleItem8 == null) {
        break missingId;
      }

      id = R.id.tv_title_item9;
      TextView titleItem9 = ViewBindings.findChildViewById(rootView, R.id.tv_title_item9);
      if (titleItem9 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is passed both as root and, through
      // rootLayout, as the same object.
      return new CutSelectionBinding((ConstraintLayout) rootView, containerItems, item1, item2,
          item3, item4, item5, item6, item7, item8, item9, rootLayout, borderItem1, borderItem2,
          borderItem3, borderItem4, borderItem5, borderItem6, borderItem7, borderItem8, borderItem9,
          imageItem1, imageItem2, imageItem3, imageItem4, imageItem5, imageItem6, imageItem7,
          imageItem8, imageItem9, containerItems1, containerItems2, containerItems3, title,
          titleItem1, titleItem2, titleItem3, titleItem4, titleItem5, titleItem6, titleItem7,
          titleItem8, titleItem9);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message shows a
    // readable name; it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a constructed binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
