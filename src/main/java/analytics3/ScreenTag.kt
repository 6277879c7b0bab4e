package analytics3

/**
 * Etiquetas (tags) de segmentación para eventos de analítica.
 *
 * Cada constante representa una sección o contexto de la app (ej: tienda, búsqueda, carrito)
 * y expone su valor en [tag].
 */
enum class ScreenTag(
    val tag: String
) {
    /**
     * The tag strings mix snake_case, kebab-case, camelCase and Spanish words, so each must be
     * sent exactly as written rather than derived from the constant name.
     */
    NON_FOOD("non_food"),

    CELLAR("bodega"),

    FOOD("food"),

    CHECKOUT("checkout"),

    PORTAL("portal"),

    USER_AREA("user_area"),

    BROCHURE("brochure"),

    HYPERMARKET("hypermarket"),

    FACETS("facets"),

    SORT("sort"),

    FACETS_SORT("facets-sort"),

    HOME_DELIVERY("home_delivery"),

    DRIVE("drive"),

    TOP_SALES("topSales"),

    PRICE_LH("priceLH"),

    PRICE_HL("priceHL"),

    PRICE_KG("priceKG"),

    BIO("bio"),

    COINCIDENCIA("coincidencia"),

    PAGINA_1("pagina_1"),

    PAGINA_2("pagina_2"),

    PAGINA_3("pagina_3"),

    APP("app"),

    ES("es"),

    HOMEPAGE("homepage"),

    USER_LISTS("user_lists"),

    USER_PREVIOUS_ORDER("user-previous-order"),

    USER_PRODUCT_LIST("user-product-list"),

    USER_LAST_PRODUCTS("user-last-products"),

    PRODUCT_DETAIL("product_detail"),

    PRODUCT_LIST("product_list"),

    SEARCH("search"),

    TIENDA("tienda"),

    FUEL_STATION("fuel-station"),

    PRIVATE_AREA("private-area"),

    SECTION_CATEGORY("section_category"),

    FINANCIAL_SERVICES("financial_services"),

    CONTENT("content"),

    WEBVIEW("webview"),

    CART("cart"),

    /**
     * The constant name and its tag differ here, so lookups by tag must use "chat-ia", not
     * "club_ia".
     */
    CLUB_IA("chat-ia")
}
