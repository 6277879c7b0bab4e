package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.lists.ComponentListCreation;
import com.vellarix.crfmobile.finder.view.AllergensComponent;
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;

/**
 * ListDetailBinding holds the views of the list detail layout.
 */
public final class ListDetailBinding implements ViewBinding {
    /**
     * Main layout scene.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button buttonAddProducts;

    @NonNull
    public final CardView cardAddAllBottom;

    @NonNull
    public final CardView cardAddAllTop;

    @NonNull
    public final ComponentListCreation componentListCreation;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout deleteList;

    @NonNull
    public final ImageView deleteListIconAction;

    @NonNull
    public final TextView deleteListTextAction;

    @NonNull
    public final ConstraintLayout emptyListAction;

    @NonNull
    public final ImageView emptyListIconAction;

    @NonNull
    public final TextView emptyListTextAction;

    @NonNull
    public final ConstraintLayout errorList;

    @NonNull
    public final Group groupEmptyList;

    @NonNull
    public final Group groupFilledList;

    @NonNull
    public final Group groupProductsEmptyList;

    @NonNull
    public final AppCompatImageView imageEmptyList;

    @NonNull
    public final AppCompatImageView imageErrorList;

    @NonNull
    public final ProductCardBinding productsEmpty;

    @NonNull
    public final RecyclerView recyclerCategoriesProduct;

    /**
     * Text of add all product.
     */
    @NonNull
    public final AppCompatTextView textAddAllBottom;

    /**
     * Text of add all product.
     */
    @NonNull
    public final AppCompatTextView textAddAllTop;

    @NonNull
    public final AppCompatTextView textDescriptionEmptyList;

    @NonNull
    public final AppCompatTextView textName;

    /**
     * Text of product.
     */
    @NonNull
    public final AppCompatTextView textProducts;

    @NonNull
    public final AppCompatTextView textTitleEmptyList;

    @NonNull
    public final AppCompatTextView textTitleErrorList;

    @NonNull
    public final AppCompatTextView textTitleProductsEmpty;

    @NonNull
    public final AppCompatTextView textViewAll;

    @NonNull
    public final AllergensComponent viewAllergensBottom;

    @NonNull
    public final CutSelectionComponent viewTypeOfCuts;

    /**
     * ListDetailBinding handles the views binding.
     *
     * @param root                      the root layout.
     * @param buttonAddProducts         the add products button.
     * @param cardAddAllBottom          the bottom add all card.
     * @param cardAddAllTop             the top add all card.
     * @param componentListCreation     the list creation component.
     * @param container                 the root layout, also exposed as a field.
     * @param deleteList                the delete list action.
     * @param deleteListIconAction      the delete list icon.
     * @param deleteListTextAction      the delete list text.
     * @param emptyListAction           the empty list action.
     * @param emptyListIconAction       the empty list icon.
     * @param emptyListTextAction       the empty list text.
     * @param errorList                 the error container.
     * @param groupEmptyList            the group shown for an empty list.
     * @param groupFilledList           the group shown for a filled list.
     * @param groupProductsEmptyList    the group shown when there are no products.
     * @param imageEmptyList            the empty list image.
     * @param imageErrorList            the error image.
     * @param productsEmpty             the binding of the included empty products view.
     * @param recyclerCategoriesProduct the product categories list.
     * @param textAddAllBottom          the bottom add all text.
     * @param textAddAllTop             the top add all text.
     * @param textDescriptionEmptyList  the empty list description.
     * @param textName                  the name text.
     * @param textProducts              the products text.
     * @param textTitleEmptyList        the empty list title.
     * @param textTitleErrorList        the error title.
     * @param textTitleProductsEmpty    the empty products title.
     * @param textViewAll               the view all text.
     * @param viewAllergensBottom       the allergens component.
     * @param viewTypeOfCuts            the cut selection component.
     */
    private ListDetailBinding(@NonNull ConstraintLayout root, @NonNull Button buttonAddProducts,
                              @NonNull CardView cardAddAllBottom,
                              @NonNull CardView cardAddAllTop, @NonNull ComponentListCreation componentListCreation,
                              @NonNull ConstraintLayout container, @NonNull ConstraintLayout deleteList,
                              @NonNull ImageView deleteListIconAction, @NonNull TextView deleteListTextAction,
                              @NonNull ConstraintLayout emptyListAction, @NonNull ImageView emptyListIconAction,
                              @NonNull TextView emptyListTextAction, @NonNull ConstraintLayout errorList,
                              @NonNull Group groupEmptyList, @NonNull Group groupFilledList,
                              @NonNull Group groupProductsEmptyList, @NonNull AppCompatImageView imageEmptyList,
                              @NonNull AppCompatImageView imageErrorList, @NonNull ProductCardBinding productsEmpty,
                              @NonNull RecyclerView recyclerCategoriesProduct,
                              @NonNull AppCompatTextView textAddAllBottom,
                              @NonNull AppCompatTextView textAddAllTop, @NonNull AppCompatTextView textDescriptionEmptyList,
                              @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textProducts,
                              @NonNull AppCompatTextView textTitleEmptyList, @NonNull AppCompatTextView textTitleErrorList,
                              @NonNull AppCompatTextView textTitleProductsEmpty, @NonNull AppCompatTextView textViewAll,
                              @NonNull AllergensComponent viewAllergensBottom,
                              @NonNull CutSelectionComponent viewTypeOfCuts) {
        // All fields are final and assigned once; root and container are given the same view by
        // bind.
        this.root = root;
        this.buttonAddProducts = buttonAddProducts;
        this.cardAddAllBottom = cardAddAllBottom;
        this.cardAddAllTop = cardAddAllTop;
        this.componentListCreation = componentListCreation;
        this.container = container;
        this.deleteList = deleteList;
        this.deleteListIconAction = deleteListIconAction;
        this.deleteListTextAction = deleteListTextAction;
        this.emptyListAction = emptyListAction;
        this.emptyListIconAction = emptyListIconAction;
        this.emptyListTextAction = emptyListTextAction;
        this.errorList = errorList;
        this.groupEmptyList = groupEmptyList;
        this.groupFilledList = groupFilledList;
        this.groupProductsEmptyList = groupProductsEmptyList;
        this.imageEmptyList = imageEmptyList;
        this.imageErrorList = imageErrorList;
        this.productsEmpty = productsEmpty;
        this.recyclerCategoriesProduct = recyclerCategoriesProduct;
        this.textAddAllBottom = textAddAllBottom;
        this.textAddAllTop = textAddAllTop;
        this.textDescriptionEmptyList = textDescriptionEmptyList;
        this.textName = textName;
        this.textProducts = textProducts;
        this.textTitleEmptyList = textTitleEmptyList;
        this.textTitleErrorList = textTitleErrorList;
        this.textTitleProductsEmpty = textTitleProductsEmpty;
        this.textViewAll = textViewAll;
        this.viewAllergensBottom = viewAllergensBottom;
        this.viewTypeOfCuts = viewTypeOfCuts;
    }

