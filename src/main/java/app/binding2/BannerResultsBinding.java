/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes its banner image and
 * results list as typed fields. bind is the only way to build an instance: it looks up each child
 * by id, then casts the root, so callers get either a fully populated binding or an exception
 * naming the first missing view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class BannerResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView recyclerResult;

  private BannerResultsBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull RecyclerView recyclerResult) {
    this.rootView = rootView;
    this.banner = banner;
    this.recyclerResult = recyclerResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerResultsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run in field order and the first null breaks out, leaving id on that view; for
    // example, a missing results list yields a message ending in id/recycler_result.
    missingId: {
      id = R.id.iv_banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recycler_result;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      return new BannerResultsBinding((LinearLayout) rootView, banner, recyclerResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
