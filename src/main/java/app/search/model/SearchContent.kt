package app.search.model

import com.google.gson.annotations.SerializedName

import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * Search content model class.
 *
 * @param numFound [Int] Return the number of values found
 * @param frequentCategory [String]  Return the frequent category
 * @param spellchecked [String] Return if content is spellchecked
 * @param products [ArrayList]<[ProductItem]> Return the products list
 * @param facets [ArrayList]<[Facet]> Return the facet list
 */
class SearchContent {

    /**
     * The lateinit lists throw if read before they are assigned, so a response missing these keys
     * fails on first access.
     */
    @SerializedName("docs")
    lateinit var products: ArrayList<ProductItem>

    @SerializedName("facets")
    lateinit var facets: ArrayList<Facet>

    /**
     * The nullable fields stay null when their keys are absent.
     */
    @SerializedName("numFound")
    var numFound: Int? = null

    @SerializedName("spellchecked")
    var spellchecked: String? = null

    @SerializedName("frequent_category")
    var frequentCategory: String? = null
}
