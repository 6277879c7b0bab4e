/*
 * Binds the legal alert layout, a FrameLayout root holding one required custom web view, so
 * callers reach the web view through a typed field. inflate builds the layout and passes it to
 * bind, which throws a NullPointerException naming webview if that child is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class LegalAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CarrefourWebView webview;

  private LegalAlertBinding(@NonNull FrameLayout rootView, @NonNull CarrefourWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalAlertBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so the id in any exception message is always R.id.webview.
    missingId: {
      id = R.id.webview;
      CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new LegalAlertBinding((FrameLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LegalAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true it is added here,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_legal_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
