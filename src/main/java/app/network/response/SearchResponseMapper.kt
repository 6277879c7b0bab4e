/*
 * Rewrites price text in search responses into a euro display form, changing the given objects in
 * place and returning the same instances. Only facets named price (case-insensitive) are touched.
 * For EcommerceResponse the path runs formatResponseFacets, then formatFacets, then the available
 * and selected price formatters, then formatOptionPrices and finally formatPrice.
 * mapProductResults flattens featured products into a single results block.
 */
package app.network.response

import androidx.compose.runtime.internal.StabilityInferred
import app.search.model.FacetValue
import app.search.model.FinderResult
import com.vellarix.crfmobile.ecommerce.model.Available
import com.vellarix.crfmobile.ecommerce.model.ECommFacets
import com.vellarix.crfmobile.ecommerce.model.ECommResults
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse
import com.vellarix.crfmobile.ecommerce.model.Options
import com.vellarix.crfmobile.ecommerce.model.Pagination
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.SelectedData

@StabilityInferred(parameters = 1)
class SearchResponseMapper {
    companion object {
        fun formatPriceFacets(data: FinderResult): FinderResult {
            data.content.facets.forEach {
                if ("price".equals(it.facetName, true)) {
                    it.facetValues = formatFacetValues(it.facetValues)
                }
            }
            return data
        }

        fun formatResponseFacets(data: EcommerceResponse): EcommerceResponse {
            data.facets?.let {
                data.facets = formatFacets(data.facets)
            }
            return data
        }

        fun formatFacets(facets: ECommFacets?): ECommFacets? {
            facets?.let {
                facets.available?.let { available ->
                    facets.available = formatAvailablePrices(available)
                }
                facets.selected?.let { selected ->
                    facets.selected = formatSelectedPrices(selected)
                }
            }
            return facets
        }

        fun formatSelectedPrices(selectedData: List<SelectedData>?): List<SelectedData>? {
            // The text is unwrapped with !!, so a price entry here must have non-null text or the
            // call throws.
            selectedData?.forEach {
                if ("price".equals(it.name, true)) {
                    it.text = formatPrice(it.text!!)
                }
            }
            return selectedData
        }

        fun formatAvailablePrices(availables: List<Available>?): List<Available>? {
            availables?.forEach {
                if ("price".equals(it.facet, true)) {
                    it.options = formatOptionPrices(it.options)
                }
            }
            return availables
        }

        fun formatOptionPrices(options: List<Options>?): List<Options>? {
            // Every option with non-null text is changed, whatever it holds; only the caller's
            // facet check limits this to prices.
            options?.forEach { data ->
                data.text?.let { data.text = formatPrice(it) }
            }
            return options
        }

        fun formatFacetValues(facetValues: ArrayList<FacetValue>): ArrayList<FacetValue> {
            facetValues.forEach {
                // Values that already contain "€" are left unchanged, so running this again on the
                // same list adds no second symbol.
                if (!it.value.contains("€"))
                    it.value = formatPrice(it.value)
            }
            return facetValues
        }

        /**
         * Order matters. ".00" and ".0" are removed only where no digit follows. "." must go last,
         * since earlier patterns look for it. Example: "2.5-10.00" gives "2.5 € - 10.00", then
         * "2.5 € - 10", then "2,5 € - 10".
         */
        fun formatPrice(value: String): String {
            // A single value such as "1.99" becomes "1.99 €" and then "1,99 €". A value like "5.0"
            // becomes "5" with no euro sign, because only "-" and ".99" add one.
            return value
                .replace("-", " € - ")
                .replace(".99", ".99 €")
                .replace(Regex("\\.00(?!\\d)"), "")
                .replace(Regex("\\.0(?!\\d)"), "")
                .replace(".", ",")

        }

        /**
         * Gathers the non-null products of every featureProducts group, in order, and replaces
         * results with one block holding all of them. That block uses Pagination(0, n, n) and
         * passes n again as the last argument. With no featured products n is 0, and results is
         * still replaced.
         */
        fun mapProductResults(data: EcommerceResponse): EcommerceResponse {
            val products = ArrayList<ProductItem>()
            data.featureProducts?.forEach {
                it.products?.forEach { f ->
                    f?.let { products.add(it) }
                }
            }
            data.results = ECommResults(
                null, null, products,
                Pagination(0, products.size, products.size.toLong()),
                null,
                products.size.toLong()
            )
            return data
        }
    }
}
