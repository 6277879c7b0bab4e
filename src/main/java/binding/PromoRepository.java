/*
 * Collects four required child views of an inflated layout into final fields, so callers reach
 * them without looking each one up again. The static bind method searches the given root for each
 * id in a fixed order and calls the private constructor only when every view is found. Otherwise
 * it stops at the first absent view and throws with that view's resource name. getRoot returns the
 * same view that bind received.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * The views of the hyper-customization carousel (component_hypercustomization and its no-border
 * variant, both inflated into HyperCustomizationComponent): its header button and title, the store
 * label and the horizontal list.
 */
public final class PromoRepository implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View button;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView storeHyperCustomization;

  @NonNull
  public final TextView title;

  private PromoRepository(@NonNull View rootView, @NonNull View button,
      @NonNull RecyclerView recycler, @NonNull TextView storeHyperCustomization,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.recycler = recycler;
    this.storeHyperCustomization = storeHyperCustomization;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The labelled block lets each failed lookup jump straight to the throw. id is reassigned before
   * every lookup, so after a break it still holds the id that was not found. For example, if
   * recycler is absent, id equals R.id.recycler, and the button found before it is dropped.
   */
  @NonNull
  public static PromoRepository bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.store_hyper_customization;
      TextView storeHyperCustomization = ViewBindings.findChildViewById(rootView, id);
      if (storeHyperCustomization == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new PromoRepository(rootView, button, recycler, storeHyperCustomization, title);
    }
    // getResourceName turns the bare integer id into its full resource name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
