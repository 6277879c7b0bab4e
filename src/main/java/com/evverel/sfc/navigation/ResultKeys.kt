/*
 * Key strings shared by a screen returning a result and the code that waits for it.
 */
package com.evverel.sfc.navigation

const val SEARCH_MOVEMENT_RESULT = "SEARCH_MOVEMENT_RESULT"
const val SEARCH_RECEIPT_RESULT = "SEARCH_RECEIPT_RESULT"
