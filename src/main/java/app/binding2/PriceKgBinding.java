/*
 * Binds a LinearLayout root holding four TextViews, two of them with stroke-suffixed names, and
 * exposes them as typed final fields. Only bind is offered, so the caller must inflate or
 * otherwise obtain the root first. bind looks up the four children in order and builds the
 * instance only if all are present.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PriceKgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvKgStroke;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceStroke;

  private PriceKgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKg,
      @NonNull TextView tvKgStroke, @NonNull TextView tvPrice, @NonNull TextView tvPriceStroke) {
    this.rootView = rootView;
    this.tvKg = tvKg;
    this.tvKgStroke = tvKgStroke;
    this.tvPrice = tvPrice;
    this.tvPriceStroke = tvPriceStroke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceKgBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to it; for example, if tvPrice is absent,
    // the error names tvPrice and tvPrice_stroke is never looked up.
    missingId: {
      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_kg_stroke;
      TextView tvKgStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvKgStroke == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice_stroke;
      TextView tvPriceStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceStroke == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new PriceKgBinding((LinearLayout) rootView, tvKg, tvKgStroke, tvPrice, tvPriceStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
