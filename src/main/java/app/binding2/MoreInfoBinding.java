/*
 * Binds a small layout whose LinearLayout root holds a description text and a title text. bind
 * finds both by id and returns a holder with both references, or throws a NullPointerException
 * naming the first id that is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class MoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTittleMoreInfo;

  private MoreInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescription,
      @NonNull TextView tvTittleMoreInfo) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTittleMoreInfo = tvTittleMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_description;
      // The description is checked before the title, so when both are missing the error names
      // tv_description.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_tittle_more_info;
      TextView tvTittleMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTittleMoreInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new MoreInfoBinding((LinearLayout) rootView, tvDescription, tvTittleMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
