/*
 * Binds the fragment_ecommerce_categories layout to typed fields, so callers can reach its views
 * without repeating lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by resource id in a fixed order and passes every one to the
 * private constructor. The resulting object only holds references: every field is final and set
 * once, and getRoot returns the ConstraintLayout that was bound. If any required child is absent,
 * bind throws before any binding object exists and names the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.AllergensComponent;
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;
import com.vellarix.crfmobile.store.component.MyProductsComponent;

/**
 * Implements ViewBinding, so generic code can reach the layout root through getRoot without
 * knowing the concrete fields.
 */
public final class FragmentEcommerceCategoriesBinding implements ViewBinding {
    /**
     * This is the same object as the View given to bind, stored after its cast. It stays private
     * and is reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name differs from its layout id: bind looks this view up under
     * allergens_component.
     */
    @NonNull
    public final AllergensComponent component;

    @NonNull
    public final AppCompatImageView appCompatImageView2;

    @NonNull
    public final CardView buttonFirstBuy;

    @NonNull
    public final Button buttonMyOrdersList;

    @NonNull
    public final Button buttonMyProductsList;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton buttonOffers;

    @NonNull
    public final androidx.cardview.widget.CardView cardBanner;

    @NonNull
    public final android.widget.Space cardMyListSpacer;

    @NonNull
    public final androidx.cardview.widget.CardView cardMyLists;

    @NonNull
    public final androidx.cardview.widget.CardView cardMyOrders;

    @NonNull
    public final androidx.cardview.widget.CardView cardProducts;

    @NonNull
    public final ConstraintLayout clBanner;

    /**
     * A ComposeView whose content bind never sets; bind only finds it, so callers must supply what
     * it shows.
     */
    @NonNull
    public final ComposeView clubIAButton;

    @NonNull
    public final ConstraintLayout contentDrive;

    @NonNull
    public final ConstraintLayout contentFrame;

    @NonNull
    public final CutSelectionComponent cutSelectionComponent;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout goToMyOrders;

    /**
     * A ConstraintLayout helper, looked up like any other child, so the layout must give it this
     * id or bind fails.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView imageDrive;

    @NonNull
    public final AppCompatImageView imageViewTriangleAddress;

    @NonNull
    public final AppCompatImageView imageViewTriangleDrive;

    @NonNull
    public final AppCompatImageView imgBanner;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayout;

    @NonNull
    public final ImageView peltaFenImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout peltaFenLayout;

    @NonNull
    public final AppCompatTextView promoQuantity;

    @NonNull
    public final RecyclerView recyclerCategories;

    @NonNull
    public final RecyclerView recyclerFavouritesCategories;

    @NonNull
    public final RecyclerView recyclerOthersCategories;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;

    @NonNull
    public final AppCompatTextView textAddress;

    @NonNull
    public final AppCompatTextView textAllCategories;

    @NonNull
    public final AppCompatTextView textDrive;

    @NonNull
    public final AppCompatTextView textTitleFavouritesCategories;

    @NonNull
    public final ConstraintLayout viewCategories;

    @NonNull
    public final ConstraintLayout viewDelivery;

    @NonNull
    public final ConstraintLayout viewDrive;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewFavouritesCategories;

    /**
     * Holds a nested binding for the included search bar rather than a raw View. bind wraps the
     * found view with SearchBarBinding.bind to produce it.
     */
    @NonNull
    public final SearchBarBinding viewFinder;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewHeader;

    @NonNull
    public final com.vellarix.crfmobile.store.component.MyProductsComponent viewMyProducts;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View viewSeparatorBottom;

