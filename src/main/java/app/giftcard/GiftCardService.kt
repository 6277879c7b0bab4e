/*
 * Builds and sends the gift-card requests: add, delete, mark as favourite and validate. Each
 * method builds a session cookie from the client id, creates a Call<String> on the shared apigee
 * service, and logs the request. It then enqueues the call with the given ApiCallback subclass,
 * which maps the outcome onto listener methods. Add and validate use the same endpoint and differ
 * only in the action string in the body.
 */
package app.giftcard

import api.ApiProvider
import app.coupon2.logMessage
import app.session.AppSession as AnalyticsTracker
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardRequest
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateRequest
import network.RetrofitService
import retrofit2.Call

class GiftCardService: ApiProvider () {

    fun addGiftCard(cardId:String, deviceId: String,clientId:String,callback: GiftCardAddCallback) {
        // The action goes first, "ADD" here and "VALIDATE" in validateGiftCard. The ids follow in
        // the order cardId, clientId, deviceId, unlike this method's parameter order.
        val body = GiftCardRequest("ADD", cardId,
            clientId, deviceId)
        // A new cookie is built for each call from clientId.
        val cookie = AnalyticsTracker.getInstance().buildSessionCookie(clientId)
        val x: Call<String> = RetrofitService.instance.apigeeService.validateAddGiftCard(cookie,body)
        // request() only builds the request for logging, and nothing is sent until enqueue.
        logMessage(x.request().toString())
        x.enqueue(callback)

    }

    fun deleteGiftCard2(cardId:String, deviceId: String, clientId:String, callback: GiftCardDeleteCallback) {

        val cookie = AnalyticsTracker.getInstance().buildSessionCookie(clientId)
        // Delete sends no body, and the ids are passed as separate arguments in the order
        // clientId, deviceId, cardId.
        val x: Call<String> = RetrofitService.instance.apigeeService.deleteGiftCard(cookie,clientId, deviceId,cardId)
        logMessage(x.request().toString())
        x.enqueue(callback)

    }


    fun setGiftCardFavourite(cardId:String,clientId:String, callback: GiftCardUpdateCallback) {
        val cookie = AnalyticsTracker.getInstance().buildSessionCookie(clientId)
        // The favourite update takes no device id and always sets the type to "GIFT".
        val x: Call<String> = RetrofitService.instance.apigeeService.updateGiftCardToFavourite(cookie,GiftCardUpdateRequest(cardId, clientId, "GIFT"))
        logMessage(x.request().toString())
        x.enqueue(callback)

    }

    fun validateGiftCard(cardId:String, deviceId: String,clientId:String,callback: GiftCardValidateCallback) {

        val body = GiftCardRequest("VALIDATE", cardId,
            clientId, deviceId)

        val cookie = AnalyticsTracker.getInstance().buildSessionCookie(clientId)
        // The reply is parsed as GiftCardAddResponse, the same type the add path uses.
        val x: Call<String> = RetrofitService.instance.apigeeService.validateAddGiftCard(cookie,body)
        logMessage(x.request().toString())
        x.enqueue(callback)

    }

}
