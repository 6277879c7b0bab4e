package app.search.model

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
    @f8.c("docs")
    lateinit var products: ArrayList<ProductItem>

    @f8.c("facets")
    lateinit var facets: ArrayList<Facet>

    /**
     * The nullable fields stay null when their keys are absent.
     */
    @f8.c("numFound")
    var numFound: Int? = null

    @f8.c("spellchecked")
    var spellchecked: String? = null

    @f8.c("frequent_category")
    var frequentCategory: String? = null
}
