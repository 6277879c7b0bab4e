/*
 * Gives typed access to the toolbar, image, title and button of fragment_selnora_recover_success,
 * built either through inflate or, for an existing view, through bind. Both inflate overloads end
 * in bind. bind looks up six views below the root in field order, stops at the first one absent
 * and reports its resource name, and otherwise hands the full set to the private constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Holds the views of fragment_selnora_recover_success that have an id. All fields are non-null
 * once construction succeeds, since bind() throws on any missing view.
 */
public final class SelnoraRecoverSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private SelnoraRecoverSuccessBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button button, @NonNull ImageView image, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelnoraRecoverSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraRecoverSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root; attachment, if asked
    // for, happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selnora_recover_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraRecoverSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The image and title ids come from another package's R class, while button and the toolbar
      // ids come from this app's R; each lookup just matches the integer the constant holds.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      // toolbar_back and toolbar_title are found by id, not as children of the toolbar field; a
      // view with that id anywhere below the root satisfies the lookup.
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another top-level class fails here
      // with ClassCastException after all six lookups pass.
      return new SelnoraRecoverSuccessBinding((ConstraintLayout) rootView, button, image, title,
          toolbar, toolbarBack, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
