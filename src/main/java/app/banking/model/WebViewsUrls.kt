/*
 * Holds a set of URL strings, each read by Gson from its own JSON key and each nullable; as a data
 * class it gets equals, hashCode, copy and componentN from all seventeen properties, while
 * toString is written by hand below.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

data class WebViewsUrls(
        @SerializedName("programmingPurchasesUrl") val programmingPurchasesUrl: String?,
        @SerializedName("recoverPasswordUrl") val recoverPasswordUrl: String?,
        @SerializedName("deferPurchasesUrl") val deferPurchasesUrl: String?,
        @SerializedName("extendCreditLimitUrl") val extendCreditLimitUrl: String?,
        @SerializedName("extendDebitLimitUrl") val extendDebitLimitUrl: String?,
        @SerializedName("legalDocumentationUrl") val legalDocumentationUrl: String?,
        @SerializedName("publicLandingUrl") val publicLandingUrl: String?,
        @SerializedName("requestMoneyUrl") val requestMoneyUrl: String?,
        @SerializedName("globalPosition") val globalPosition: String?,
        @SerializedName("loginBox") val loginBox: String?,
        @SerializedName("dataProtection") val dataProtection: String?,
        @SerializedName("loansSFC") val loansSFC: String?,
        @SerializedName("financingsSFC") val financingsSFC: String?,
        @SerializedName("consumerFinancingSFC") val consumerFinancingSFC: String?,
        @SerializedName("paymentProtectionSFC") val paymentProtectionSFC: String?,
        @SerializedName("trackingLoansSFC") val trackingLoansSFC: String?,
        @SerializedName("fusionSFC") val fusionSFC: String?,
) {
    /**
     * Replaces the generated toString and prints every property, but the last six, the SFC
     * properties, appear under labels that differ from their property names.
     */
    override fun toString(): String {
        // A null prints as the text null; for example, a missing fusionSFC ends the output with
        // fusionUrl=null). A new property shows up here only if added by hand.
        return "WebViewsUrls(programmingPurchasesUrl=$programmingPurchasesUrl, " +
                "recoverPasswordUrl=$recoverPasswordUrl, " +
                "deferPurchasesUrl=$deferPurchasesUrl, " +
                "extendCreditLimitUrl=$extendCreditLimitUrl, " +
                "extendDebitLimitUrl=$extendDebitLimitUrl, " +
                "legalDocumentationUrl=$legalDocumentationUrl, " +
                "publicLandingUrl=$publicLandingUrl, " +
                "requestMoneyUrl=$requestMoneyUrl, " +
                "globalPosition=$globalPosition, " +
                "loginBox=$loginBox, " +
                "dataProtection=$dataProtection, " +
                "loansUrl=$loansSFC, " +
                "financingUrl=$financingsSFC, " +
                "consumerFinancingUrl=$consumerFinancingSFC, " +
                "paymentProtectionUrl=$paymentProtectionSFC, " +
                "loanTrackingUrl=$trackingLoansSFC, " +
                "fusionUrl=$fusionSFC)"
    }
}
