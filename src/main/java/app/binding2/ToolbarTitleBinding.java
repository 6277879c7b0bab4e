/*
 * Binds a layout whose root is a Toolbar holding one title text view; bind is the only entry point
 * and needs a tree that is already inflated.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarTitleBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatTextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so no labeled block is needed; a missing title throws at once
    // with its resource name.
    AppCompatTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.text_toolbar_title);
    if (textToolbarTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_toolbar_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // toolbar is the root itself cast to Toolbar, so the toolbar field and getRoot return the same
    // object; a root that is not a Toolbar throws a ClassCastException here.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarTitleBinding((Toolbar) rootView, textToolbarTitle, toolbar);
  }
}
