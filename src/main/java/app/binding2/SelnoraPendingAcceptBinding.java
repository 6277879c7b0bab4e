/*
 * Binds a screen layout holding a fragment container for navigation, a toolbar and a toolbar title
 * text. The one-argument inflate delegates with no parent and no attaching, and the three-argument
 * one inflates and optionally adds the view to parent; both pass the result to bind. bind looks up
 * the container, toolbar and title in that order and throws naming the first missing one. The
 * ConstraintLayout cast happens only after all three are found.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binds the activity_selnora_pending_accept layout, a ConstraintLayout with a nav host container
 * and a toolbar.
 */
public final class SelnoraPendingAcceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * This is the androidx appcompat Toolbar, not the platform one, so it is the type that
   * setSupportActionBar on an AppCompatActivity accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private SelnoraPendingAcceptBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraPendingAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a root that has no parent yet and no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraPendingAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selnora_pending_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraPendingAcceptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The title is a separate TextView with its own id, so setting the toolbar's own title does
      // not change the text shown here.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SelnoraPendingAcceptBinding((ConstraintLayout) rootView, navHostFragment,
          toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
