/*
 * Binds the component_cta_offline_wifi layout's ConstraintLayout root and four child views to
 * typed fields. inflate creates the layout and then calls bind. bind looks up the four child ids
 * in order and throws a NullPointerException naming the first one not found. The root itself is
 * cast and used as both rootView and contentLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * OfflineWifiCtaBinding is a class that binds to the layout R.layout.component_cta_offline_wifi.
 *
 * @see ViewBinding
 */
public final class OfflineWifiCtaBinding implements ViewBinding {
  /**
   * RootView represents the topmost view in the XML layout hierarchy.
   * All other views in the layout are children of the RootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View componentCTABorders;

  @NonNull
  public final AppCompatImageView componentCTAIcon;

  @NonNull
  public final View componentCTAInvisibleIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView componentCTAText;

  /**
   * Private and reached only through bind; it stores the references unchecked because bind has
   * already verified each lookup.
   */
  private OfflineWifiCtaBinding(@NonNull ConstraintLayout rootView, @NonNull View componentCTABorders,
      @NonNull AppCompatImageView componentCTAIcon, @NonNull View componentCTAInvisibleIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView componentCTAText) {
    this.rootView = rootView;
    this.componentCTABorders = componentCTABorders;
    this.componentCTAIcon = componentCTAIcon;
    this.componentCTAInvisibleIcon = componentCTAInvisibleIcon;
    this.contentLayout = contentLayout;
    this.componentCTAText = componentCTAText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * It binds the layout R.layout.component_cta_offline_wifi.xml with this class
   * @param rootView The root view.
   * @return OfflineWifiCtaBinding.
   */
  @NonNull
  public static OfflineWifiCtaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    @SuppressWarnings("unused")
    int id;
    // Any failed lookup breaks out of this block to the throw, with id left on the id that failed.
    missingId: {
      id = R.id.componentCTABorders;
      View componentCTABorders = ViewBindings.findChildViewById(rootView, id);
      if (componentCTABorders == null) {
        break missingId;
      }

      id = R.id.componentCTAIcon;
      AppCompatImageView componentCTAIcon = ViewBindings.findChildViewById(rootView, id);
      if (componentCTAIcon == null) {
        break missingId;
      }

      id = R.id.componentCTAInvisibleIcon;
      View componentCTAInvisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (componentCTAInvisibleIcon == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only if those succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.componentCTAText;
      AppCompatTextView componentCTAText = ViewBindings.findChildViewById(rootView, id);
      if (componentCTAText == null) {
        break missingId;
      }

      return new OfflineWifiCtaBinding((ConstraintLayout) rootView, componentCTABorders,
          componentCTAIcon, componentCTAInvisibleIcon, contentLayout, componentCTAText);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params; it then adds the root by hand and binds it. When attachToParent is true, parent must
   * be non-null, since addView is called on it.
   */
  @NonNull
  public static OfflineWifiCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_cta_offline_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root after any addView, so a layout missing an id still throws after
    // the view has been added to parent.
    return bind(root);
  }
}
