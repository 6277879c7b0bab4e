/*
 * Converts server chat and poll responses into the app's chat models. mapChat sorts a
 * conversation's messages by timestamp and passes each one to mapChatItem. mapChatItem pulls text,
 * deeplink, coupons and products out of the message's content entries through the private find
 * helpers, and each helper looks only at the first entry of its content type. Missing text becomes
 * an empty string and missing lists become empty lists, while the deeplink and the role can stay
 * null. mapResult copies poll identifiers and shares nothing with the chat path.
 */
package app.mapper2

import app.chat.ClubIAConversation
import app.chat.ClubIACoupon
import app.chat.ClubIADeeplink
import app.chat.ClubIAMessage
import app.chat.ClubIAProduct
import app.chat.PollResult
import app.chat.Role2
import app.convert.toLocalDateTime
import app.poll.MessageItemResponse as ClubItemResponse
import app.poll.MessageContentTextResponse as ClubPropsResponse
import app.poll.ContentType2
import app.poll.ConversationResponse
import app.poll.GetPollResponse
import app.poll.MessageContentResponse
import app.poll.MessageResponse

object ChatMessageMapper {

/**
 * Gives null when there is no DEEPLINK entry or when that entry has no mktype; otherwise the other
 * deeplink fields are copied as they are.
 */
private fun List<MessageContentResponse>.findDeeplink(): ClubIADeeplink? {
    val messageClub: MessageContentResponse = this.find { it.type == ContentType2.DEEPLINK }
        ?: return null
    val deeplink: ClubPropsResponse = messageClub.content
    val mkType: String = deeplink.mktype ?: return null
    return ClubIADeeplink(
        plainText = deeplink.value,
        mktype = mkType,
        ctaText = deeplink.ctaText,
        mkValue = deeplink.mkValue
    )
}

private fun List<MessageContentResponse>.findText(): String? {
    val messageText: MessageContentResponse? = this.find { it.type == ContentType2.TEXT }
    return messageText?.content?.markdown
}

/**
 * Reads the plain value of the same first TEXT entry whose markdown findText returns, so both text
 * fields of a message always come from one entry.
 */
private fun List<MessageContentResponse>.findTextTitle(): String? {
    val messageText: MessageContentResponse? = this.find { it.type == ContentType2.TEXT }
    return messageText?.content?.value
}

/**
 * Only the first COMPONENTES entry is checked. If its type is not exactly CUPONES (the match is
 * case-sensitive) or it has no items, the result is null, so one message gets coupons or products
 * from that entry but never both.
 */
private fun List<MessageContentResponse>.findCoupons(): List<ClubIACoupon>? {
    val messageClub: MessageContentResponse? = this.find { it.type == ContentType2.COMPONENTES }
    val type: String? = messageClub?.content?.type
    val items: List<ClubItemResponse>? = messageClub?.content?.items
    if (type == "CUPONES" && items != null) {
        return items.map {
            ClubIACoupon(
                it.type,
                it.headline,
                it.title,
                it.supportingText,
                it.badgeText,
                it.creativityURL
            )
        }
    }
    return null
}

/**
 * Follows the same first-entry rule as findCoupons but matches the HIPERPERSONALIZACION type,
 * building one product per item in the order the items arrive.
 */
private fun List<MessageContentResponse>.findPersonalizations(): List<ClubIAProduct>? {
    val messageClub: MessageContentResponse? = this.find { it.type == ContentType2.COMPONENTES }
    val type: String? = messageClub?.content?.type
    val items: List<ClubItemResponse>? = messageClub?.content?.items
    if (type == "HIPERPERSONALIZACION" && items != null) {
        return items.map {
            ClubIAProduct(
                it.text,
                it.headline,
                it.title,
                it.supportingText,
                it.displayName,
                it.price,
                it.promoText,
                it.pricePerUnit,
                it.measureUnit,
                it.codigo_promo,
                it.imageUrl,
                it.url,
                it.sms,
                it.productId,
                it.cesta
            )
        }
    }
    return null

}

/**
 * sortedBy is stable, so messages with equal timestamps keep the order the server sent them in;
 * the sort uses the raw response timestamp, not the converted one.
 */
fun mapChat(response: ConversationResponse): ClubIAConversation {
    return ClubIAConversation(
        apiVersion = response.version,
        messages = response.messages.sortedBy { it.timestamp }.map {
            mapChatItem(it)
        }
    )
}

fun mapChatItem(response: MessageResponse): ClubIAMessage = ClubIAMessage(
    id = response.id,
    apiVersion = response.version,
    timestamp = response.timestamp.toLocalDateTime(),
    role = response.role.uppercase().parseRole(),
    plainText = response.messages.findTextTitle() ?: "",
    markdownText = response.messages.findText() ?: "",
    deeplink = response.messages.findDeeplink(),
    coupons = response.messages.findCoupons() ?: emptyList(),
    products = response.messages.findPersonalizations() ?: emptyList(),
    showSurvey = response.showSurvey,
)

/**
 * Called on the uppercased role, so "user" or "Model" map to their enum values; any other role,
 * including an empty one, gives null rather than an error.
 */
private fun String.parseRole(): Role2? = when {
    this == "USER" -> Role2.USER
    this == "MODEL" -> Role2.MODEL
    else -> null
}

fun mapResult(response: GetPollResponse): PollResult = PollResult(
    pollId = response.pollId,
    pollUuid = response.pollUuid,
    clientId = response.clientId,
    screenIdAndroid = response.screenIdAndroid
)
}
