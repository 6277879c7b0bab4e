package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep

/**
 * One disease as the medical-history service sends it (items of GetDiseasesResponse.data and
 * PostDiseaseResponse.item). No caller in the tree reads a field of it, so it declares none.
 */
@Keep
class ExternalDisease
