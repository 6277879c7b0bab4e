/*
 * Wraps the dialog_turn layout so callers reach its seven children through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up each child by
 * id in a fixed order and only then runs the private constructor, so an instance exists only when
 * every child was found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class LocationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ahorraText;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout contentButton;

  @NonNull
  public final ImageView imageGeoOff;

  @NonNull
  public final ImageView imageGeoOn;

  @NonNull
  public final Button openSetting;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private LocationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ahorraText,
      @NonNull Button backButton, @NonNull ImageView close,
      @NonNull ConstraintLayout contentButton, @NonNull ImageView imageGeoOff,
      @NonNull ImageView imageGeoOn, @NonNull Button openSetting) {
    this.rootView = rootView;
    this.ahorraText = ahorraText;
    this.backButton = backButton;
    this.close = close;
    this.contentButton = contentButton;
    this.imageGeoOff = imageGeoOff;
    this.imageGeoOn = imageGeoOn;
    this.openSetting = openSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater derive layout params from parent
    // without attaching it; attaching is done by hand below. With attachToParent true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the error names the first missing child in lookup order; for example, if ahorra_text and
    // back_button are found but close is not, id is R.id.close and later ids are never searched.
    missingId: {
      id = R.id.ahorra_text;
      TextView ahorraText = ViewBindings.findChildViewById(rootView, id);
      if (ahorraText == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentButton;
      ConstraintLayout contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.image_geo_off;
      ImageView imageGeoOff = ViewBindings.findChildViewById(rootView, id);
      if (imageGeoOff == null) {
        break missingId;
      }

      id = R.id.imageg_geo_on;
      ImageView imageGeoOn = ViewBindings.findChildViewById(rootView, id);
      if (imageGeoOn == null) {
        break missingId;
      }

      id = R.id.open_setting;
      Button openSetting = ViewBindings.findChildViewById(rootView, id);
      if (openSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout, even after
      // all children were found.
      return new LocationDialogBinding((ConstraintLayout) rootView, ahorraText, backButton, close,
          contentButton, imageGeoOff, imageGeoOn, openSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
