package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

data class WebViewsUrls(
        @Alias("programmingPurchasesUrl") val programmingPurchasesUrl: String?,
        @Alias("recoverPasswordUrl") val recoverPasswordUrl: String?,
        @Alias("deferPurchasesUrl") val deferPurchasesUrl: String?,
        @Alias("extendCreditLimitUrl") val extendCreditLimitUrl: String?,
        @Alias("extendDebitLimitUrl") val extendDebitLimitUrl: String?,
        @Alias("legalDocumentationUrl") val legalDocumentationUrl: String?,
        @Alias("publicLandingUrl") val publicLandingUrl: String?,
        @Alias("requestMoneyUrl") val requestMoneyUrl: String?,
        @Alias("globalPosition") val globalPosition: String?,
        @Alias("loginBox") val loginBox: String?,
        @Alias("dataProtection") val dataProtection: String?,
        @Alias("loansSFC") val loansSFC: String?,
        @Alias("financingsSFC") val financingsSFC: String?,
        @Alias("consumerFinancingSFC") val consumerFinancingSFC: String?,
        @Alias("paymentProtectionSFC") val paymentProtectionSFC: String?,
        @Alias("trackingLoansSFC") val trackingLoansSFC: String?,
        @Alias("fusionSFC") val fusionSFC: String?,
) {
    /**
     * Overrides the generated toString to print the five SFC properties under different labels,
     * for example loansSFC prints as "loansUrl".
     */
    override fun toString(): String {
        // Keep this list in step with the constructor: a property added there will not show up
        // here by itself.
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
