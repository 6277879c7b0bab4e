/*
 * Gives typed references to the twenty-five child views of a product card whose root is a
 * ConstraintLayout. These cover the buttons, the price, offer and promotion texts, the images, a
 * RecyclerView and two plain views. bind looks up the ids in a fixed order and stops at the first
 * lookup that returns null. Only when every child is found does it build an instance through the
 * private constructor. getRoot hands the root back so a caller can attach it to a parent. Every
 * field is final and set once, so the binding keeps the views found at bind time and does not
 * follow later changes to the tree.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ProductCardBinding4 implements ViewBinding {
    /**
     * This field is private and reached only through getRoot; it is the same object passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button buttonDetail;

    /**
     * bind casts straight to this app widget class, so the layout must declare that class, or a
     * subclass, under this id or the cast throws ClassCastException.
     */
    @NonNull
    public final CustomButtonAddCart buttonQuantity;

    @NonNull
    public final CardView cardAlertLimitExceeded;

    @NonNull
    public final ConstraintLayout promoLayout;

    @NonNull
    public final ConstraintLayout secondaryLayout;

    @NonNull
    public final ImageView favouriteIcon;

    @NonNull
    public final AppCompatImageView alertImage;

    @NonNull
    public final AppCompatImageView productImage;

    @NonNull
    public final ConstraintLayout offersLayout;

    /**
     * This view and separatorView are typed as plain View and are not cast, so any view class at
     * those ids is accepted.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final RecyclerView saleInfoRecycler;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final AppCompatTextView alertLimitText;

    @NonNull
    public final AppCompatTextView expressText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView newPriceText;

    @NonNull
    public final AppCompatTextView offerText;

    @NonNull
    public final AppCompatTextView offerFreeText;

    @NonNull
    public final AppCompatTextView oldPriceText;

    @NonNull
    public final AppCompatTextView onlineText;

    @NonNull
    public final AppCompatTextView promotionText;

    @NonNull
    public final AppCompatTextView rentingText;

    @NonNull
    public final TextView sponsoredProductText;

    @NonNull
    public final ConstraintLayout productLayout;

    @NonNull
    public final View separatorView;

    private ProductCardBinding4(@NonNull ConstraintLayout rootLayout, @NonNull Button buttonDetail,
            @NonNull CustomButtonAddCart buttonQuantity, @NonNull CardView cardAlertLimitExceeded,
            @NonNull ConstraintLayout promoLayout, @NonNull ConstraintLayout secondaryLayout,
            @NonNull ImageView favouriteIcon, @NonNull AppCompatImageView alertImage,
            @NonNull AppCompatImageView productImage, @NonNull ConstraintLayout offersLayout,
            @NonNull View placeholderView, @NonNull RecyclerView saleInfoRecycler,
            @NonNull ConstraintLayout relativeLayout, @NonNull AppCompatTextView alertLimitText,
            @NonNull AppCompatTextView expressText, @NonNull TextView nameText,
            @NonNull AppCompatTextView newPriceText, @NonNull AppCompatTextView offerText,
            @NonNull AppCompatTextView offerFreeText, @NonNull AppCompatTextView oldPriceText,
            @NonNull AppCompatTextView onlineText, @NonNull AppCompatTextView promotionText,
            @NonNull AppCompatTextView rentingText, @NonNull TextView sponsoredProductText,
            @NonNull ConstraintLayout productLayout, @NonNull View separatorView) {
        this.rootLayout = rootLayout;
        this.buttonDetail = buttonDetail;
        this.buttonQuantity = buttonQuantity;
        this.cardAlertLimitExceeded = cardAlertLimitExceeded;
        this.promoLayout = promoLayout;
        this.secondaryLayout = secondaryLayout;
        this.favouriteIcon = favouriteIcon;
        this.alertImage = alertImage;
        this.productImage = productImage;
        this.offersLayout = offersLayout;
        this.placeholderView = placeholderView;
        this.saleInfoRecycler = saleInfoRecycler;
        this.relativeLayout = relativeLayout;
        this.alertLimitText = alertLimitText;
        this.expressText = expressText;
        this.nameText = nameText;
        this.newPriceText = newPriceText;
        this.offerText = offerText;
        this.offerFreeText = offerFreeText;
        this.oldPriceText = oldPriceText;
        this.onlineText = onlineText;
        this.promotionText = promotionText;
        this.rentingText = rentingText;
        this.sponsoredProductText = sponsoredProductText;
        this.productLayout = productLayout;
        this.separatorView = separatorView;
    }

    /**
     * This covariant override returns the ConstraintLayout itself, so callers need no cast to
     * reach layout-specific APIs.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be the card's ConstraintLayout root. The cast to that class happens only after
     * all lookups succeed, so a wrong root type fails with ClassCastException, not the
     * missing-view message.
     */
    @NonNull
    public static ProductCardBinding4 bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value survives the break and
        // can name the missing view.
        int id;
        // Example: if clPromo is absent, the first three lookups succeed, the fourth sets id to
        // R.id.clPromo and breaks. The exception then names clPromo, and the later ids are never
        // looked up.
        missingId: {
            id = R.id.buttonDetail;
            // findChildViewById searches the views under rootView and returns null when none
            // carries the id, which is what each null check relies on.
            Button buttonDetail = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonDetail == null) {
                break missingId;
            }

            id = R.id.buttonQuantity;
            CustomButtonAddCart buttonQuantity = (CustomButtonAddCart) ViewBindings.findChildViewById(rootView, id);
            if (buttonQuantity == null) {
                break missingId;
            }

            id = R.id.cardAlertLimitExceeded;
            CardView cardAlertLimitExceeded = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardAlertLimitExceeded == null) {
                break missingId;
            }

            id = R.id.clPromo;
            ConstraintLayout promoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (promoLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout secondaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            id = R.id.favourite;
            ImageView favouriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (favouriteIcon == null) {
                break missingId;
            }

            id = R.id.imageAlert;
            AppCompatImageView alertImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (alertImage == null) {
                break missingId;
            }

            id = R.id.imageProduct;
            AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.infoOffers;
            ConstraintLayout offersLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (offersLayout == null) {
                break missingId;
            }

            id = R.id.placeholder;
            // No cast is applied here, so whatever view class sits at this id is stored as-is.
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.recyclerInfoSale;
            // bind only stores this RecyclerView; giving it an adapter and layout manager is left
            // to the caller.
            RecyclerView saleInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (saleInfoRecycler == null) {
                break missingId;
            }

            id = R.id.relative;
            ConstraintLayout relativeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.textAlertLimitExceeded;
            AppCompatTextView alertLimitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (alertLimitText == null) {
                break missingId;
            }

            id = R.id.textExpress;
            AppCompatTextView expressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressText == null) {
                break missingId;
            }

            id = R.id.textName;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.textNewPrice;
            AppCompatTextView newPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (newPriceText == null) {
                break missingId;
            }

            id = R.id.textOffer;
            AppCompatTextView offerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (offerText == null) {
                break missingId;
            }

            id = R.id.textOfferFree;
            AppCompatTextView offerFreeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (offerFreeText == null) {
                break missingId;
            }

            id = R.id.textOldPrice;
            AppCompatTextView oldPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText == null) {
                break missingId;
            }

            id = R.id.textOnline;
            AppCompatTextView onlineText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (onlineText == null) {
                break missingId;
            }

            id = R.id.textPromotion;
            AppCompatTextView promotionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (promotionText == null) {
                break missingId;
            }

            id = R.id.textRenting;
            AppCompatTextView rentingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (rentingText == null) {
                break missingId;
            }

            id = R.id.txtSponsoredProduct;
            TextView sponsoredProductText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sponsoredProductText == null) {
                break missingId;
            }

            id = R.id.viewProduct;
            ConstraintLayout productLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.viewSeparation;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly, because the
            // many AppCompatTextView and ConstraintLayout slots would accept each other's views
            // without a compile error.
            return new ProductCardBinding4((ConstraintLayout) rootView, buttonDetail, buttonQuantity,
                    cardAlertLimitExceeded, promoLayout, secondaryLayout, favouriteIcon, alertImage,
                    productImage, offersLayout, placeholderView, saleInfoRecycler, relativeLayout,
                    alertLimitText, expressText, nameText, newPriceText, offerText, offerFreeText,
                    oldPriceText, onlineText, promotionText, rentingText, sponsoredProductText,
                    productLayout, separatorView);
        }
        // This line is reached only through a break, so id always holds the failed lookup.
        // getResourceName turns the int back into its package:type/entry name, and it throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding is all-or-nothing: no partially filled instance is returned.
        // NullPointerException is unchecked, so callers need no try/catch, but a missing view
        // crashes at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
