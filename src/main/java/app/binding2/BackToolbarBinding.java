/*
 * Wraps an already inflated back_toolbar view with typed references to its arrow, favourite icon,
 * back area and title. Unlike the other bindings, it offers only bind and no inflate. The caller
 * must therefore supply the root, typically one reached through an enclosing layout. bind checks
 * the four children in order and throws NullPointerException naming the first absent id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * No inflate method exists here, so an instance can only come from bind on a view whose root is a
 * LinearLayout.
 */
public final class BackToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView icFavorite;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * This refers to the same object as rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  private BackToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow,
      @NonNull ImageView icFavorite, @NonNull LinearLayout lyBack, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.icFavorite = icFavorite;
    this.lyBack = lyBack;
    this.toolbarTitle = toolbarTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToolbarBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      // Lookups cover only descendants of rootView. A view whose id is back_arrow but which is the
      // root itself would not be found.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, R.id.back_arrow);
      if (backArrow == null) {
        id = R.id.back_arrow;
        break missingId;
      }

      ImageView icFavorite = ViewBindings.findChildViewById(rootView, R.id.ic_favorite);
      if (icFavorite == null) {
        id = R.id.ic_favorite;
        break missingId;
      }

      LinearLayout lyBack = ViewBindings.findChildViewById(rootView, R.id.ly_back);
      if (lyBack == null) {
        id = R.id.ly_back;
        break missingId;
      }

      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }

      // container is obtained by casting the root, because findChildViewById never returns the
      // root. This cast and the one below succeed or fail together.
      LinearLayout container = (LinearLayout) rootView;

      return new BackToolbarBinding((LinearLayout) rootView, backArrow, icFavorite, lyBack,
          toolbarTitle, container);
    }
    // Reached only through a break; id then holds the first absent child's id, which becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
