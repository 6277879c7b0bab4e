/*
 * Binds a list item, a CardView root holding a catalog image and a name text, to typed fields.
 * There is no inflate here, so callers inflate the item view themselves and pass it to bind. bind
 * checks the image first and then the name, and throws naming whichever is missing first.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CatalogItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageCatalog;

  @NonNull
  public final AppCompatTextView textName;

  private CatalogItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageCatalog,
      @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.imageCatalog = imageCatalog;
    this.textName = textName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.image_catalog;
      AppCompatImageView imageCatalog = ViewBindings.findChildViewById(rootView, id);
      if (imageCatalog == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The CardView cast comes only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new CatalogItemBinding((CardView) rootView, imageCatalog, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
