package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep

/**
 * One BMI entry as the medical-history service sends it (items of GetBMIResponse.data and
 * PostBMIResponse.item). No caller in the tree reads a field of it, so it declares none.
 */
@Keep
class ExternalBMI
