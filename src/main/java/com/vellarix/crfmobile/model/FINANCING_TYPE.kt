/*
 * Maps each financing state to an integer code: 0, 1 or 2.
 */
package com.vellarix.crfmobile.model

enum class FINANCING_TYPE(val financing: Int) {
    NOT_AVAILABLE(0),
    AVAILABLE(1),
    FINANCED(2)
}
