/*
 * Holds the details of a payment confirmation, filled either from a string map or from a Parcel.
 * The string `type` drives every derived getter: each one parses it with ScreenEvent.valueOf.
 * REFUELING_CLOSE_CONFIRMATION and PAY_CLOSE_CONFIRMATION_ERROR get their own title, image and
 * subtitle resources, and any other event gets the shop resources. Poll ids taken from the map
 * decide hasPoll, and setPollData turns them into a PollData answer. pollData itself is not
 * written to the Parcel.
 */
package com.vellarix.crfmobile.model

import android.os.Parcel
import android.os.Parcelable

import app.navigation2.ScreenEvent

import com.vellarix.crfmobile.R

open class PaymentConfirmation() : Parcelable {
    var clientId = ""
    var notificationTransactionId = ""
    var type = ""
    var screenId = ""
    var pollId = ""
    var pollUUID = ""
    var mallName = ""
    var amount = ""
    var title = ""
    var message = ""
    var pollData: PollData? = null

    /**
     * Reads the strings in the same order writeToParcel writes them, so any change to one must be
     * mirrored in the other. `!!` throws if a null string comes back. pollData is left null.
     */
    constructor(parcel: Parcel) : this() {
        clientId = parcel.readString()!!
        notificationTransactionId = parcel.readString()!!
        type = parcel.readString()!!
        screenId = parcel.readString()!!
        pollId = parcel.readString()!!
        pollUUID = parcel.readString()!!
        mallName = parcel.readString()!!
        amount = parcel.readString()!!
        title = parcel.readString()!!
        message = parcel.readString()!!
    }

    /**
     * A missing key leaves its field at "". Some map keys differ from the property names, for
     * example "TYPE", "screenIdAndroid" and "MALLNAME". title and message are never set from the
     * map.
     */
    constructor(data: Map<String, String>) : this() {
        if (data.containsKey("clientId")) {
            clientId = data["clientId"].toString()
        }
        if (data.containsKey("notificationTransactionId")) {
            notificationTransactionId = data["notificationTransactionId"].toString()
        }
        if (data.containsKey("TYPE")) {
            type = data["TYPE"].toString()
        }
        if (data.containsKey("screenIdAndroid")) {
            screenId = data["screenIdAndroid"].toString()
        }
        if (data.containsKey("pollId")) {
            pollId = data["pollId"].toString()
        }
        if (data.containsKey("pollUUID")) {
            pollUUID = data["pollUUID"].toString()
        }
        if (data.containsKey("MALLNAME")) {
            mallName = data["MALLNAME"].toString()
        }
        if (data.containsKey("amount")) {
            amount = data["amount"].toString()
        }
    }

    /**
     * valueOf throws IllegalArgumentException when type is "" or is not exactly an enum constant
     * name, for example when the map had no "TYPE" key. image, pushNotificationType and subtitle
     * behave the same way.
     */
    val defaultTitle: Int
        get() = when (ScreenEvent.valueOf(type)) {
            ScreenEvent.REFUELING_CLOSE_CONFIRMATION -> {
                R.string.payment_confirmation_refuel_title
            }
            ScreenEvent.PAY_CLOSE_CONFIRMATION_ERROR -> {
                R.string.payment_confirmation_error_title
            }
            else -> {
                R.string.payment_confirmation_shop_title
            }
        }
    val image: Int
        get() = when (ScreenEvent.valueOf(type)) {
            ScreenEvent.REFUELING_CLOSE_CONFIRMATION -> {
                R.drawable.ic_payment_confirmation_car
            }
            ScreenEvent.PAY_CLOSE_CONFIRMATION_ERROR -> {
                R.drawable.ic_payment_confirmation_error
            }
            else -> {
                R.drawable.ic_payment_confirmation_shop
            }
        }
    val pushNotificationType: ScreenEvent
        get() = ScreenEvent.valueOf(type)
    val subtitle: Int
        get() = when (ScreenEvent.valueOf(type)) {
            ScreenEvent.REFUELING_CLOSE_CONFIRMATION -> {
                R.string.payment_confirmation_refuel_subtitle
            }
            ScreenEvent.PAY_CLOSE_CONFIRMATION_ERROR -> {
                R.string.payment_confirmation_error_subtitle
            }
            else -> {
                R.string.payment_confirmation_shop_subtitle
            }
        }

    /**
     * Both ids are required because setPollData copies both into the answer.
     */
    fun hasPoll(): Boolean {
        return pollId.isNotEmpty() && pollUUID.isNotEmpty()
    }

    // Builds the poll answer from this confirmation's poll fields and the given rating
    fun setPollData(value: Int) {
        pollData = PollData()
        pollData!!.clientId = clientId
        pollData!!.pollUUID = pollUUID
        // pollId is stored under uuid, while pollUUID keeps its own name. A rating of 4 becomes
        // the string "4".
        pollData!!.uuid = pollId
        pollData!!.value = value.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeString(notificationTransactionId)
        dest.writeString(type)
        dest.writeString(screenId)
        dest.writeString(pollId)
        dest.writeString(pollUUID)
        dest.writeString(mallName)
        dest.writeString(amount)
        dest.writeString(title)
        dest.writeString(message)
    }

    /**
     * 0 means the parceled data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentConfirmation> = object : Parcelable.Creator<PaymentConfirmation> {
            override fun createFromParcel(parcel: Parcel): PaymentConfirmation {
                return PaymentConfirmation(parcel)
            }

            override fun newArray(size: Int): Array<PaymentConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
