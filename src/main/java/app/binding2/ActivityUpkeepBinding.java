/*
 * Holds typed references to the views of the activity_upkeep layout: a ScrollView root with one
 * image view and four text views. Callers either call inflate, which builds the tree and hands it
 * to bind, or pass a tree inflated elsewhere straight to bind. bind looks up each required child
 * by ID in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that ID. The binding is built only when all five children are found.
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

public final class ActivityUpkeepBinding implements ViewBinding {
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

  private ActivityUpkeepBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView imageError,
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
    return rootView;
  }

  @NonNull
  public static ActivityUpkeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpkeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without adding the root to it; the next lines do the attaching. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_upkeep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpkeepBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, with no text_retry child the block exits after the third lookup, and the message
    // ends with the full resource name of text_retry.
    missingId: {
      id = R.id.image_error;
      AppCompatImageView imageError = ViewBindings.findChildViewById(rootView, R.id.image_error);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, R.id.text_error);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_retry;
      AppCompatTextView textRetry = ViewBindings.findChildViewById(rootView, R.id.text_retry);
      if (textRetry == null) {
        break missingId;
      }

      id = R.id.text_sorry;
      AppCompatTextView textSorry = ViewBindings.findChildViewById(rootView, R.id.text_sorry);
      if (textSorry == null) {
        break missingId;
      }

      id = R.id.text_working;
      AppCompatTextView textWorking = ViewBindings.findChildViewById(rootView, R.id.text_working);
      if (textWorking == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityUpkeepBinding((ScrollView) rootView, imageError, textError, textRetry,
          textSorry, textWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
