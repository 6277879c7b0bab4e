/*
 * Shows product offers from two state flows as a lazily built vertical list, in one of two layouts
 * chosen by a boolean flow. CategoryList collects both flows as Compose state and reads the flag.
 * It then fills a LazyColumn through addCategorySections, which gives one header and one
 * horizontal row of compact cards per category, or through addFlatProducts, which gives one full
 * card per product. Click, allergen and promotion callbacks are passed to the card composables
 * unchanged. The two read helpers only return the current value of a State.
 */
package app.ecommerce.productcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory
import kotlinx.coroutines.flow.StateFlow
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.theme2.AppTypography.headingStyle
import kotlinx.collections.immutable.ImmutableList

/**
 * A new emission on either flow recomposes this function and rebuilds the list. allergenFunction
 * and onClickPromotion are used only in the flat layout.
 */
@Composable
fun CategoryList(
    state: StateFlow<ImmutableList<OrderCategory>>,
    horizontalView: StateFlow<Boolean>,
    onItemClickListener: ProductCardListener,
    allergenFunction: (List<InfoTag>?) -> Unit,
    onClickPromotion: (ProductItem) -> Unit
) {

    val listOfferProducts = state.collectAsState()
    // This local shadows the StateFlow parameter of the same name, so from here on horizontalView
    // means the collected State.
    val horizontalView = horizontalView.collectAsState()
    val horizontal = readHorizontalView(horizontalView)

    // Horizontal mode shows one row per category; otherwise all products in a single column
    if (horizontal) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            addCategorySections(
                listOfferProducts = listOfferProducts,
                onItemClickListener = onItemClickListener,
                lazyColumn = this
            )
        }
    } else {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            addFlatProducts(
                listOfferProducts = listOfferProducts,
                onItemClickListener = onItemClickListener,
                allergenFunction = allergenFunction,
                onClickPromotion = onClickPromotion,
                lazyColumn = this
            )
        }
    }
}

private fun LazyListScope.addCategorySections(
    listOfferProducts: State<ImmutableList<OrderCategory>>,
    onItemClickListener: ProductCardListener,
    lazyColumn: LazyListScope
) {
    val categories = readCategories(listOfferProducts)
    // The key is the category name, or the index as text when the name is null. For example,
    // categories "fruit" and a null name at index 1 get keys "fruit" and "1".
    lazyColumn.items(
        count = categories.size,
        key = { index ->
            val category = categories[index]
            category.name?.let { it } ?: "$index"
        }) { index ->
        val category = categories[index]
        // A category whose products are null still takes a list slot but draws nothing.
        category.products?.let { products ->
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name is capitalised for the current locale and followed by the product
                // count. For example, "drinks" with 3 products gives "Drinks (3)", and a null name
                // gives " (3)".
                Text(
                    text = category.name?.capitalize(Locale.current).orEmpty() +
                        " (${category.products?.size ?: "null"})",
                    style = headingStyle.merge(fontSize = 18.sp)

                )
                // The button passes the category name, or an empty string if it is null, to
                // onCategoryClicked.
                CustomButton(
                    ButtonProperties(
                        text = stringResource(R.string.categories_see_all),
                        rightIcon = R.drawable.c4_ic_chevron_right,
                        level = Tier.L5,
                        fontSize = 16.sp,
                        onClick = {
                            onItemClickListener.onCategoryClicked(category.name.orEmpty())
                        }
                    ),
                    modifier = Modifier.width(120.dp),
                    contentPadding = PaddingValues(
                        horizontal = 8.dp
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            LazyRow {
                items(
                    count = products.size,
                    key = { "$it" + products[it].id }) { cIndex ->

                    val item = products[cIndex]
                    // The 16dp spacers on the first and last card pad the row's edges without
                    // adding gaps between cards. A one-product row gets both.
                    if (cIndex == 0) Spacer(modifier = Modifier.width(16.dp))

                    compactProductCard(
                        item,
                        onItemClickListener
                    )

                    if (cIndex == products.size - 1) Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }
}

private fun LazyListScope.addFlatProducts(
    listOfferProducts: State<ImmutableList<OrderCategory>>,
    onItemClickListener: ProductCardListener,
    allergenFunction: (List<InfoTag>?) -> Unit,
    onClickPromotion: (ProductItem) -> Unit,
    lazyColumn: LazyListScope
) {
    // Categories are flattened in their original order, and categories with null products add
    // nothing.
    val items = readCategories(listOfferProducts)
        .flatMap { category -> category.products.orEmpty() }

    lazyColumn.items(
        count = items.size,
        key = { index -> items[index].id }
    ) { index ->
        val item = items[index]
        // The first product gets a top spacer, and the last gets a bottom one, so a single product
        // gets both.
        if (index == 0) Spacer(modifier = Modifier.height(16.dp))

        productCard(
            item,
            onItemClickListener,
            allergenFunction,
            onClickPromotion
        )

        // The last index is found by flattening the current state again rather than by reusing
        // items.size.
        if (index == readCategories(listOfferProducts)
                .flatMap { category -> category.products.orEmpty() }.size - 1
        ) Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The State value is read inside the calling scope, so in composition the read is tracked.
 */
private fun readCategories(listOfferProducts: State<ImmutableList<OrderCategory>>): List<OrderCategory> {
    return listOfferProducts.value
}

private fun readHorizontalView(horizontalView: State<Boolean>): Boolean {
    return horizontalView.value
}
