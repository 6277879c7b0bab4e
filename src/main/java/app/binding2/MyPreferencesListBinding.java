/*
 * Binds a preferences screen made of a RecyclerView and a save button under a ConstraintLayout
 * root. inflate builds the layout and hands the root to bind. bind resolves both children, the
 * list first, and throws a NullPointerException naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class MyPreferencesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button savePreferencesButton;

  private MyPreferencesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button savePreferencesButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.savePreferencesButton = savePreferencesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPreferencesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, so the root has no layout params supplied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPreferencesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the layout's root.
    // Inflating detached ensures bind receives the layout's own root, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.my_preferences_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPreferencesListBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.recyclerview_layout;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_preferences_button;
      Button savePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (savePreferencesButton == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a ConstraintLayout fails on the
      // cast here.
      return new MyPreferencesListBinding((ConstraintLayout) rootView, recyclerView,
          savePreferencesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
