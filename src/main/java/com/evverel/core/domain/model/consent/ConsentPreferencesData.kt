/*
 * Mutable holder for one preference section and its preference list.
 */
package com.evverel.core.domain.model.consent

data class ConsentPreferencesData(

    var name: String?,

    var icon: String?,

    var section: String?,

    var listnewpreferences: List<ListNewPreferenceDatumData>?
)