    /**
     * Private, so instances come only from bind. The argument order must match the call in bind
     * exactly. Many parameters share a type, such as CardView, ConstraintLayout and
     * AppCompatImageView, so a swap would still compile but put views in the wrong fields.
     */
    private FragmentEcommerceCategoriesBinding(@NonNull ConstraintLayout rootView, @NonNull AllergensComponent component,
                                               @NonNull AppCompatImageView appCompatImageView2, @NonNull CardView buttonFirstBuy,
                                               @NonNull Button buttonMyOrdersList, @NonNull Button buttonMyProductsList,
                                               @NonNull AppCompatButton buttonOffers, @NonNull CardView cardBanner,
                                               @NonNull Space cardMyListSpacer, @NonNull CardView cardMyLists,
                                               @NonNull CardView cardMyOrders, @NonNull CardView cardProducts,
                                               @NonNull ConstraintLayout clBanner, @NonNull ComposeView clubIAButton,
                                               @NonNull ConstraintLayout contentDrive, @NonNull ConstraintLayout contentFrame,
                                               @NonNull CutSelectionComponent cutSelectionComponent,
                                               @NonNull ConstraintLayout goToMyOrders, @NonNull Guideline guideline,
                                               @NonNull AppCompatImageView imageDrive, @NonNull AppCompatImageView imageViewTriangleAddress,
                                               @NonNull AppCompatImageView imageViewTriangleDrive, @NonNull AppCompatImageView imgBanner,
                                               @NonNull LinearLayoutCompat linearLayout, @NonNull ImageView peltaFenImage,
                                               @NonNull ConstraintLayout peltaFenLayout, @NonNull AppCompatTextView promoQuantity,
                                               @NonNull RecyclerView recyclerCategories, @NonNull RecyclerView recyclerFavouritesCategories,
                                               @NonNull RecyclerView recyclerOthersCategories, @NonNull NestedScrollView scrollContent,
                                               @NonNull AppCompatTextView textAddress, @NonNull AppCompatTextView textAllCategories,
                                               @NonNull AppCompatTextView textDrive, @NonNull AppCompatTextView textTitleFavouritesCategories,
                                               @NonNull ConstraintLayout viewCategories, @NonNull ConstraintLayout viewDelivery,
                                               @NonNull ConstraintLayout viewDrive, @NonNull ConstraintLayout viewFavouritesCategories,
                                               @NonNull SearchBarBinding viewFinder, @NonNull ConstraintLayout viewHeader,
                                               @NonNull MyProductsComponent viewMyProducts, @NonNull View viewSeparatorBottom) {
        // Plain assignments: no view is copied or changed here, so every field refers to the live
        // view inside the tree.
        this.rootView = rootView;
        this.component = component;
        this.appCompatImageView2 = appCompatImageView2;
        this.buttonFirstBuy = buttonFirstBuy;
        this.buttonMyOrdersList = buttonMyOrdersList;
        this.buttonMyProductsList = buttonMyProductsList;
        this.buttonOffers = buttonOffers;
        this.cardBanner = cardBanner;
        this.cardMyListSpacer = cardMyListSpacer;
        this.cardMyLists = cardMyLists;
        this.cardMyOrders = cardMyOrders;
        this.cardProducts = cardProducts;
        this.clBanner = clBanner;
        this.clubIAButton = clubIAButton;
        this.contentDrive = contentDrive;
        this.contentFrame = contentFrame;
        this.cutSelectionComponent = cutSelectionComponent;
        this.goToMyOrders = goToMyOrders;
        this.guideline = guideline;
        this.imageDrive = imageDrive;
        this.imageViewTriangleAddress = imageViewTriangleAddress;
        this.imageViewTriangleDrive = imageViewTriangleDrive;
        this.imgBanner = imgBanner;
        this.linearLayout = linearLayout;
        this.peltaFenImage = peltaFenImage;
        this.peltaFenLayout = peltaFenLayout;
        this.promoQuantity = promoQuantity;
        this.recyclerCategories = recyclerCategories;
        this.recyclerFavouritesCategories = recyclerFavouritesCategories;
        this.recyclerOthersCategories = recyclerOthersCategories;
        this.scrollContent = scrollContent;
        this.textAddress = textAddress;
        this.textAllCategories = textAllCategories;
        this.textDrive = textDrive;
        this.textTitleFavouritesCategories = textTitleFavouritesCategories;
        this.viewCategories = viewCategories;
        this.viewDelivery = viewDelivery;
        this.viewDrive = viewDrive;
        this.viewFavouritesCategories = viewFavouritesCategories;
        this.viewFinder = viewFinder;
        this.viewHeader = viewHeader;
        this.viewMyProducts = viewMyProducts;
        this.viewSeparatorBottom = viewSeparatorBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEcommerceCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEcommerceCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent. bind needs that root as its starting point.
        View root = inflater.inflate(R.layout.fragment_ecommerce_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEcommerceCategoriesBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any null lookup leaves this labeled block at once through break missingId. Falling out
        // of the block reaches the code that throws, and only the final return avoids that path.
        // Views found before the missing one are simply discarded.
        missingId: {
            id = R.id.allergens_component;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing matches. Its generic result takes its type from the variable, so a view
            // of another class under this id fails with ClassCastException instead of null.
            AllergensComponent component = ViewBindings.findChildViewById(rootView, id);
            if (component == null) {
                break missingId;
            }

            id = R.id.appCompatImageView2;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView2 == null) {
                break missingId;
            }

            // The field is typed by the view class in the layout, not by its name, so callers get
            // a CardView here.
            id = R.id.buttonFirstBuy;
            CardView buttonFirstBuy = ViewBindings.findChildViewById(rootView, id);
            if (buttonFirstBuy == null) {
                break missingId;
            }

            id = R.id.buttonMyOrdersList;
            Button buttonMyOrdersList = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyOrdersList == null) {
                break missingId;
            }

            id = R.id.buttonMyProductsList;
            Button buttonMyProductsList = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyProductsList == null) {
                break missingId;
            }