    /**
     * bind looks up the child views of the given root view.
     *
     * @param rootView view where it is included to perform the binding.
     * @return the binding for the layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ListDetailBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last looked-up view so the error names the missing one
        missingId:
        {
            // Lookups follow the order of the constructor parameters; the first missing view ends
            // the search and is the only one named in the error.
            id = R.id.buttonAddProducts;
            Button buttonAddProducts = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddProducts == null) {
                break missingId;
            }

            id = R.id.cardAddAllBottom;
            CardView cardAddAllBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardAddAllBottom == null) {
                break missingId;
            }

            id = R.id.cardAddAllTop;
            CardView cardAddAllTop = ViewBindings.findChildViewById(rootView, id);
            if (cardAddAllTop == null) {
                break missingId;
            }

            id = R.id.componentListCreation;
            ComponentListCreation componentListCreation = ViewBindings.findChildViewById(rootView, id);
            if (componentListCreation == null) {
                break missingId;
            }

            id = R.id.delete_list;
            ConstraintLayout deleteList = ViewBindings.findChildViewById(rootView, id);
            if (deleteList == null) {
                break missingId;
            }

            id = R.id.delete_list_icon_action;
            ImageView deleteListIconAction = ViewBindings.findChildViewById(rootView, id);
            if (deleteListIconAction == null) {
                break missingId;
            }

            id = R.id.delete_list_text_action;
            TextView deleteListTextAction = ViewBindings.findChildViewById(rootView, id);
            if (deleteListTextAction == null) {
                break missingId;
            }

            id = R.id.empty_list_action;
            ConstraintLayout emptyListAction = ViewBindings.findChildViewById(rootView, id);
            if (emptyListAction == null) {
                break missingId;
            }

            id = R.id.empty_list_icon_action;
            ImageView emptyListIconAction = ViewBindings.findChildViewById(rootView, id);
            if (emptyListIconAction == null) {
                break missingId;
            }

            id = R.id.empty_list_text_action;
            TextView emptyListTextAction = ViewBindings.findChildViewById(rootView, id);
            if (emptyListTextAction == null) {
                break missingId;
            }

            id = R.id.error_list;
            ConstraintLayout errorList = ViewBindings.findChildViewById(rootView, id);
            if (errorList == null) {
                break missingId;
            }

            id = R.id.groupEmptyList;
            Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (groupEmptyList == null) {
                break missingId;
            }

            id = R.id.groupFilledList;
            Group groupFilledList = ViewBindings.findChildViewById(rootView, id);
            if (groupFilledList == null) {
                break missingId;
            }

            id = R.id.groupProductsEmptyList;
            Group groupProductsEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (groupProductsEmptyList == null) {
                break missingId;
            }

            id = R.id.imageEmptyList;
            AppCompatImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (imageEmptyList == null) {
                break missingId;
            }

            id = R.id.imageErrorList;
            AppCompatImageView imageErrorList = ViewBindings.findChildViewById(rootView, id);
            if (imageErrorList == null) {
                break missingId;
            }

            // The included view is found by the imageProductsEmpty id but stored as productsEmpty,
            // so renaming either side must keep this id in step with the layout.
            id = R.id.imageProductsEmpty;
            // Typed as a plain View because only its children matter; it is wrapped in its own
            // binding below.
            View productsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (productsEmpty == null) {
                break missingId;
            }
            // Binding the included view runs its own checks, so a missing view inside it throws
            // from ProductCardBinding with that class's message and is not caught here.
            ProductCardBinding bindingProductsEmpty = ProductCardBinding.bind(productsEmpty);

            // The root is reused as the container field without a lookup, so container and getRoot
            // always return the same view; the cast throws ClassCastException for a
            // non-ConstraintLayout root.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The id is reassigned before this lookup, so the included view's id is not reported
            // if a later view is missing.
            id = R.id.recyclerCategoriesProduct;
            RecyclerView recyclerCategoriesProduct = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCategoriesProduct == null) {
                break missingId;
            }

            id = R.id.textAddAllBottom;
            AppCompatTextView textAddAllBottom = ViewBindings.findChildViewById(rootView, id);
            if (textAddAllBottom == null) {
                break missingId;
            }

            id = R.id.textAddAllTop;
            AppCompatTextView textAddAllTop = ViewBindings.findChildViewById(rootView, id);
            if (textAddAllTop == null) {
                break missingId;
            }

            id = R.id.textDescriptionEmptyList;
            AppCompatTextView textDescriptionEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionEmptyList == null) {
                break missingId;
            }

            id = R.id.textName;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.textProducts;
            AppCompatTextView textProducts = ViewBindings.findChildViewById(rootView, id);
            if (textProducts == null) {
                break missingId;
            }

            id = R.id.textTitleEmptyList;
            AppCompatTextView textTitleEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (textTitleEmptyList == null) {
                break missingId;
            }

            id = R.id.textTitleErrorList;
            AppCompatTextView textTitleErrorList = ViewBindings.findChildViewById(rootView, id);
            if (textTitleErrorList == null) {
                break missingId;
            }

            id = R.id.textTitleProductsEmpty;
            AppCompatTextView textTitleProductsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textTitleProductsEmpty == null) {
                break missingId;
            }

            id = R.id.textViewAll;
            AppCompatTextView textViewAll = ViewBindings.findChildViewById(rootView, id);
            if (textViewAll == null) {
                break missingId;
            }

            id = R.id.viewAllergensBottom;
            AllergensComponent viewAllergensBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewAllergensBottom == null) {
                break missingId;
            }

            id = R.id.viewTypeOfCuts;
            CutSelectionComponent viewTypeOfCuts = ViewBindings.findChildViewById(rootView, id);
            if (viewTypeOfCuts == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; many parameters share a type, so
            // a swapped pair still compiles and binds the wrong view.
            return new ListDetailBinding((ConstraintLayout) rootView, buttonAddProducts,
                    cardAddAllBottom, cardAddAllTop, componentListCreation, container, deleteList,
                    deleteListIconAction, deleteListTextAction, emptyListAction, emptyListIconAction,
                    emptyListTextAction, errorList, groupEmptyList, groupFilledList,
                    groupProductsEmptyList, imageEmptyList, imageErrorList, bindingProductsEmpty,
                    recyclerCategoriesProduct, textAddAllBottom, textAddAllTop, textDescriptionEmptyList,
                    textName, textProducts, textTitleEmptyList, textTitleErrorList,
                    textTitleProductsEmpty, textViewAll, viewAllergensBottom, viewTypeOfCuts);
        }
        // Reached only through a break, so id is the lookup that just failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Failures from the cast or the included binding do not reach this message, only missing
        // direct children do.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * inflate starts the layout inflation.
     *
     * @param inflater scene inflation.
     * @param parent   where the scene will be generated.
     * @param attachToParent if it is attached to parent.
     * @return the binding for the inflated layout.
     */
    @NonNull
    public static ListDetailBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Only this three-argument inflate exists here; inflating with attach false keeps the
        // returned view as the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_list_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, since it is used without a
            // check.
            parent.addView(root);
        }
        // A missing view throws after the root may already be in the parent.
        return bind(root);
    }

    /**
     * Returns the root of list detail layout as a ConstraintLayout.
     *
     * @return the root view.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
