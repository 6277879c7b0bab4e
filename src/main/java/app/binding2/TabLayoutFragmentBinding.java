/*
 * Binds the tab layout fragment screen into a holder of its ConstraintLayout root, a content
 * frame, a header line, a TabLayout, a ViewPager and a nested SearchBarBinding for the search bar.
 * inflate creates the layout detached and passes it to bind. bind resolves the children by id in
 * order and binds the search bar's view through SearchBarBinding.bind. It throws
 * NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

public final class TabLayoutFragmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * Holds a nested binding built from the view found under finder_plps, not that view itself.
   */
  @NonNull
  public final SearchBarBinding finderPlps;

  @NonNull
  public final View initHeaderLine;

  @NonNull
  public final TabLayout tabHost;

  @NonNull
  public final ViewPager viewPager;

  private TabLayoutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull SearchBarBinding finderPlps,
      @NonNull View initHeaderLine, @NonNull TabLayout tabHost, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.finderPlps = finderPlps;
    this.initHeaderLine = initHeaderLine;
    this.tabHost = tabHost;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root that bind casts; attaching is done
    // separately by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tablayout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The field frameContent is filled from the id content_frame, and viewPager below from the
      // id viewpager.
      id = R.id.content_frame;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.finder_plps;
      View finderPlps = ViewBindings.findChildViewById(rootView, id);
      if (finderPlps == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so any failure inside it surfaces
      // before init_header_line, tabHost and viewpager are looked up.
      SearchBarBinding binding_finderPlps = SearchBarBinding.bind(finderPlps);

      id = R.id.init_header_line;
      View initHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (initHeaderLine == null) {
        break missingId;
      }

      id = R.id.tabHost;
      TabLayout tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw finder_plps view, and only after
      // all four id lookups succeeded.
      return new TabLayoutFragmentBinding((ConstraintLayout) rootView, frameContent,
          binding_finderPlps, initHeaderLine, tabHost, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
