/*
 * Binds a ConstraintLayout root holding one AppCompatTextView, exposed as textInfo; bind is the
 * only factory, so the root must be inflated elsewhere.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TextInfoBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textInfo;

  private TextInfoBinding2(@NonNull ConstraintLayout rootView,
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
  public static TextInfoBinding2 bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error can name is textInfo; a root that has it but is
    // not a ConstraintLayout throws ClassCastException instead.
    missingId: {
      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new TextInfoBinding2((ConstraintLayout) rootView, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
