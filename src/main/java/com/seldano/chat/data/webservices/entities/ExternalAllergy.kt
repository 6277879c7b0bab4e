package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep

/**
 * One allergy as the medical-history service sends it (items of GetAllergiesResponse.data and
 * PostAllergyResponse.data). No caller in the tree reads a field of it, so it declares none.
 */
@Keep
class ExternalAllergy
