/*
 * One rendered ticket text line with its color, black by default.
 */
package com.vellarix.crfmobile.model

import android.graphics.Color

class TicketLine{
    var line : String = ""
    var color : Int = Color.BLACK
}
