/*
 * Connects the views of the fragment_offer_ecommerce layout to typed fields, so callers reach them
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by ID, casts the root to NestedScrollView and builds the
 * binding through the private constructor. The object holds only references into that one tree and
 * keeps no state of its own. A binding exists only once every required child was found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.store.component.PromotionComponentNew;
import com.vellarix.crfmobile.utils.HyperCustomizationComponent;

public final class OfferEcommerceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final PromotionComponentNew promotionComponent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView citrusRecycler;

  @NonNull
  public final RecyclerView featuresRecycler;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final RecyclerView parentLinksRecycler;

  @NonNull
  public final TextView toolbarNumber;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView offerByCategoriesTitle;

  @NonNull
  public final HyperCustomizationComponent hyperCustomization;

  @NonNull
  public final CarrefourWebView webView;

  /**
   * Stores each view as bind passed it and checks nothing. The non-null guarantee rests on bind,
   * since the private constructor has no other caller.
   */
  private OfferEcommerceBinding(@NonNull NestedScrollView rootView,
      @NonNull PromotionComponentNew promotionComponent, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView citrusRecycler, @NonNull RecyclerView featuresRecycler,
      @NonNull RecyclerView offersRecycler, @NonNull RecyclerView parentLinksRecycler,
      @NonNull TextView toolbarNumber, @NonNull TextView toolbarTitle,
      @NonNull TextView offerByCategoriesTitle, @NonNull HyperCustomizationComponent hyperCustomization,
      @NonNull CarrefourWebView webView) {
    this.root = rootView;
    this.promotionComponent = promotionComponent;
    this.scrollView = scrollView;
    this.citrusRecycler = citrusRecycler;
    this.featuresRecycler = featuresRecycler;
    this.offersRecycler = offersRecycler;
    this.parentLinksRecycler = parentLinksRecycler;
    this.toolbarNumber = toolbarNumber;
    this.toolbarTitle = toolbarTitle;
    this.offerByCategoriesTitle = offerByCategoriesTitle;
    this.hyperCustomization = hyperCustomization;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static OfferEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root is left unattached and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. A non-null parent still
    // supplies the root's layout params, and the explicit addView below attaches it. As a result
    // the returned binding always wraps the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_offer_ecommerce, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferEcommerceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // error code with id still set to the ID just searched. For example, if recyclerFeatures is
    // absent, id holds R.id.recyclerFeatures and the message names that resource.
    missingId: {
      id = R.id.destacadosView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup. The result is cast to the declared type, so a view of
      // another class under this ID throws ClassCastException instead of reaching the error path.
      PromotionComponentNew promotionComponent = ViewBindings.findChildViewById(rootView, id);
      if (promotionComponent == null) {
        break missingId;
      }

      // The root itself is the scroll view, so it is cast rather than looked up. A root of another
      // type throws ClassCastException here, but only after destacadosView was found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.recyclerCitrus;
      RecyclerView citrusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (citrusRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerFeatures;
      RecyclerView featuresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerOffers;
      RecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerParentLinks;
      RecyclerView parentLinksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (parentLinksRecycler == null) {
        break missingId;
      }

      id = R.id.toolbarNumber;
      TextView toolbarNumber = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNumber == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvTittleOfferByCategories;
      TextView offerByCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerByCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.viewHyperCustomization;
      HyperCustomizationComponent hyperCustomization = ViewBindings.findChildViewById(rootView, id);
      if (hyperCustomization == null) {
        break missingId;
      }

      id = R.id.webview;
      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the root cast repeats the one above.
      return new OfferEcommerceBinding((NestedScrollView) rootView, promotionComponent, scrollView,
          citrusRecycler, featuresRecycler, offersRecycler, parentLinksRecycler, toolbarNumber,
          toolbarTitle, offerByCategoriesTitle, hyperCustomization, webView);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
