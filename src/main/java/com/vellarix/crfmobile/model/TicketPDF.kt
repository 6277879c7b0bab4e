/*
 * Gathers colored ticket lines plus an optional barcode string and its bitmap.
 */
package com.vellarix.crfmobile.model

import android.graphics.Bitmap
import java.util.ArrayList

class TicketPDF{
    var lines : ArrayList<TicketLine> = ArrayList()
    var barCode : String ?= null
    var barCodeImage : Bitmap?= null
}
