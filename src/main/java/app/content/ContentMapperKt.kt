/*
 * Converts a PasatiemposContentResponse into a PasatiemposContentModel one level at a time:
 * toContentModel calls toCardsBody, which maps each card through toCard, which calls toCardBody,
 * and every field is copied unchanged.
 */
package app.content

import app.api.dto.PasatiemposContentResponse

fun PasatiemposContentResponse.Body.Card.Body.toCardBody(): PasatiemposContentModel.Body.Card.Body {
    return PasatiemposContentModel.Body.Card.Body(
        text = text,
        head = head,
        img = img,
        target = target
    )
}

fun PasatiemposContentResponse.Body.Card.toCard(): PasatiemposContentModel.Body.Card {
    return PasatiemposContentModel.Body.Card(
        id = id,
        idCategory = idCategory,
        title = title,
        img = img,
        order = order,
        body = body?.toCardBody()
    )
}

fun PasatiemposContentResponse.Body.toCardsBody(): PasatiemposContentModel.Body {
    return PasatiemposContentModel.Body(
        cards = cards?.map { it?.toCard() }
    )
}

fun PasatiemposContentResponse.toContentModel(): PasatiemposContentModel {
    return PasatiemposContentModel(
        id = id,
        idCategory = idCategory,
        title = title,
        img = img,
        order = order,
        body = body?.toCardsBody()
    )
}
