/*
 * Binds a screen layout that holds a single custom web view under a ConstraintLayout root. Both
 * inflate overloads end in bind. The one-argument form inflates with no parent and without
 * attaching, and the three-argument form lets a caller supply a parent for layout params and
 * optionally add the view to it. bind throws an exception naming the web view id if that child is
 * absent.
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

public final class PassOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final CarrefourWebView webView;

  private PassOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCopy, @NonNull CarrefourWebView webView) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the returned root is unattached, and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pass_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassOnlineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // rootCopy is the cast root itself, not a child, so it needs no lookup and cannot be
      // missing.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.webview;
      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PassOnlineBinding((ConstraintLayout) rootView, rootCopy, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
