/*
 * Binds a spinner layout with a selector, a dropdown image and a ConstraintLayout root. inflate
 * builds the view tree from the layout resource and hands it to bind, which looks up the two
 * children and either returns a binding or throws naming the first missing id. rootCopy and the
 * private root are the same object, so either can be used for constraint changes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CarrefourSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final Spinner selector;

  @NonNull
  public final ImageView dropdownImage;

  private CarrefourSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCopy, @NonNull Spinner selector,
      @NonNull ImageView dropdownImage) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
    this.selector = selector;
    this.dropdownImage = dropdownImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrefourSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent only supplying layout params; adding
    // happens below, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.carrefour_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrefourSpinnerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.selector;
      Spinner selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.spinner_dropdown_image;
      ImageView dropdownImage = ViewBindings.findChildViewById(rootView, id);
      if (dropdownImage == null) {
        break missingId;
      }

      return new CarrefourSpinnerBinding((ConstraintLayout) rootView, rootCopy, selector,
          dropdownImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
