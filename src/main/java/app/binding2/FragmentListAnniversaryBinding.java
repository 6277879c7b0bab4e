/*
 * Binds a scrolling list screen. inflate builds the view tree from its layout, and bind resolves
 * five required descendants, one of which is an included sub-layout wrapped in its own binding.
 * Callers use getRoot() as the screen's view and the public fields to reach the text, logo,
 * description, list and error area. Every field is set once in the constructor and never changes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evverel.core.view.widget.typography.C4TextView;
import com.vellarix.crfmobile.R;

public final class FragmentListAnniversaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final C4TextView anniversaryText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LogoButtonBinding errorView;

  private FragmentListAnniversaryBinding(@NonNull NestedScrollView rootView,
      @NonNull C4TextView anniversaryText, @NonNull AppCompatImageView logoImage,
      @NonNull LinearLayoutCompat descriptionLayout, @NonNull RecyclerView recyclerView,
      @NonNull LogoButtonBinding errorView) {
    this.rootView = rootView;
    this.anniversaryText = anniversaryText;
    this.logoImage = logoImage;
    this.descriptionLayout = descriptionLayout;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards still lets the parent supply layout
    // params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list_anniversary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAnniversaryBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.anniversaryC4TextView;
      C4TextView anniversaryText = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryText == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.llcDescription;
      LinearLayoutCompat descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewError;
      // Typed only as View because the child is passed on to a nested binding rather than stored
      // directly.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // LogoButtonBinding.bind checks the included layout's own children, and anything it throws
      // leaves this method without a result.
      LogoButtonBinding errorView = LogoButtonBinding.bind(viewError);

      // The root cast runs only after all five lookups succeed, so a root that is not a
      // NestedScrollView but has the right children throws ClassCastException here.
      return new FragmentListAnniversaryBinding((NestedScrollView) rootView, anniversaryText,
          logoImage, descriptionLayout, recyclerView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
