/*
 * Gson-mapped shopping list that holds ProductList items and list metadata. Products are sorted
 * lazily: getProds sorts them once with a ProductList comparator and sets productSorted, and
 * getProduct reads through getProds. clone delegates to the copy constructor, which sorts the
 * source and then clones each product. As a Comparator, it orders lists by ascending order value.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.util.Collections

class ShoppingList: JSession, Cloneable, Comparator<ShoppingList> {

    enum class Type {
        APP, ECOMMERCE, MOSTBUY, ALL
    }

    @SerializedName("id")
    var idList: String = ""

    @SerializedName("typeList")
    var typeList: Type = Type.APP

    @SerializedName("name")
    var name: String = ""

    @SerializedName("urlEcommerce")
    var urlEcommerce: String = ""

    @SerializedName("clientId")
    var clientId: String = ""

    @SerializedName("order")
    var order: Int = 0

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("list_type")
    var listType: String? = null

    @SerializedName("products")
    var products: MutableList<ProductList>? = null

    @SerializedName("favourite")
    var favourite: Boolean = false

    @SerializedName("giftlistId")
    var giftlistId: String? = null

    @SerializedName("productSorted")
    var productSorted: Boolean = false

    @SerializedName("numElements")
    var numElements: Int = 0

    @SerializedName("default_list")
    var defaultList: Boolean? = null

    @SerializedName("last_selected")
    var lastSelected: Boolean? = null

    @SerializedName("site")
    var site: String? = null

    var isSelected: Boolean = false

    var isNewList: Boolean = false

    constructor()

    private fun isProductSorted():Boolean = productSorted

    fun addProduct(product: ProductList?) {
        // The list is created on the first call, so even a null product leaves an empty list
        // behind, though nothing is added.
        if(products == null) products = ArrayList()
        product?.let { products?.add(it) }
    }


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return ShoppingList(this)
    }


    fun getProds(): MutableList<ProductList> {
        // Sorting runs only while productSorted is false, so a list that arrives with
        // productSorted set to true is returned unsorted.
        if (products != null && !productSorted) {
            products?.let { prods -> Collections.sort(prods, ProductList())
                productSorted = true
            }
        }
        // Callers must ensure that products is non-null, because the !! throws otherwise.
        return products!!
    }

    fun getProduct(index: Int): ProductList? {
        return products!!.let { products ->
            if (index >= products.size){
                null
            }
            else{
                getProds()[index]
            }
        }
    }

    val isTypeApp: Boolean
        get() = typeList === Type.APP

    val isTypeEcommerce: Boolean
        get() = typeList === Type.ECOMMERCE

    val isTypeMostBuy: Boolean
        get() = typeList === Type.MOSTBUY

    /**
     * Only the arguments are compared, not the receiver. For example, orders 2 and 5 give -1,
     * which sorts the lower order first.
     */
    override fun compare(a: ShoppingList, b: ShoppingList): Int {
        val ia = a.order
        val ib = b.order
        return if (ia > ib) 1 else if (ia == ib) 0 else -1
    }

    /**
     * Used by clone. Products are copied item by item after getProds sorts them; null products
     * stay null. clientId, favourite and the nullable fields are not copied.
     */
    @Throws(CloneNotSupportedException::class)
    constructor(shoppingList: ShoppingList) {
        idList = shoppingList.idList
        typeList = shoppingList.typeList
        name = shoppingList.name
        order = shoppingList.order
        active = shoppingList.active
        urlEcommerce = shoppingList.urlEcommerce
        // The fold starts from an empty list and appends the clone() of each product in sorted
        // order. Calling getProds here also sorts the source list and marks it as sorted.
        products = if (shoppingList.products == null) null else shoppingList.getProds().fold(mutableListOf()) { it, products2 ->
            val aux: ProductList = products2.clone() as ProductList
            it.add(aux) ; it
        }
        // Once a non-null list has passed through getProds, this value is always true.
        productSorted = shoppingList.isProductSorted()
    }

    /**
     * Builds an APP-type list from summary values. The products stay null, and numElements stores
     * the given count, not a size taken from the products.
     */
    constructor(id: String, name: String, owner: String, itemsQuantity: Int, defaultList: Boolean, lastSelected: Boolean, site: String?) {
        this.idList = id
        this.typeList = Type.APP
        this.name = name
        this.clientId = owner
        this.numElements = itemsQuantity
        this.defaultList = defaultList
        this.lastSelected = lastSelected
        this.site = site
    }
}
