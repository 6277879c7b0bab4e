/*
 * Binds an already inflated tree, whose root is a ConstraintLayout, to its imageInfo and textInfo
 * children. Only bind is offered, so the caller supplies the inflated view, and a missing child
 * raises a NullPointerException that names its id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class InfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageInfo;

  @NonNull
  public final AppCompatTextView textInfo;

  private InfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageInfo,
      @NonNull AppCompatTextView textInfo) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.imageInfo;
      AppCompatImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of another type with both children present
      // throws ClassCastException instead.
      return new InfoBinding((ConstraintLayout) rootView, imageInfo, textInfo);
    }
    // imageInfo is checked first, so it is named when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
