/*
 * Binds the view-all screen layout into a holder of its ConstraintLayout root, a toolbar with its
 * title text, a title and subtitle text, and a list. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument form inflates detached, optionally adds the root to
 * the parent and passes it to bind. bind resolves the five children by id and throws
 * NullPointerException naming the first missing one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for R.layout.activity_selnora_view_all. Despite its name, the field adapter holds
 * a RecyclerView, not an adapter.
 */
public final class SelnoraViewAllBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adapter;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private SelnoraViewAllBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView adapter,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adapter = adapter;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which bind casts to ConstraintLayout;
    // attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_selnora_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraViewAllBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in the order adapter, subtitle, title, toolbar, toolbar_title, so a layout
      // lacking both the title and the toolbar reports only the title id.
      id = R.id.adapter;
      RecyclerView adapter = ViewBindings.findChildViewById(rootView, id);
      if (adapter == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id is read from com.appsflyer.R rather than the app's own R class; the lookup
      // and null check work as for the other ids.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Only reached when all five views were found, so every public field is non-null.
      return new SelnoraViewAllBinding((ConstraintLayout) rootView, adapter, subtitle, title,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
