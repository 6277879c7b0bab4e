/*
 * Gives typed access to the component_poll layout, a ConstraintLayout root holding a
 * CustomRatingBar, three text views and a plain separator view. The single inflate overload
 * inflates the layout and then calls bind; bind can also wrap a tree inflated elsewhere. bind
 * casts the root first, then looks up five children in a fixed order and throws naming the first
 * one missing. The root appears twice in the result, as the private root field and as the public
 * container field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.ratingbar.CustomRatingBar;

public final class PollComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind fills it with the root itself, so container and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomRatingBar pollComponentRating;

  @NonNull
  public final TextView pollComponentRatingDescription;

  @NonNull
  public final View pollComponentRatingSeparator;

  @NonNull
  public final TextView pollComponentSubtitle;

  @NonNull
  public final TextView pollComponentTitle;

  /**
   * Parameter names drop the pollComponent prefix the fields carry; the mapping is purely
   * positional.
   */
  private PollComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomRatingBar rating,
      @NonNull TextView ratingDescription, @NonNull View ratingSeparator,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.pollComponentRating = rating;
    this.pollComponentRatingDescription = ratingDescription;
    this.pollComponentRatingSeparator = ratingSeparator;
    this.pollComponentSubtitle = subtitle;
    this.pollComponentTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument overload exists here, so callers choose attachment explicitly; the
    // parent supplies layout params, and passing true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.component_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still naming the view
    // that was not found.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // when all five children are present, and the missing-view error is never reached.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.poll_component_rating;
      CustomRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.poll_component_rating_description;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = R.id.poll_component_rating_separator;
      View ratingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingSeparator == null) {
        break missingId;
      }

      id = R.id.poll_component_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.poll_component_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PollComponentBinding((ConstraintLayout) rootView, container, rating,
          ratingDescription, ratingSeparator, subtitle, title);
    }
    // getResourceName turns the failing id into its package:type/entry name, such as one for
    // poll_component_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
