/*
 * Wraps a layout whose root is itself an AppCompatTextView, so bind needs no child lookup: it only
 * rejects null and casts.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView text;

  private SingleTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Guards the non-null contract at runtime, since the annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and text refer to the same view object. A rootView of any other type throws
    // ClassCastException here.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new SingleTextBinding((AppCompatTextView) rootView, text);
  }
}
