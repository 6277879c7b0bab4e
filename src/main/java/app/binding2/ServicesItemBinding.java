/*
 * Binds a layout with a LinearLayout root that holds one image view and one text view. bind
 * resolves them once into public final fields. It checks the image first, then the text, and
 * throws on the first one that is missing.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ServicesItemBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a LinearLayout, so bind casts to that
   * type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView servicesImage;

  @NonNull
  public final TextView servicesName;

  private ServicesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView servicesImage,
      @NonNull TextView servicesName) {
    this.root = rootView;
    this.servicesImage = servicesImage;
    this.servicesName = servicesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServicesItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. On a null result, break skips the return and the message
    // names that id: services_name when only the image was found.
    missingId: {
      id = R.id.services_image;
      ImageView servicesImage = ViewBindings.findChildViewById(rootView, id);
      if (servicesImage == null) {
        break missingId;
      }

      id = R.id.services_name;
      TextView servicesName = ViewBindings.findChildViewById(rootView, id);
      if (servicesName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout.
      return new ServicesItemBinding((LinearLayout) rootView, servicesImage, servicesName);
    }
    // Only a break reaches this line, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
