/*
 * Binds the fragment_sizes_bottom_sheet_dialog layout, giving typed access to its ConstraintLayout
 * root, a RecyclerView, a title text view and a plain View. Either inflate overload ends in bind,
 * which resolves the three children by id and throws naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SizesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerSizes;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Typed as plain View, so any widget under the viewTop id satisfies the lookup; the field name
   * topView does not match that id.
   */
  @NonNull
  public final View topView;

  private SizesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSizes, @NonNull AppCompatTextView textTitle,
      @NonNull View topView) {
    this.rootView = rootView;
    this.recyclerSizes = recyclerSizes;
    this.textTitle = textTitle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_sizes_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizesBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerSizes;
      RecyclerView recyclerSizes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSizes == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast needs the sheet root itself to be a ConstraintLayout; other root types throw
      // ClassCastException here after the three lookups pass.
      return new SizesBottomSheetBinding((ConstraintLayout) rootView, recyclerSizes, textTitle,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
