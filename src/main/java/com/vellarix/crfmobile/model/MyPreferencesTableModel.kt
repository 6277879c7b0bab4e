/*
 * Row of a preferences list: each row has a row type and a category, plus either a title or an
 * option payload, depending on which constructor builds it.
 */
package com.vellarix.crfmobile.model

class MyPreferencesTableModel {

    /**
     * Stays null for rows built with a title.
     */
    var preferencesOptions: PreferencesData.PreferenceSubCategory.Options? = null

    var typeData: MyPreferenceTypeData? = null
    /**
     * Stays empty for rows built with options.
     */
    var titleValue: String = ""
    var preferenceCategory: PreferenceCategory? = null

    constructor()

    constructor(type: MyPreferenceTypeData, title: String, category: PreferenceCategory) : this() {
        this.typeData = type
        this.titleValue = title
        this.preferenceCategory = category
    }

    constructor(type: MyPreferenceTypeData, value: PreferencesData.PreferenceSubCategory.Options, category: PreferenceCategory) : this() {
        this.typeData = type
        this.preferencesOptions = value
        this.preferenceCategory = category
    }

    enum class MyPreferenceTypeData {
        HEADER, TITLE, DATA, TEXT
    }

    enum class PreferenceCategory {
        INTEREST, COMMUNICATION, ECOMMERCE, PAPERZERO, CONSENT
    }
}
