/*
 * Binds the challenges screen under a ConstraintLayout root: a toolbar with a title, close and
 * info icons, a fragment container and a custom web view. inflate builds the layout resource and
 * passes its root to bind. bind resolves six views by id and returns the binding once all exist.
 * Otherwise it throws at the first missing id, naming it. Fields are final and set once in the
 * private constructor, so a binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class ChallengesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarrefourWebView carrefourWebView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageInfo;

  @NonNull
  public final FragmentContainerView navHostChallenges;

  @NonNull
  public final AppCompatTextView textToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ChallengesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourWebView carrefourWebView, @NonNull AppCompatImageView imageClose,
      @NonNull AppCompatImageView imageInfo, @NonNull FragmentContainerView navHostChallenges,
      @NonNull AppCompatTextView textToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.carrefourWebView = carrefourWebView;
    this.imageClose = imageClose;
    this.imageInfo = imageInfo;
    this.navHostChallenges = navHostChallenges;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached and without parent layout params; the caller attaches getRoot()
    // itself, for example as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so that bind gets the inflated root and not the parent. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all six failures: each check breaks out with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.carrefourWebView;
      CarrefourWebView carrefourWebView = ViewBindings.findChildViewById(rootView, id);
      if (carrefourWebView == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      AppCompatImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.navHostChallenges;
      // The fragment container is bound like any other view; the lookup only finds it and does not
      // involve any fragment.
      FragmentContainerView navHostChallenges = ViewBindings.findChildViewById(rootView, id);
      if (navHostChallenges == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      AppCompatTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ChallengesActivityBinding((ConstraintLayout) rootView, carrefourWebView,
          imageClose, imageInfo, navHostChallenges, textToolbarTitle, toolbar);
    }
    // Converts the last id tried into its resource name, so the message says which view the layout
    // lacks rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
