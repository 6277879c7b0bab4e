/*
 * Binds a toolbar layout with a ConstraintLayout root. bind walks ten required child IDs in a
 * fixed order, stores each in a final field, and finally adds the root itself as container, so
 * every field is non-null once bind returns. A missing child stops the walk at once, so later
 * children are not looked up, and it raises a NullPointerException naming that child's resource.
 * There is no inflate method, so the caller supplies an already inflated root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FilterToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView filters;

  @NonNull
  public final FrameLayout flCounter;

  @NonNull
  public final LinearLayoutCompat llcFilter;

  @NonNull
  public final ConstraintLayout lyBack;

  @NonNull
  public final TextView textView13;

  /**
   * Here the view under R.id.toolbar is declared as a ConstraintLayout. The layout must use a
   * matching type, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarNumber;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCounter;

  /**
   * Refers to the same object as root (see bind), so changes made through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  private FilterToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull ImageView filters, @NonNull FrameLayout flCounter,
      @NonNull LinearLayoutCompat llcFilter, @NonNull ConstraintLayout lyBack,
      @NonNull TextView textView13, @NonNull ConstraintLayout toolbar,
      @NonNull TextView toolbarNumber, @NonNull TextView toolbarTitle, @NonNull TextView tvCounter,
      @NonNull ConstraintLayout container) {
    this.root = rootView;
    this.backArrow = backArrow;
    this.filters = filters;
    this.flCounter = flCounter;
    this.llcFilter = llcFilter;
    this.lyBack = lyBack;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.toolbarNumber = toolbarNumber;
    this.toolbarTitle = toolbarTitle;
    this.tvCounter = tvCounter;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterToolbarBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path reports the right name. For example, if
    // ly_back is absent, id holds R.id.ly_back at the break and the message ends in id/ly_back.
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.filters;
      ImageView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.flCounter;
      FrameLayout flCounter = ViewBindings.findChildViewById(rootView, id);
      if (flCounter == null) {
        break missingId;
      }

      id = R.id.llcFilter;
      LinearLayoutCompat llcFilter = ViewBindings.findChildViewById(rootView, id);
      if (llcFilter == null) {
        break missingId;
      }

      id = R.id.ly_back;
      ConstraintLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarNumber;
      TextView toolbarNumber = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNumber == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // Taken after all lookups succeed, so it cannot cause a break. It casts the same root view
      // that the constructor receives as its first argument.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FilterToolbarBinding((ConstraintLayout) rootView, backArrow, filters, flCounter,
          llcFilter, lyBack, textView13, toolbar, toolbarNumber, toolbarTitle, tvCounter,
          container);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources, and that exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
