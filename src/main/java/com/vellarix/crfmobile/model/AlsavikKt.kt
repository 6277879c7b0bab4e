package com.vellarix.crfmobile.model

/**
 * Decides which selnora screen to show; the branches are tried in order and anything unmatched
 * gives NONE.
 */
fun Alsavik.initEmisorSelnora(isSelnoraActive: Boolean): Alsavik.SelnoRaView{
    when {
       // A null check matches no branch, so it gives NONE.
       check != null && check?.returnCode != Check.ReturnCodeType.ERR_CHECK_NOT_EXIST && check!!.checkState != "R" -> {
            if (check!!.sharedCheck == false) {
                if (isSelnoraActive)
                    // The send option needs the feature on, an amount below the limit and the
                    // colour period.
                    if (check?.amountInCents!! < Alsavik.SELNORA_VALUE.MAX_AMOUNT_SELNORA_VISIBLE && isColorPeriod())
                        return Alsavik.SelnoRaView.SEND
                return Alsavik.SelnoRaView.NONE
            }
            if (checkZum?.givenSelnora?.checkState == "P")
                return Alsavik.SelnoRaView.RECOVER
            return Alsavik.SelnoRaView.ACCEPTED
        }
        // Checks in state "R" with a given selnora still in "P" can be recovered, in full when
        // not shared partially.
        check?.returnCode != Check.ReturnCodeType.ERR_CHECK_NOT_EXIST && check?.checkState == "R" && checkZum?.givenSelnora?.checkState == "P" && check?.sharedCheck == true -> {
            if (check?.sharedPartial == false)
                return Alsavik.SelnoRaView.RECOVERFULL
            return Alsavik.SelnoRaView.RECOVER
        }
        check?.returnCode != Check.ReturnCodeType.ERR_CHECK_NOT_EXIST && check?.checkState == "R" && checkZum?.givenSelnora?.checkState == "E" && check?.sharedPartial == false && check?.sharedCheck == true -> {
            return Alsavik.SelnoRaView.ACCEPTED
        }
    }
    return Alsavik.SelnoRaView.NONE

}
