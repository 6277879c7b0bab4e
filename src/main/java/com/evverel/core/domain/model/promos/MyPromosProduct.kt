package com.evverel.core.domain.model.promos

/**
 * Clase modelo de la información del producto añadido a la promo
 *
 * @property id identificador del producto
 * @property type [FOOD, NON_FOOD, CLOTHES, CELLAR]
 * @property description nombre/descripción del producto
 * @property quantity cantidad seleccionada del producto
 * @property quantityPack cantidad por unidad en el pack
 * @property price precio total del producto
 * @property oldPrice precio antiguo del total del producto
 * @property oldPricePerUnit precio por unidad antiguo
 * @property pricePerWeight precio por peso del producto
 * @property rating rating del producto. Puede ser nulo
 * @property freeShipping si el producto tiene envío gratuito
 * @property showPhone boolean para ver si mostrar el ícono de teléfono
 * @property cuts opciones de corte
 * @property cutSelected corte seleccionado
 * @property imageUrl url de la imagen
 * @property ean código ean
 * @property measureUnit unidad de medida del producto
 * @property maxQuantity máxima cantidad del producto
 * @property discounts lista de descuentos de puntos
 * @property allergensDrawables lista de los drawables de los alergenos
 * @property isQuantityInputEmpty el campo de cantidad quedó vacío o a cero
 */
data class MyPromosProduct(
    val id: String,
    val skuId: String?,
    val type: MyPromosProductTypes,
    val description: String,
    var quantity: Int,
    val maxQuantity: Int,
    val quantityPack: Int,
    val price: String,
    val oldPrice: String? = null,
    val oldPricePerUnit: String? = null,
    val pricePerWeight: String? = null,
    val rating: String? = null,
    val freeShipping: Boolean = false,
    val showPhone: Boolean = false,
    val cuts: List<MyPromosCut> = ArrayList(),
    var cutSelected: String? = null,
    val imageUrl: String? = null,
    val ean: String?,
    val measureUnit: String,
    val url: String,
    val discounts: List<String>,
    val allergensDrawables: List<Int>?,
    val index: Int,
    val favoriteIcon: Int,
    val modifiying: Boolean = false,
    val isEcommerce: Boolean = false,
    val isQuantityInputEmpty: Boolean = false,
) {
    /**
     * Categories a promo product can belong to, the same four that the type property documents.
     * Every MyPromosProduct carries exactly one, because type is not nullable and has no default.
     * Any exhaustive when expression over this enum stops compiling when a value is added, so each
     * such branch needs updating.
     */
    enum class MyPromosProductTypes {
        /**
         * Declaration order fixes each value's ordinal, so reordering changes anything that stores
         * or compares ordinals. Renaming a value changes its name() string.
         */
        FOOD, NON_FOOD, CLOTHES, CELLAR
    }

}
