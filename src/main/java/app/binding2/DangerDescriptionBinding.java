/*
 * Holds typed references to an image view and a text view under a LinearLayout root, so callers
 * reach them as fields. bind is the only way to get an instance, since the constructor is private.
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

public final class DangerDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDanger;

  @NonNull
  public final TextView tvDangerDescription;

  private DangerDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDanger,
      @NonNull TextView tvDangerDescription) {
    this.rootView = rootView;
    this.ivDanger = ivDanger;
    this.tvDangerDescription = tvDangerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DangerDescriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so the ImageView is checked before the TextView; if both are
    // absent, the error names iv_danger.
    missingId: {
      id = R.id.iv_danger;
      ImageView ivDanger = ViewBindings.findChildViewById(rootView, id);
      if (ivDanger == null) {
        break missingId;
      }

      id = R.id.tv_danger_description;
      TextView tvDangerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDangerDescription == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DangerDescriptionBinding((LinearLayout) rootView, ivDanger, tvDangerDescription);
    }
    // id holds the id whose lookup returned null; getResourceName turns it into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
