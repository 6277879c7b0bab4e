/*
 * Binds a LinearLayout root that must contain one ComponentListCreation child and exposes that
 * child as a typed field; with no inflate method here, callers pass an already inflated tree to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.lists.ComponentListCreation;

public final class ComponentListCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentListCreation componentListCreation;

  private ComponentListCreationBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentListCreation componentListCreation) {
    this.rootView = rootView;
    this.componentListCreation = componentListCreation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListCreationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the child is absent, id still holds this ID, and the code after the block turns it into
      // the resource name used in the NullPointerException message.
      id = R.id.componentListCreation;
      ComponentListCreation componentListCreation = ViewBindings.findChildViewById(rootView, R.id.componentListCreation);
      if (componentListCreation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ComponentListCreationBinding((LinearLayout) rootView, componentListCreation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