            id = R.id.buttonOffers;
            AppCompatButton buttonOffers = ViewBindings.findChildViewById(rootView, id);
            if (buttonOffers == null) {
                break missingId;
            }

            id = R.id.cardBanner;
            CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
            if (cardBanner == null) {
                break missingId;
            }

            id = R.id.card_my_list_spacer;
            Space cardMyListSpacer = ViewBindings.findChildViewById(rootView, id);
            if (cardMyListSpacer == null) {
                break missingId;
            }

            id = R.id.cardMyLists;
            CardView cardMyLists = ViewBindings.findChildViewById(rootView, id);
            if (cardMyLists == null) {
                break missingId;
            }

            id = R.id.cardMyOrders;
            CardView cardMyOrders = ViewBindings.findChildViewById(rootView, id);
            if (cardMyOrders == null) {
                break missingId;
            }

            id = R.id.cardProducts;
            CardView cardProducts = ViewBindings.findChildViewById(rootView, id);
            if (cardProducts == null) {
                break missingId;
            }

            id = R.id.clBanner;
            ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
            if (clBanner == null) {
                break missingId;
            }

            id = R.id.clubIAButton;
            ComposeView clubIAButton = ViewBindings.findChildViewById(rootView, id);
            if (clubIAButton == null) {
                break missingId;
            }

            id = R.id.contentDrive;
            ConstraintLayout contentDrive = ViewBindings.findChildViewById(rootView, id);
            if (contentDrive == null) {
                break missingId;
            }

            id = R.id.content_frame;
            ConstraintLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.cut_selection_component;
            CutSelectionComponent cutSelectionComponent = ViewBindings.findChildViewById(rootView, id);
            if (cutSelectionComponent == null) {
                break missingId;
            }

            id = R.id.goToMyOrders;
            androidx.constraintlayout.widget.ConstraintLayout goToMyOrders = ViewBindings.findChildViewById(rootView, id);
            if (goToMyOrders == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageDrive;
            AppCompatImageView imageDrive = ViewBindings.findChildViewById(rootView, id);
            if (imageDrive == null) {
                break missingId;
            }

            id = R.id.imageViewTriangleAddress;
            AppCompatImageView imageViewTriangleAddress = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTriangleAddress == null) {
                break missingId;
            }

