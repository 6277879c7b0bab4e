/*
 * Binds the communities list layout, whose root is a NestedScrollView holding a guideline, a
 * content container, a recycler, two text views and a custom web view. Both inflate methods end in
 * bind, which resolves the children by id in a fixed order and throws naming the first one
 * missing. The root itself is exposed twice, through getRoot and through the scrollView field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class FragmentCommunitiesListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final Guideline guideline;

  /**
   * The same object as root, set by casting rootView in bind rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  /**
   * A custom web view subclass from the app's own package; the binding only locates it and loads
   * nothing.
   */
  @NonNull
  public final CarrefourWebView webView;

  private FragmentCommunitiesListBinding(@NonNull NestedScrollView root,
      @NonNull Guideline guideline, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView listRecycler,
      @NonNull TextView headerText, @NonNull TextView footerText,
      @NonNull CarrefourWebView webView) {
    this.root = root;
    this.guideline = guideline;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.listRecycler = listRecycler;
    this.headerText = headerText;
    this.footerText = footerText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCommunitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching, when asked, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_communities_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunitiesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline6;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // No id is assigned before this step, so it cannot reach the error path; a rootView that is
      // not a NestedScrollView throws ClassCastException here instead.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutContentWeb;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.webview;
      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and scrollView end up as the same reference.
      return new FragmentCommunitiesListBinding((NestedScrollView) rootView, guideline, scrollView,
          contentLayout, listRecycler, headerText, footerText, webView);
    }
    // id still holds the last lookup attempted, for example R.id.webview when only the web view is
    // missing, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
