/*
 * Binds a row layout rooted at a LinearLayout and exposes four TextViews and one plain View as
 * final fields. bind is the only entry point. It looks the children up in order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class GramsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView grams;

  @NonNull
  public final TextView gramsAdditional;

  @NonNull
  public final TextView listAdditional;

  @NonNull
  public final TextView name;

  /**
   * Typed as a plain View, so any widget with the ID view_rectangle satisfies the lookup. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View viewRectangle;

  private GramsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView grams,
      @NonNull TextView gramsAdditional, @NonNull TextView listAdditional, @NonNull TextView name,
      @NonNull View viewRectangle) {
    this.root = rootView;
    this.grams = grams;
    this.gramsAdditional = gramsAdditional;
    this.listAdditional = listAdditional;
    this.name = name;
    this.viewRectangle = viewRectangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GramsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the tv_ prefix of their resource IDs. For example, grams comes from
      // tv_grams and name from tv_name.
      id = R.id.tv_grams;
      TextView grams = ViewBindings.findChildViewById(rootView, id);
      if (grams == null) {
        break missingId;
      }

      id = R.id.tv_grams_additional;
      TextView gramsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (gramsAdditional == null) {
        break missingId;
      }

      id = R.id.tv_list_additional;
      TextView listAdditional = ViewBindings.findChildViewById(rootView, id);
      if (listAdditional == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view_rectangle;
      View viewRectangle = ViewBindings.findChildViewById(rootView, id);
      if (viewRectangle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of any other type passes all the lookups and then
      // fails at this cast.
      return new GramsRowBinding((LinearLayout) rootView, grams, gramsAdditional, listAdditional,
          name, viewRectangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
