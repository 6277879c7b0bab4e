/*
 * Wraps an existing ConstraintLayout root and its two required children, a RecyclerView and a text
 * view, in one holder with final fields. bind finds both children by id and throws
 * NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerCategories;

  @NonNull
  public final AppCompatTextView textName;

  private CategoriesBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerCategories, @NonNull AppCompatTextView textName) {
    this.root = root;
    this.recyclerCategories = recyclerCategories;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoriesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still set to that lookup's id, so a missing
    // textName reports textName, not recyclerCategories.
    missingId: {
      id = R.id.recyclerCategories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new CategoriesBinding((ConstraintLayout) rootView, recyclerCategories, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
