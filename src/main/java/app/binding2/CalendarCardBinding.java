/*
 * Binds an already inflated card whose root is a MaterialCardView. bind looks up five required
 * child views by id in a fixed order, stops at the first one that comes back null, and throws
 * rather than return a partial binding. The class has no inflate method, so callers must pass a
 * view that already exists.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

public final class CalendarCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final MaterialCardView cardViewText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatTextView tvCalendar;

  private CalendarCardBinding(@NonNull MaterialCardView root, @NonNull AppCompatButton button,
      @NonNull MaterialCardView cardViewText, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatTextView tvCalendar) {
    this.root = root;
    this.button = button;
    this.cardViewText = cardViewText;
    this.image = image;
    this.ivCalendar = ivCalendar;
    this.tvCalendar = tvCalendar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static CalendarCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, past the return to the throw. id still
    // holds the last id tried, so the message names the first missing view: if button is found but
    // cardViewText is not, it names cardViewText.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardViewText;
      MaterialCardView cardViewText = ViewBindings.findChildViewById(rootView, id);
      if (cardViewText == null) {
        break missingId;
      }

      // This id constant is read from a library's R class rather than the app's own, so the view
      // is matched by whatever integer that constant holds.
      id = com.appsflyer.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView, even when all
      // five children were found.
      return new CalendarCardBinding((MaterialCardView) rootView, button, cardViewText, image,
          ivCalendar, tvCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
