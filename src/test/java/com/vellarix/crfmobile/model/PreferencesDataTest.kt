/*
 * Checks that a parsed preference category flattens into table rows: a header, then each
 * subcategory in ascending order as a title row followed by its option rows. The fixture mixes a
 * Radio option, which stays one row, with a Check option, whose entries become rows of their own.
 */
package com.vellarix.crfmobile.model

import com.google.gson.Gson
import com.vellarix.crfmobile.model.MyPreferencesTableModel.MyPreferenceTypeData
import com.vellarix.crfmobile.model.MyPreferencesTableModel.PreferenceCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PreferencesDataTest {

    /**
     * Subcategory "b" (order 2) comes before "a" (order 1), and entry "x" (order 2) before "y"
     * (order 1), so only sorting by the order fields gives the expected rows.
     */
    private val json = """
        {"name": "Intereses", "order": 1, "value": {
          "b": {"name": "Deportes", "order": 2, "value": {
            "o1": {"key": "k1", "name": "Futbol", "type": "Check", "order": 1, "value": {
              "d1": {"key": "dk", "description": "Si", "selected": true, "order": 1}}}}},
          "a": {"name": "Cocina", "order": 1, "value": {
            "o2": {"key": "k2", "name": "Tipo", "type": "Radio", "order": 1, "value": {
              "x": {"key": "x", "description": "Segundo", "selected": false, "order": 2},
              "y": {"key": "y", "description": "Primero", "selected": true, "order": 1}}}}}}}
    """

    @Test
    fun rowsComeOutByOrderWithCheckOptionsAsOwnRows() {
        val data = Gson().fromJson(json, PreferencesData::class.java)

        val rows = data.getParsedValueList(PreferenceCategory.INTEREST)

        assertEquals(
            listOf(MyPreferenceTypeData.HEADER, MyPreferenceTypeData.TITLE, MyPreferenceTypeData.DATA,
                MyPreferenceTypeData.TITLE, MyPreferenceTypeData.DATA),
            rows.map { it.typeData }
        )
        // Only header and title rows carry a name; data rows give an empty title.
        assertEquals(listOf("Intereses", "Cocina", "", "Deportes", ""), rows.map { it.titleValue })
        // A non-Check option is one row holding its entries sorted by order.
        assertEquals(listOf("Primero", "Segundo"), rows[2].preferencesOptions!!.optionDataList!!.map { it.description })
        // A Check entry becomes its own row, named by its description.
        val check = rows[4].preferencesOptions!!
        // The row takes the entry's key "dk", not its option's "k1", and the option's name
        // "Futbol" appears in no row.
        assertEquals("dk", check.key)
        assertEquals("Si", check.name)
        assertTrue(check.isChecked)
    }
}
