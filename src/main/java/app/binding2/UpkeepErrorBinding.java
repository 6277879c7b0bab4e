/*
 * Binds an error layout rooted in a ScrollView that shows an error image and four texts: error,
 * retry, sorry and working. The inflate methods build the layout and pass its root to bind. bind
 * resolves the five children below the root and either returns an instance holding them all or
 * throws with the resource name of the first one not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class UpkeepErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imageError;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textRetry;

  @NonNull
  public final AppCompatTextView textSorry;

  @NonNull
  public final AppCompatTextView textWorking;

  private UpkeepErrorBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView imageError,
      @NonNull AppCompatTextView textError, @NonNull AppCompatTextView textRetry,
      @NonNull AppCompatTextView textSorry, @NonNull AppCompatTextView textWorking) {
    this.rootView = rootView;
    this.imageError = imageError;
    this.textError = textError;
    this.textRetry = textRetry;
    this.textSorry = textSorry;
    this.textWorking = textWorking;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView rather than View, so callers get the scroll container without a cast.
    return rootView;
  }

  @NonNull
  public static UpkeepErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpkeepErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so this method returns the layout root. When attachToParent
    // is true the root is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_upkeep_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpkeepErrorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.image_error;
      // findChildViewById returns null when rootView is not a ViewGroup, so in that case this
      // first id is the one reported as missing.
      AppCompatImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_retry;
      AppCompatTextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      id = R.id.text_sorry;
      AppCompatTextView textSorry = ViewBindings.findChildViewById(rootView, id);
      if (textSorry == null) {
        break missingId;
      }

      id = R.id.text_working;
      AppCompatTextView textWorking = ViewBindings.findChildViewById(rootView, id);
      if (textWorking == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a ScrollView or the cast throws
      // ClassCastException.
      return new UpkeepErrorBinding((ScrollView) rootView, imageError, textError, textRetry,
          textSorry, textWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
