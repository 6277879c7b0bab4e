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
        firstLegalText = response?.legalTextAgreement1 ?: "",
        secondLegalText = response?.legalTextAgreement2 ?: "",
        policy = response?.pelrevanPolicy ?: false,
        health = response?.healthData ?: false,
        popupHealth = response?.popupHealthData ?: false,
        popupLocation = response?.popupGeolocalization ?: false
    )
}

/**
 * Both email and type take the email. A null request gives all fields "".
 */
fun toAddress(response: AccountRequest?): TransactionRequest {
    return TransactionRequest(
        clientId = response?.clientId ?: "",
        email = response?.email ?: "",
        transactionId = response?.transactionId ?: "",
        type = response?.email ?: "",
        deviceId = response?.deviceId ?: ""
    )
}

/**
 * channels and message stay null when the source is null, while label always exists because
 * toLabel turns null into a blank option.
 */
fun toCard(response: ChatState?): TransactionState {
    return TransactionState(
        transactionId = response?.transactionId ?: "",
        nextStep = response?.next,
        channels = response?.channels?.map { toLabel(it) },
        channelSelected = toLabel(response?.channelSelected),
        message = response?.message
    )
}

/**
 * A null message gives channel "" and data "".
 */
fun toLabel(response: ChannelMessage?): ChannelOption {
    return ChannelOption(
        channel = response?.channel ?: "",
        data = response?.data ?: ""
    )
}

/**
 * Both email and type take the email; finishActivate is false when missing.
 */
fun toPersonInfo(response: ActivationResponse?): ActivationRequest {
    return ActivationRequest(
        clientId = response?.clientId ?: "",
        deviceId = response?.deviceId ?: "",
        email = response?.email ?: "",
        type = response?.email ?: "",
        messageUser = response?.messageUser ?: "",
        finishActivate = response?.finishActivate.orFalse()
    )
}
