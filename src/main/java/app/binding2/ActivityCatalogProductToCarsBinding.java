/*
 * Gives typed access to the children of the activity_catalog_product_to_cars layout, so callers
 * reach each view without doing their own lookups. Both inflate overloads end in bind. bind
 * searches the root for every required child in a fixed order, wraps the two included sub-layouts
 * in their own binding classes, and then builds the instance through the private constructor. The
 * first child that cannot be found stops the search and becomes a NullPointerException naming that
 * id's resource, so a returned binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent;
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;

/**
 * Every public field is final and is set once by the private constructor, so the references cannot
 * be swapped after bind returns. Each one points at a view inside the tree that getRoot returns.
 */
public final class ActivityCatalogProductToCarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CutSelectionComponent cutSelectionComponent;

  @NonNull
  public final FavoriteListViewComponent favouriteComponent;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final ImageView initImage;

  @NonNull
  public final TextView initSubtitle;

  @NonNull
  public final TextView initTitle;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Holds a nested binding rather than a view: it wraps the child found under
   * R.id.loading_viewerpro, so its own fields reach into that included layout.
   */
  @NonNull
  public final ProgressBarBinding loadingViewer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final AppCompatTextView textBackToCatalog;

  @NonNull
  public final LinearLayoutCompat textTitle;

  @NonNull
  public final CardView viewBack;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final LinearLayout viewNoProductContainer;

  @NonNull
  public final CardView viewOffer;

  /**
   * Also a nested binding, built from the child with id R.id.view_toolbar_car. The field name
   * differs from the id it is bound from.
   */
  @NonNull
  public final CartHeaderBinding toolbarCar;

  @NonNull
  public final CarrefourWebView webView;

  private ActivityCatalogProductToCarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CutSelectionComponent cutSelectionComponent,
      @NonNull FavoriteListViewComponent favouriteComponent,
      @NonNull AppCompatImageView imageOffer, @NonNull ImageView initImage,
      @NonNull TextView initSubtitle, @NonNull TextView initTitle,
      @NonNull ConstraintLayout layoutContent, @NonNull ProgressBarBinding loadingViewer,
      @NonNull ImageView logo, @NonNull RecyclerView recyclerResult,
      @NonNull AppCompatTextView textBackToCatalog, @NonNull LinearLayoutCompat textTitle,
      @NonNull CardView viewBack, @NonNull ConstraintLayout viewBottom,
      @NonNull LinearLayout viewNoProductContainer, @NonNull CardView viewOffer,
      @NonNull CartHeaderBinding toolbarCar, @NonNull CarrefourWebView webView) {
    this.rootView = rootView;
    this.cutSelectionComponent = cutSelectionComponent;
    this.favouriteComponent = favouriteComponent;
    this.imageOffer = imageOffer;
    this.initImage = initImage;
    this.initSubtitle = initSubtitle;
    this.initTitle = initTitle;
    this.layoutContent = layoutContent;
    this.loadingViewer = loadingViewer;
    this.logo = logo;
    this.recyclerResult = recyclerResult;
    this.textBackToCatalog = textBackToCatalog;
    this.textTitle = textTitle;
    this.viewBack = viewBack;
    this.viewBottom = viewBottom;
    this.viewNoProductContainer = viewNoProductContainer;
    this.viewOffer = viewOffer;
    this.toolbarCar = toolbarCar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, typed as the ConstraintLayout it was cast to
    // there.
    return rootView;
  }

  @NonNull
  public static ActivityCatalogProductToCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the inflated root gets no layout params from a
    // container and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogProductToCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. The parent, when given, only supplies layout params, and attaching happens
    // separately just below.
    View root = inflater.inflate(R.layout.activity_catalog_product_to_cars, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      // With a null parent this line throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogProductToCarsBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      // findChildViewById searches below the root but not the root itself. The order of these
      // checks decides which id gets reported when several are absent: with both image_offer and
      // logo absent, only image_offer is named.
      CutSelectionComponent cutSelectionComponent = ViewBindings.findChildViewById(rootView, R.id.cut_selection_component);
      if (cutSelectionComponent == null) {
        id = R.id.cut_selection_component;
        break missingId;
      }

      FavoriteListViewComponent favouriteComponent = ViewBindings.findChildViewById(rootView, R.id.favourite_component);
      if (favouriteComponent == null) {
        id = R.id.favourite_component;
        break missingId;
      }

      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, R.id.image_offer);
      if (imageOffer == null) {
        id = R.id.image_offer;
        break missingId;
      }

      ImageView initImage = ViewBindings.findChildViewById(rootView, R.id.init_image);
      if (initImage == null) {
        id = R.id.init_image;
        break missingId;
      }

      TextView initSubtitle = ViewBindings.findChildViewById(rootView, R.id.init_subtitle);
      if (initSubtitle == null) {
        id = R.id.init_subtitle;
        break missingId;
      }

      TextView initTitle = ViewBindings.findChildViewById(rootView, R.id.init_title);
      if (initTitle == null) {
        id = R.id.init_title;
        break missingId;
      }

      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        id = R.id.layoutContent;
        break missingId;
      }

      // The included layout's root is fetched as a plain View, because its children are resolved
      // by ProgressBarBinding.bind on the next step. If that call throws, the lookups from logo
      // onward never run.
      View loadingViewerpro = ViewBindings.findChildViewById(rootView, R.id.loading_viewerpro);
      if (loadingViewerpro == null) {
        id = R.id.loading_viewerpro;
        break missingId;
      }
      // This runs before the remaining null checks, so the nested binding exists even though a
      // later child may still turn out to be absent and abort the whole bind.
      ProgressBarBinding loadingViewer = ProgressBarBinding.bind(loadingViewerpro);

      ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }

      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, R.id.recyclerResult);
      if (recyclerResult == null) {
        id = R.id.recyclerResult;
        break missingId;
      }

      AppCompatTextView textBackToCatalog = ViewBindings.findChildViewById(rootView, R.id.text_back_to_catalog);
      if (textBackToCatalog == null) {
        id = R.id.text_back_to_catalog;
        break missingId;
      }

      LinearLayoutCompat textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }

      CardView viewBack = ViewBindings.findChildViewById(rootView, R.id.viewBack);
      if (viewBack == null) {
        id = R.id.viewBack;
        break missingId;
      }

      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, R.id.viewBottom);
      if (viewBottom == null) {
        id = R.id.viewBottom;
        break missingId;
      }

      LinearLayout viewNoProductContainer = ViewBindings.findChildViewById(rootView, R.id.view_no_product_container);
      if (viewNoProductContainer == null) {
        id = R.id.view_no_product_container;
        break missingId;
      }

      CardView viewOffer = ViewBindings.findChildViewById(rootView, R.id.viewOffer);
      if (viewOffer == null) {
        id = R.id.viewOffer;
        break missingId;
      }

      View viewToolbarCar = ViewBindings.findChildViewById(rootView, R.id.view_toolbar_car);
      if (viewToolbarCar == null) {
        id = R.id.view_toolbar_car;
        break missingId;
      }
      // Like the loading view, the toolbar include is wrapped by its own binding's bind before
      // web_view is checked. web_view is the last child tested.
      CartHeaderBinding toolbarCar = CartHeaderBinding.bind(viewToolbarCar);

      CarrefourWebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        id = R.id.web_view;
        break missingId;
      }

      // The root is cast only after all children have been found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, never the missing-view exception.
      return new ActivityCatalogProductToCarsBinding((ConstraintLayout) rootView,
          cutSelectionComponent, favouriteComponent, imageOffer, initImage, initSubtitle, initTitle,
          layoutContent, loadingViewer, logo, recyclerResult, textBackToCatalog, textTitle, viewBack,
          viewBottom, viewNoProductContainer, viewOffer, toolbarCar, webView);
    }
    // getResourceName turns the stored int into its full package:type/entry name for the message.
    // For example, with init_title absent, the first five lookups pass, id holds R.id.init_title,
    // and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
