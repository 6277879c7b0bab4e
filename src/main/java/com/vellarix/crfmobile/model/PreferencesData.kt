/*
 * Maps preference JSON into nested categories, sub-categories, option groups and option entries,
 * and flattens one category into table rows. getParsedValueList is the entry point. It emits a
 * header row, then a title row for each sub-category, then data rows built from each option group.
 * It walks every level through AppUtils.sortMapByComparableToList. The nested types order
 * themselves by their order field, and PreferencesData acts as a comparator on that same field.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.MyPreferencesTableModel.MyPreferenceTypeData
import app.barcode.AppUtils

class PreferencesData : Comparator<PreferencesData> {
    @SerializedName("name")
    var name: String = ""
    @SerializedName("order")
    var order: Int = 0
    @SerializedName("value")
    var subCategoryMap: Map<String, PreferenceSubCategory>? = null
    @SerializedName("subcategoryList")
    var subCategoryList: SubCategoryList? = null

    /**
     * Builds the rows in display order and tags each one with the given category. Example: a
     * sub-category with a "Check" group of two entries and another group of three entries yields a
     * TITLE row, two single-option DATA rows, then one DATA row carrying the three entries sorted
     * by order.
     */
    fun getParsedValueList(category: MyPreferencesTableModel.PreferenceCategory): List<MyPreferencesTableModel> {
        val list = mutableListOf<MyPreferencesTableModel>()
        list.add(MyPreferencesTableModel(MyPreferenceTypeData.HEADER, name, category))

        AppUtils.sortMapByComparableToList(subCategoryMap).forEach {
            val optionList = AppUtils.sortMapByComparableToList(it.optionsMap)
            list.add(MyPreferencesTableModel(MyPreferenceTypeData.TITLE, it.name, category))
            optionList.forEach { options ->
                val childList = mutableListOf<PreferenceSubCategory.Options.OptionData>()
                AppUtils.sortMapByComparableToList(options.optionDataMap).forEach { option ->
                    if (options.type == "Check") {
                        val checkOption = PreferenceSubCategory.Options()
                        checkOption.type = options.type
                        checkOption.key = option.key
                        checkOption.name = option.description
                        checkOption.isChecked = option.selected
                        list.add(MyPreferencesTableModel(MyPreferenceTypeData.DATA, checkOption, category))
                    } else {
                        childList.add(PreferenceSubCategory.Options.OptionData(option.key, option.description, option.selected, option.order))
                    }
                }
                // Any other type becomes a single row for the whole group. The parsed Options
                // object itself is changed: its optionDataList is replaced on every call.
                if (childList.isNotEmpty()) {
                    //SORT CHILD LIST
                    childList.sort()

                    //SET SORTED LIST
                    options.optionDataList = childList

                    //ADD ITEM TO RESULT LIST
                    list.add(MyPreferencesTableModel(MyPreferenceTypeData.DATA, options, category))
                }
            }
        }
        return list
    }

    /**
     * Sorts ascending by order; the instance it is called on plays no part.
     */
    override fun compare(a: PreferencesData, b: PreferencesData): Int = a.order.compareTo(b.order)

    class PreferenceSubCategory : Comparable<PreferenceSubCategory> {
        @SerializedName("name")
        var name: String = ""
        @SerializedName("order")
        var order: Int = 0
        @SerializedName("value")
        var optionsMap: Map<String, Options>? = null

        override fun compareTo(other: PreferenceSubCategory): Int = this.order.compareTo(other.order)

        class Options : Comparable<Options> {
            @SerializedName("key")
            var key: String = ""
            @SerializedName("name")
            var name: String = ""
            @SerializedName("type")
            var type: String = ""
            @SerializedName("order")
            var order: Int = 0
            @SerializedName("value")
            var optionDataMap: Map<String, OptionData>? = null
            // Both are filled in by getParsedValueList: isChecked on the check copies,
            // optionDataList on the grouped rows.
            var isChecked: Boolean = false
            var optionDataList:List<OptionData>?=null

            class OptionData(@SerializedName("key") var key: String,
                             @SerializedName("description") var description: String,
                             @SerializedName("selected") var selected: Boolean,
                             @SerializedName("order") var order: Int) : Comparable<OptionData> {
                override fun compareTo(other: OptionData): Int = this.order.compareTo(other.order)
            }

            override fun compareTo(other: Options): Int = this.order.compareTo(other.order)

        }
    }

    /**
     * Holds three separate preference categories under their own JSON keys, each parsed as a full
     * PreferencesData.
     */
    class SubCategoryList {
        @SerializedName("interests")
        var interests: PreferencesData? = null
        @SerializedName("communications")
        var communications: PreferencesData? = null
        @SerializedName("ecommercePreferences")
        var ecommercePreferences: PreferencesData? = null

    }
}
