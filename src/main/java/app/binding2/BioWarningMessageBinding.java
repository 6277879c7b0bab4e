/*
 * Wraps an already inflated warning card layout: bind finds the close button and the inner layout
 * below the root card and hands all three to the private constructor, so callers only ever get
 * views that were found.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

/**
 * Binding for the food-preferences warning card; the card is the root and is also exposed as
 * mcvContainer.
 */
public final class BioWarningMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView mcvContainer;

  private BioWarningMessageBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout container, @NonNull MaterialCardView mcvContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.mcvContainer = mcvContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BioWarningMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it wanted, so the
    // throw below names the first missing one; for example, with btnClose found and container
    // absent, the message names R.id.container.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is the card, so mcvContainer and getRoot return the same view; a root of
      // another type fails this cast.
      MaterialCardView mcvContainer = (MaterialCardView) rootView;

      return new BioWarningMessageBinding((MaterialCardView) rootView, btnClose, container,
          mcvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
