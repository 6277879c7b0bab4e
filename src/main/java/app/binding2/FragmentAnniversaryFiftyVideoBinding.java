/*
 * Binds the fragment_anniversary_fifty_video layout, whose only bound child is a custom web view
 * with id web_view. The one-argument inflate forwards to the three-argument one with no parent and
 * no attachment. Both end in bind, which either returns a binding holding the root and that web
 * view or throws naming web_view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class FragmentAnniversaryFiftyVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarrefourWebView webView;

  private FragmentAnniversaryFiftyVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnniversaryFiftyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the false flag keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnniversaryFiftyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_anniversary_fifty_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnniversaryFiftyVideoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // With a single lookup, any failure here reports web_view.
      id = R.id.web_view;
      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the web view was found.
      return new FragmentAnniversaryFiftyVideoBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
