/*
 * Gson request body carrying one nullable flag, sent as use_emp_discount, defaulting to false.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

class ActivateEmployeeDiscountRequest(@field:SerializedName("use_emp_discount") val use: Boolean? = false)
