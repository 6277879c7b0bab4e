package coupons

import com.vellarix.crfmobile.model.malls.Mall

/** The mall the coupon list shows: the one chosen, the one in use, and keeping a new choice. */
interface ChangeWelnoRel {
    var selectedMall: Mall?
    val activeMall: Mall?
    val isCurrentMallSelected: Boolean
    fun saveMall(mall: Mall)
}
