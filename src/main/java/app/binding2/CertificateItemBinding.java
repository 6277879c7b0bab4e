/*
 * Wraps an already inflated view tree rooted in a LinearLayout and exposes its image and
 * description children as typed fields. Only bind creates an instance. It finds each child by id,
 * throws if one is absent, and otherwise passes them to the private constructor, so every public
 * field is non-null once an object exists.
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

public final class CertificateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView certificateImage;

  @NonNull
  public final TextView certificateDescription;

  private CertificateItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView certificateImage, @NonNull TextView certificateDescription) {
    this.rootView = rootView;
    this.certificateImage = certificateImage;
    this.certificateDescription = certificateDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The image is looked up before the description. When both are absent, the exception names
    // only the image id, because the block exits at the first null.
    missingId: {
      id = R.id.iv_certificate;
      ImageView certificateImage = ViewBindings.findChildViewById(rootView, id);
      if (certificateImage == null) {
        break missingId;
      }

      id = R.id.tv_certificate_description;
      TextView certificateDescription = ViewBindings.findChildViewById(rootView, id);
      if (certificateDescription == null) {
        break missingId;
      }

      return new CertificateItemBinding((LinearLayout) rootView, certificateImage,
          certificateDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
