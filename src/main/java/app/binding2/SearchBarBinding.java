package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * A view binding for a search bar layout.
 * SearchBarBinding is responsible for binding views in the layout.
 */
public final class SearchBarBinding implements ViewBinding {
  /**
   * This is the layout root. getRoot returns it, and it is the view all children were looked up
   * under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageButton object representing the scanner button in the search bar.
   */
  @NonNull
  public final ImageButton scanner;

  /**
   * AppCompatTextView object representing the search text view in the search bar.
   */
  @NonNull
  public final AppCompatTextView search;

  /**
   * ConstraintLayout object representing the container for the search bar.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * AppCompatImageView object representing the imageview for the search bar.
   */
  @NonNull
  public final AppCompatImageView searchImageview;

  /**
   * View object representing the separator line at the top of the search bar.
   */
  @NonNull
  public final View viewSeparatorTop;

  /**
   * LinearLayout object representing the view top of the search bar.
   */
  @NonNull
  public final LinearLayout viewTop;

  /**
   * The parameter order must match the call in bind. Each argument has already been checked to be
   * non-null there.
   */
  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton scanner,
      @NonNull AppCompatTextView search, @NonNull ConstraintLayout searchContainer,
      @NonNull AppCompatImageView searchImageview, @NonNull View viewSeparatorTop,
      @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.scanner = scanner;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchImageview = searchImageview;
    this.viewSeparatorTop = viewSeparatorTop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the six required children in order and fails on the first one that is missing. rootView
   * must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    @SuppressWarnings("unused")
    int id;
    // A lookup that finds nothing breaks out of this block. Falling past its end therefore always
    // means that id names a missing view.
    missingId: {
      id = R.id.scanner;
      ImageButton scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_imageview;
      AppCompatImageView searchImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchImageview == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTop;
      View viewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new SearchBarBinding((ConstraintLayout) rootView, scanner, search, searchContainer,
          searchImageview, viewSeparatorTop, viewTop);
    }
    // This reports the full resource name of the missing view. It works only because id was
    // assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
