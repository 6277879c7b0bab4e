/*
 * Holds a ticket's raw text lines and barcode as read by Gson; Line wraps one text, flags it as a
 * refund when it carries the marker, and formats it with or without that marker.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Ticket {

    @SerializedName("lines")
    var lines: List<String>? = null

    @SerializedName("barcode")
    var barcode : String = ""

    open class Line(var text: String) {

        private val REFUND_MASK = "#R#"
        var isRefund: Boolean = false

        init {
            if (text.contains(REFUND_MASK)) { isRefund = true }
        }

        open fun getFormattedText(): String {
            return text + System.lineSeparator()
        }
        /**
         * Padding changes text for good and counts the marker, so "A#R#" grows to 42 characters
         * and ends at 39 once the marker is removed; other lines are trimmed, which drops the
         * first separator, and get one added back.
         */
        fun getFormattedTextWithoutRefundMask(isProduct : Boolean) : String {
            if(isProduct) {
                // pad product lines to a fixed width of 42 characters
                while (text.length < 42)
                    text += " "
                return getFormattedText().replace(REFUND_MASK, "")
            }else {
                return getFormattedText().replace(REFUND_MASK, "").trim() + System.lineSeparator()
            }
        }
    }

    companion object {

        fun getFormattedLine(text: String) : Line {
            return Line(text)
        }

    }

}
