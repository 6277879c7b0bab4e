package app.mapper2

import app.convert.orFalse
import app.payment2.ActivationRequest
import app.payment2.ChannelOption
import app.payment2.LegalConsents
import app.payment2.TransactionRequest
import app.payment2.TransactionState
import app.response.AccountRequest
import app.response.ActivationResponse
import app.response.ChannelMessage
import app.response.ChatState
import app.response.ConsentSettings

fun toAccount(response: ConsentSettings?): LegalConsents {
    return LegalConsents(
        legalTextAgreement1 = response?.legalTextAgreement1 ?: "",
        legalTextAgreement2 = response?.legalTextAgreement2 ?: "",
        fitnessPolicy = response?.fitnessPolicy ?: false,
        healthData = response?.healthData ?: false,
        popupHealthData = response?.popupHealthData ?: false,
        popupGeolocalization = response?.popupGeolocalization ?: false
    )
}

/**
 * Both address and city take the email, country takes transactionId, and postalCode takes
 * deviceId. A null request gives all fields "".
 */
fun toAddress(response: AccountRequest?): TransactionRequest {
    return TransactionRequest(
        clientId = response?.clientId ?: "",
        address = response?.email ?: "",
        country = response?.transactionId ?: "",
        city = response?.email ?: "",
        postalCode = response?.deviceId ?: ""
    )
}

/**
 * numbers and cardStatus stay null when the source is null, while label always exists because
 * toLabel turns null into a blank option.
 */
fun toCard(response: ChatState?): TransactionState {
    return TransactionState(
        transactionId = response?.transactionId ?: "",
        next = response?.next,
        numbers = response?.channels?.map { toLabel(it) },
        label = toLabel(response?.channelSelected),
        cardStatus = response?.messageUser
    )
}

/**
 * A null message gives type "" and value "".
 */
fun toLabel(response: ChannelMessage?): ChannelOption {
    return ChannelOption(
        type = response?.channel ?: "",
        value = response?.data ?: ""
    )
}

/**
 * Fields are filled from differently named sources, and country is a Boolean taken from
 * finishActivate, false when that is missing.
 */
fun toPersonInfo(response: ActivationResponse?): ActivationRequest {
    return ActivationRequest(
        ibanEnding = response?.clientId ?: "",
        email = response?.deviceId ?: "",
        address = response?.email ?: "",
        city = response?.email ?: "",
        postalCode = response?.messageUser ?: "",
        country = response?.finishActivate.orFalse()
    )
}
