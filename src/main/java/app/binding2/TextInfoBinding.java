/*
 * Wraps a ConstraintLayout root and its one AppCompatTextView, textInfo, which bind finds by ID.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TextInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textInfo;

  private TextInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textInfo) {
    this.rootView = rootView;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInfoBinding bind(@NonNull View rootView) {
    int id;
    // If textInfo is not found, the block is left with id set to it and the method throws a
    // NullPointerException naming that ID. Otherwise the root is cast to ConstraintLayout, which
    // throws ClassCastException for any other root type.
    missingId: {
      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, R.id.textInfo);
      if (textInfo == null) {
        break missingId;
      }

      return new TextInfoBinding((ConstraintLayout) rootView, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