            id = R.id.imageViewTriangleDrive;
            AppCompatImageView imageViewTriangleDrive = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTriangleDrive == null) {
                break missingId;
            }

            id = R.id.imgBanner;
            AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgBanner == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.linear;
            androidx.appcompat.widget.LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.lucky_cart_image;
            ImageView peltaFenImage = ViewBindings.findChildViewById(rootView, id);
            if (peltaFenImage == null) {
                break missingId;
            }

            id = R.id.peltaFenLayout;
            androidx.constraintlayout.widget.ConstraintLayout peltaFenLayout = ViewBindings.findChildViewById(rootView, id);
            if (peltaFenLayout == null) {
                break missingId;
            }

            id = R.id.promoQuantity;
            AppCompatTextView promoQuantity = ViewBindings.findChildViewById(rootView, id);
            if (promoQuantity == null) {
                break missingId;
            }

            id = R.id.recyclerCategories;
            RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCategories == null) {
                break missingId;
            }

            id = R.id.recyclerFavouritesCategories;
            RecyclerView recyclerFavouritesCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFavouritesCategories == null) {
                break missingId;
            }

            id = R.id.recyclerOthersCategories;
            RecyclerView recyclerOthersCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOthersCategories == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            androidx.core.widget.NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.textAddress;
            AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.textAllCategories;
            AppCompatTextView textAllCategories = ViewBindings.findChildViewById(rootView, id);
            if (textAllCategories == null) {
                break missingId;
            }

            id = R.id.textDrive;
            AppCompatTextView textDrive = ViewBindings.findChildViewById(rootView, id);
            if (textDrive == null) {
                break missingId;
            }

            id = R.id.textTitleFavouritesCategories;
            AppCompatTextView textTitleFavouritesCategories = ViewBindings.findChildViewById(rootView, id);
            if (textTitleFavouritesCategories == null) {
                break missingId;
            }

            id = R.id.viewCategories;
            ConstraintLayout viewCategories = ViewBindings.findChildViewById(rootView, id);
            if (viewCategories == null) {
                break missingId;
            }

            id = R.id.viewDelivery;
            ConstraintLayout viewDelivery = ViewBindings.findChildViewById(rootView, id);
            if (viewDelivery == null) {
                break missingId;
            }

            id = R.id.viewDrive;
            ConstraintLayout viewDrive = ViewBindings.findChildViewById(rootView, id);
            if (viewDrive == null) {
                break missingId;
            }

            id = R.id.viewFavouritesCategories;
            androidx.constraintlayout.widget.ConstraintLayout viewFavouritesCategories = ViewBindings.findChildViewById(rootView, id);
            if (viewFavouritesCategories == null) {
                break missingId;
            }

            // Found as a plain View because this included layout root is wrapped in its own
            // binding just below instead of being stored directly.
            id = R.id.viewFinder;
            View viewFinder = ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }
            // Hands the included layout's own children to SearchBarBinding.bind. This runs before
            // viewHeader and the later ids are checked, so any exception it raises surfaces first.
            SearchBarBinding binding_viewFinder = SearchBarBinding.bind(viewFinder);

            id = R.id.viewHeader;
            androidx.constraintlayout.widget.ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            id = R.id.viewMyProducts;
            com.vellarix.crfmobile.store.component.MyProductsComponent viewMyProducts = ViewBindings.findChildViewById(rootView, id);
            if (viewMyProducts == null) {
                break missingId;
            }

            // This is the last lookup. Once it succeeds every local is non-null, which is what
            // allows each field to carry @NonNull.
            id = R.id.viewSeparatorBottom;
            View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorBottom == null) {
                break missingId;
            }

            // Every lookup passed. The root is cast to ConstraintLayout for rootView and getRoot,
            // and the argument order mirrors the constructor's parameter list.
            return new FragmentEcommerceCategoriesBinding((ConstraintLayout) rootView, component,
                    appCompatImageView2, buttonFirstBuy, buttonMyOrdersList, buttonMyProductsList,
                    buttonOffers, cardBanner, cardMyListSpacer, cardMyLists, cardMyOrders,
                    cardProducts, clBanner, clubIAButton, contentDrive, contentFrame,
                    cutSelectionComponent, goToMyOrders, guideline, imageDrive,
                    imageViewTriangleAddress, imageViewTriangleDrive, imgBanner, linearLayout,
                    peltaFenImage, peltaFenLayout, promoQuantity, recyclerCategories,
                    recyclerFavouritesCategories, recyclerOthersCategories, scrollContent,
                    textAddress, textAllCategories, textDrive, textTitleFavouritesCategories,
                    viewCategories, viewDelivery, viewDrive, viewFavouritesCategories,
                    binding_viewFinder, viewHeader, viewMyProducts, viewSeparatorBottom);
        }
        // Reached only through a break, so id still holds the id of the failed lookup. For
        // example, if cardBanner is absent, the lookups up to buttonOffers succeed and id is
        // R.id.cardBanner. getResourceName then yields a package:id/cardBanner style name, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
