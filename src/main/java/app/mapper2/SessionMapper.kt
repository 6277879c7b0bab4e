/*
 * Maps card and loan responses, each possibly null, into card models for the app. Each field is
 * read through a chain of safe calls, so a null response or any null level along the way yields a
 * default: an empty string for text and false for flags. The only exception is cardStatus, which
 * is left to its converter. The functions are independent and share no state.
 */
package app.mapper2

import app.card.model.CardConfigRequest
import app.card.model.DocumentLink
import app.card.model.FinancingTerms
import app.card.model.LoanRequest
import app.card.model.LoginCredentials
import app.card3.CardConfig
import app.card3.CardPin
import app.card3.MonthlyDataCard
import app.card3.PaymentGateway
import app.card3.UpdateDataCard

/**
 * Fields are grouped by the nested block they come from: credit line, debit line, main info,
 * returned debit receipts, payment methods and returned receipts. cardStatus is the one field that
 * passes the raw nullable value to toCardStatus instead of taking a default here. For example, a
 * response whose cardConfiguration is null gives creditSpent "" and isCardEnabled false.
 */
fun mapSession(response: CardConfigRequest?): CardConfig = CardConfig(

    creditSpent = response?.cardConfiguration?.creditLine?.creditSpent ?: "",
    maxAvailableCreditLimit = response?.cardConfiguration?.creditLine?.maxAvailableCreditLimit ?: "",
    monthlyCreditInstallment = response?.cardConfiguration?.creditLine?.monthlyCreditInstallment ?: "",
    programmedCreditPurchases = response?.cardConfiguration?.creditLine?.programmedCreditPurchases ?: false,
    statusOfCreditLimitIncrease = response?.cardConfiguration?.creditLine?.statusOfCreditLimitIncrease ?: "",

    debitSpent = response?.cardConfiguration?.debitLine?.debitSpent ?: "",
    increaseDebitLimitStatus = response?.cardConfiguration?.debitLine?.increaseDebitLimitStatus ?: false,
    maxAvailableDebitLimit = response?.cardConfiguration?.debitLine?.maxAvailableDebitLimit ?: "",

    cardAuthorised = response?.cardConfiguration?.mainInfo?.cardAuthorised ?: "",
    cardHolder = response?.cardConfiguration?.mainInfo?.cardHolder ?: "",
    cardNumber = response?.cardConfiguration?.mainInfo?.cardNumber ?: "",
    cardStatus = response?.cardConfiguration?.mainInfo?.cardStatus.toCardStatus(),
    isCardEnabled = response?.cardConfiguration?.mainInfo?.cardEnabled ?: false,
    role = response?.cardConfiguration?.mainInfo?.role ?: "",

    statusManagementReturnedDebitReceipts = response?.cardConfiguration?.managementReturnedDebitReceipts?.statusManagementReturnedDebitReceipts
        ?: false,

    debitLinePaymentMethod = response?.cardConfiguration?.paymentMethodsInfo?.debitLinePaymentMethod
        ?: "",
    outsidePaymentMethod = response?.cardConfiguration?.paymentMethodsInfo?.outsidePaymentMethod ?: "",

    isPassCardLocked = response?.cardConfiguration?.returnedReceiptsInfo?.passCardLocked ?: false,
    totalAmountOfReturnedReceipts = response?.cardConfiguration?.returnedReceiptsInfo?.totalAmountOfReturnedReceipts
        ?: "",
    userHasReturnedFinancingReceipts = response?.cardConfiguration?.returnedReceiptsInfo?.userHasReturnedFinancingReceipts
        ?: false,
    userHasReturnedLoanReceipts = response?.cardConfiguration?.returnedReceiptsInfo?.userHasReturnedLoanReceipts
        ?: false,
    userHasReturnedNonTiltedReceipts = response?.cardConfiguration?.returnedReceiptsInfo?.userHasReturnedNonTiltedReceipts
        ?: false,
    userHasReturnedReceipts = response?.cardConfiguration?.returnedReceiptsInfo?.userHasReturnedReceipts
        ?: false,
    userHasReturnedTiltedReceipts = response?.cardConfiguration?.returnedReceiptsInfo?.userHasReturnedTiltedReceipts
        ?: false
)

/**
 * Missing credentials map to an empty id and pin, never null.
 */
fun mapPair(response: LoginCredentials?): CardPin = CardPin(
    id = response?.accessId ?: "",
    pin = response?.accessPin ?: "",
)

/**
 * All nine values default to empty strings, including tae and tin. termsAndConditions is read
 * straight from the response, so it survives a missing monthlyData while the other eight become
 * empty.
 */
fun mapDetails(response: FinancingTerms?): MonthlyDataCard = MonthlyDataCard(
    available = response?.monthlyData?.available ?: "",
    currentMonthly = response?.monthlyData?.currentMonthly ?: "",
    maxMonthly = response?.monthlyData?.maxMonthly ?: "",
    minMonthly = response?.monthlyData?.minMonthly ?: "",
    spent = response?.monthlyData?.spent ?: "",
    suggestedMonthly = response?.monthlyData?.suggestedMonthly ?: "",
    tae = response?.monthlyData?.tae ?: "",
    tin = response?.monthlyData?.tin ?: "",
    termsAndConditions = response?.termsAndConditions ?: "",
)

/**
 * A missing link gives an empty url, so callers have to check for an empty string rather than for
 * null.
 */
fun mapName(response: DocumentLink?): PaymentGateway = PaymentGateway(
    url = response?.url ?: ""
)

/**
 * Each of the three loan values falls back to an empty string when the request or the value itself
 * is null.
 */
fun mapContact(response: LoanRequest?): UpdateDataCard = UpdateDataCard(
    requestedAmount = response?.requestedAmount ?: "",
    tae = response?.tae ?: "",
    tin = response?.tin ?: "",
)
