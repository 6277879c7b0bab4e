/*
 * Wraps a layout whose only view is a ShapeableImageView, so the root and the image field are the
 * same object and bind needs no child lookup.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView image;

  private ShapeImageBinding(@NonNull ShapeableImageView rootView, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear message, while a non-null root of another class fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView shapeableImageView = (ShapeableImageView) rootView;

    return new ShapeImageBinding((ShapeableImageView) rootView, shapeableImageView);
  }
}
