/*
 * Binds a product row with a name, an image, an allergen list and an add-to-list control made of a
 * container, a button, a checkbox and a label. There is no inflate helper, so callers inflate the
 * layout themselves and pass its root to bind. bind finds nine required children by id and throws
 * on the first one that is missing. topView is kept as a plain View, so only View methods are
 * available on it without a cast.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductAddListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is found by the id buttonAddList, while addListContainer below uses
   * clButtonAddList; both are ConstraintLayouts, so only the ids tell them apart.
   */
  @NonNull
  public final ConstraintLayout addListButton;

  @NonNull
  public final AppCompatCheckBox addListCheckBox;

  @NonNull
  public final ConstraintLayout addListContainer;

  @NonNull
  public final AppCompatTextView addListText;

  @NonNull
  public final RecyclerView allergensList;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * This field is found by the id viewMain among the root's descendants, so it is not the root
   * itself, which stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final View topView;

  private ProductAddListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addListButton, @NonNull AppCompatCheckBox addListCheckBox,
      @NonNull ConstraintLayout addListContainer, @NonNull AppCompatTextView addListText,
      @NonNull RecyclerView allergensList, @NonNull AppCompatTextView nameText,
      @NonNull ConstraintLayout mainView, @NonNull AppCompatImageView productImage,
      @NonNull View topView) {
    this.rootView = rootView;
    this.addListButton = addListButton;
    this.addListCheckBox = addListCheckBox;
    this.addListContainer = addListContainer;
    this.addListText = addListText;
    this.allergensList = allergensList;
    this.nameText = nameText;
    this.mainView = mainView;
    this.productImage = productImage;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAddListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in alphabetical order of their ids rather than in field order; for a row missing
    // both textName and viewTop, the message names textName.
    missingId: {
      id = R.id.buttonAddList;
      ConstraintLayout addListButton = ViewBindings.findChildViewById(rootView, id);
      if (addListButton == null) {
        break missingId;
      }

      id = R.id.checkAddList;
      AppCompatCheckBox addListCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addListCheckBox == null) {
        break missingId;
      }

      id = R.id.clButtonAddList;
      ConstraintLayout addListContainer = ViewBindings.findChildViewById(rootView, id);
      if (addListContainer == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.recyclerAllergens;
      // The view is cast to RecyclerView on assignment, so a view of another class under this id
      // throws ClassCastException, not the missing-id NullPointerException.
      RecyclerView allergensList = ViewBindings.findChildViewById(rootView, id);
      if (allergensList == null) {
        break missingId;
      }

      id = R.id.textAddList;
      AppCompatTextView addListText = ViewBindings.findChildViewById(rootView, id);
      if (addListText == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewMain;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ProductAddListBinding((ConstraintLayout) rootView, addListButton, addListCheckBox,
          addListContainer, addListText, allergensList, nameText, mainView, productImage, topView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name, such as one ending in id/viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
