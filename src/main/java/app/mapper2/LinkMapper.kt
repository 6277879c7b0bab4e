/*
 * Turns a possibly missing credential-integration response into a complete FunnelsProductsUrls, so
 * that every web-view address the app opens has a value. Each field is read from the response's
 * webViewsUrls when that value is non-null, and otherwise falls back to a fixed default address.
 * One call does the whole mapping and keeps no state between calls.
 */
package app.mapper2

import app.banking.model.UrlsCredentialIntegrationResponse as UrlsCredentialResponse
import app.card2.FunnelsProductsUrls

object LinkMapper {
    /**
     * A null response is replaced by a freshly constructed UrlsCredentialResponse, so the block
     * below always works on a real object; whenever its webViewsUrls is null, every field takes
     * its default.
     */
    fun toLinks(response: UrlsCredentialResponse?): FunnelsProductsUrls = (response ?: UrlsCredentialResponse())
        .let {
            // Defaults apply field by field, so a response that supplies only some URLs keeps
            // those and gets defaults for the rest. The elvis operator reacts only to null, so an
            // empty string from the response is passed through unchanged. Source names differ from
            // target names, for example consumerFinancingSFC feeds consumerFinancingUrl. The
            // dataProtectionUrl default points at a different host from all the others.
            FunnelsProductsUrls(
                consumerFinancingUrl = it.webViewsUrls?.consumerFinancingSFC
                    ?: "https://www.cardholder.example/zona-cliente/productos-financieros/financiaciones/installments/datos",
                recoverPasswordUrl = it.webViewsUrls?.recoverPasswordUrl
                    ?: "https://www.cardholder.example/zona-cliente/olvido-contrasena",
                deferPurchasesUrl = it.webViewsUrls?.deferPurchasesUrl
                    ?: "https://www.cardholder.example/zona-cliente/configuracion/aplazar-compras",
                extendCreditLimitUrl = it.webViewsUrls?.extendCreditLimitUrl
                    ?: "https://www.cardholder.example/zona-cliente/configuracion/ampliar-limite/credito",
                extendDebitLimitUrl = it.webViewsUrls?.extendDebitLimitUrl
                    ?: "https://www.cardholder.example/zona-cliente/configuracion/ampliar-limite/contado",
                legalDocumentationUrl = it.webViewsUrls?.legalDocumentationUrl
                    ?: "https://www.cardholder.example/tablon-de-anuncios",
                publicLandingUrl = it.webViewsUrls?.publicLandingUrl ?: "https://www.cardholder.example/app-home",
                requestMoneyUrl = it.webViewsUrls?.requestMoneyUrl
                    ?: "https://www.cardholder.example/zona-cliente/configuracion/direct",
                globalPosition = it.webViewsUrls?.globalPosition
                    ?: "https://www.cardholder.example/zona-cliente/posicion-global/",
                loginBox = it.webViewsUrls?.loginBox ?: "https://www.cardholder.example/zona-cliente/",
                dataProtectionUrl = it.webViewsUrls?.dataProtection
                    ?: "https://www.retailer.example/politica-de-proteccion-de-datos/mas-info/appQuerySFC/",
                loansUrl = it.webViewsUrls?.loansSFC
                    ?: "https://www.cardholder.example/zona-cliente/productos-financieros/prestamos/",
                financingUrl = it.webViewsUrls?.financingsSFC
                    ?: "https://www.cardholder.example/zona-cliente/financiaciones/",
                programmingPurchasesUrl = it.webViewsUrls?.programmingPurchasesUrl
                    ?: "https://www.cardholder.example/zona-cliente/configuracion/programar/recibos",
                paymentProtectionUrl = it.webViewsUrls?.paymentProtectionSFC
                    ?: "https://www.cardholder.example/zona-cliente/ppi/",
                loanTrackingUrl = it.webViewsUrls?.trackingLoansSFC
                    ?: "https://www.cardholder.example/zona-cliente/tracking-prestamos/",
                fusionUrl = it.webViewsUrls?.fusionSFC ?: "https://www.cardholder.example/zona-cliente/fusion/",
            )
        }
}
