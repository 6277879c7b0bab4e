/*
 * Groups seventeen web addresses into one value. Every parameter has a default absolute URL, so a
 * call with no arguments yields the whole set, and named arguments or copy replace single entries.
 */
package app.card2

/**
 * recoverPasswordUrl and loginBox are private, so outside code cannot read them, yet they still
 * count in equals, hashCode and toString and can be set through the constructor or copy. Some
 * defaults end in a slash and others do not, so anything appended must allow for both.
 */
data class FunnelsProductsUrls(
    val programmingPurchasesUrl: String = "https://www.portal.example/zona-cliente/configuracion/programar/recibos",
    private val recoverPasswordUrl: String = "https://www.portal.example/zona-cliente/olvido-contrasena",
    val deferPurchasesUrl: String = "https://www.portal.example/zona-cliente/configuracion/aplazar-compras",
    val extendCreditLimitUrl: String = "https://www.portal.example/zona-cliente/configuracion/ampliar-limite/credito",
    val extendDebitLimitUrl: String = "https://www.portal.example/zona-cliente/configuracion/ampliar-limite/contado",
    val legalDocumentationUrl: String = "https://www.portal.example/tablon-de-anuncios",
    val publicLandingUrl: String = "https://www.portal.example/mic4-home",
    val requestMoneyUrl: String = "https://www.portal.example/zona-cliente/configuracion/direct",
    val globalPosition: String = "https://www.portal.example/zona-cliente/posicion-global/",
    private val loginBox: String = "https://www.portal.example/zona-cliente/",
    val dataProtectionUrl: String = "https://www.shop.example/politica-de-proteccion-de-datos/mas-info/mic4QuerySFC/",
    val loansUrl: String = "https://www.portal.example/zona-cliente/productos-financieros/prestamos/",
    val financingUrl: String = "https://www.portal.example/zona-cliente/financiaciones/",
    val consumerFinancingUrl: String = "https://www.portal.example/zona-cliente/productos-financieros/financiaciones/installments/datos",
    val paymentProtectionUrl: String = "https://www.portal.example/zona-cliente/ppi/",
    val loanTrackingUrl: String = "https://www.portal.example/zona-cliente/tracking-prestamos/",
    val fusionUrl: String = "https://www.portal.example/zona-cliente/fusion/"
) {
    // Declares no members and gives FunnelsProductsUrls.Companion as a receiver for extension
    // functions.
    companion object
}
