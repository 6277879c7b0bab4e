/*
 * Binds the all-lists screen layout. Its ConstraintLayout root is exposed both as the private root
 * and as the public allListsLayout field. bind casts the root first, then resolves fifteen child
 * views one at a time. It leaves the labeled block at the first absent id and reports that id's
 * resource name. inflate only inflates the layout and delegates to bind, so bind is the single
 * place where the layout's required ids are listed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.lists.ComponentListCreation;
import com.vellarix.crfmobile.custom.lists.SaveListViewComponent;

public final class FragmentAllListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind passes the root for both constructor arguments, so
   * both fields point to one view.
   */
  @NonNull
  public final ConstraintLayout allListsLayout;

  @NonNull
  public final ComponentListCreation componentListCreation;

  @NonNull
  public final ConstraintLayout containerClick;

  @NonNull
  public final LinearLayoutCompat contents;

  @NonNull
  public final LinearLayoutCompat flBody;

  @NonNull
  public final LinearLayoutCompat flBodyNoContent;

  @NonNull
  public final AppCompatImageView imageFoodCategories;

  @NonNull
  public final AppCompatImageView imageNonFoodCategories;

  @NonNull
  public final AppCompatTextView lFood;

  @NonNull
  public final AppCompatTextView lNonFood;

  @NonNull
  public final LinearLayoutCompat nflBody;

  @NonNull
  public final RecyclerView recyclerLists;

  @NonNull
  public final RecyclerView recyclerNonFoodLists;

  @NonNull
  public final SaveListViewComponent saveListComponent;

  @NonNull
  public final ConstraintLayout viewBottom;

  /**
   * Typed as a plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewSeparatorBottom;

  /**
   * Called only from bind, which has already resolved every argument; the constructor itself does
   * no checking.
   */
  private FragmentAllListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allListsLayout,
      @NonNull ComponentListCreation componentListCreation, @NonNull ConstraintLayout containerClick,
      @NonNull LinearLayoutCompat contents, @NonNull LinearLayoutCompat flBody,
      @NonNull LinearLayoutCompat flBodyNoContent, @NonNull AppCompatImageView imageFoodCategories,
      @NonNull AppCompatImageView imageNonFoodCategories, @NonNull AppCompatTextView lFood,
      @NonNull AppCompatTextView lNonFood, @NonNull LinearLayoutCompat nflBody,
      @NonNull RecyclerView recyclerLists, @NonNull RecyclerView recyclerNonFoodLists,
      @NonNull SaveListViewComponent saveListComponent, @NonNull ConstraintLayout viewBottom,
      @NonNull View viewSeparatorBottom) {
    this.rootView = rootView;
    this.allListsLayout = allListsLayout;
    this.componentListCreation = componentListCreation;
    this.containerClick = containerClick;
    this.contents = contents;
    this.flBody = flBody;
    this.flBodyNoContent = flBodyNoContent;
    this.imageFoodCategories = imageFoodCategories;
    this.imageNonFoodCategories = imageNonFoodCategories;
    this.lFood = lFood;
    this.lNonFood = lNonFood;
    this.nflBody = nflBody;
    this.recyclerLists = recyclerLists;
    this.recyclerNonFoodLists = recyclerNonFoodLists;
    this.saveListComponent = saveListComponent;
    this.viewBottom = viewBottom;
    this.viewSeparatorBottom = viewSeparatorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout params, then attaches by hand when asked;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_all_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllListsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id when the view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists. The root is used directly because
      // findChildViewById searches only below it and would not find it.
      ConstraintLayout allListsLayout = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several ids are missing the error names the
      // earliest one, here the list-creation component.
      id = R.id.componentlistcreation;
      ComponentListCreation componentListCreation = ViewBindings.findChildViewById(rootView, id);
      if (componentListCreation == null) {
        break missingId;
      }

      id = R.id.container_click;
      ConstraintLayout containerClick = ViewBindings.findChildViewById(rootView, id);
      if (containerClick == null) {
        break missingId;
      }

      id = R.id.contents;
      LinearLayoutCompat contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.fl_body;
      LinearLayoutCompat flBody = ViewBindings.findChildViewById(rootView, id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fl_body_no_content;
      LinearLayoutCompat flBodyNoContent = ViewBindings.findChildViewById(rootView, id);
      if (flBodyNoContent == null) {
        break missingId;
      }

      id = R.id.imageFoodCategories;
      // Each local's declared type is checked when the found view is assigned to it, so a view of
      // another class under this id throws ClassCastException.
      AppCompatImageView imageFoodCategories = ViewBindings.findChildViewById(rootView, id);
      if (imageFoodCategories == null) {
        break missingId;
      }

      id = R.id.imageNonFoodCategories;
      AppCompatImageView imageNonFoodCategories = ViewBindings.findChildViewById(rootView, id);
      if (imageNonFoodCategories == null) {
        break missingId;
      }

      id = R.id.l_Food;
      AppCompatTextView lFood = ViewBindings.findChildViewById(rootView, id);
      if (lFood == null) {
        break missingId;
      }

      id = R.id.l_NonFood;
      AppCompatTextView lNonFood = ViewBindings.findChildViewById(rootView, id);
      if (lNonFood == null) {
        break missingId;
      }

      id = R.id.nfl_body;
      LinearLayoutCompat nflBody = ViewBindings.findChildViewById(rootView, id);
      if (nflBody == null) {
        break missingId;
      }

      id = R.id.recyclerLists;
      // Two recyclers are bound from separate ids, and both must be present for bind to succeed.
      RecyclerView recyclerLists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLists == null) {
        break missingId;
      }

      id = R.id.recyclerNonFoodLists;
      RecyclerView recyclerNonFoodLists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNonFoodLists == null) {
        break missingId;
      }

      id = R.id.save_list_component;
      SaveListViewComponent saveListComponent = ViewBindings.findChildViewById(rootView, id);
      if (saveListComponent == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewSeparatorBottom;
      // This is the last lookup; getting past it means all fifteen children were found.
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      // allListsLayout is passed twice, filling both rootView and the public allListsLayout field.
      return new FragmentAllListsBinding(allListsLayout, allListsLayout, componentListCreation,
          containerClick, contents, flBody, flBodyNoContent, imageFoodCategories,
          imageNonFoodCategories, lFood, lNonFood, nflBody, recyclerLists, recyclerNonFoodLists,
          saveListComponent, viewBottom, viewSeparatorBottom);
    }
    // id holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
