/*
 * Checks the save-list sheet, where only one of two rows, food or non-food, can be ticked at a
 * time. The test reaches the sheet's rows through ActionSheetBinding and records what the listener
 * receives. Showing the sheet ticks the first row, tapping the second row's name moves the tick,
 * and the action button sends the list name with the non-food choice.
 */
package com.vellarix.crfmobile.custom.lists

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.binding2.ActionSheetBinding
import com.vellarix.crfmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The save-list sheet of the lists screen: food or non-food, one at a time, and the save it sends. */
@RunWith(RobolectricTestRunner::class)
class SaveListViewComponentTest {

    @Test
    fun oneKindIsChosenAtATimeAndSaveSendsTheChoice() {
        val context = ApplicationProvider.getApplicationContext<Application>().also { it.setTheme(R.style.AppTheme) }
        val sheet = SaveListViewComponent(context, null)
        val saved = mutableListOf<Pair<String, Boolean>>()
        sheet.setListener(object : SaveListViewComponent.SaveListener {
            override fun onSave(listName: String, nonFood: Boolean) {
                saved += listName to nonFood
            }
        })
        // Binding over the sheet view gives access to its two rows and its action button.
        val views = ActionSheetBinding.bind(sheet)

        sheet.showSaveList("Weekly")
        assertEquals(View.VISIBLE, sheet.visibility)
        // The first row is the food row and is ticked by default.
        assertTrue(views.item.checkBox.isChecked)
        assertFalse(views.item2.checkBox.isChecked)

        // Tapping the row's name text, not its checkbox, is enough to move the tick.
        views.item2.nameText.performClick()
        assertFalse(views.item.checkBox.isChecked)
        assertTrue(views.item2.checkBox.isChecked)

        views.actionButton.performClick()
        // The second row was chosen, so the sheet sends true for nonFood.
        assertEquals(listOf("Weekly" to true), saved)

        // showing the sheet again starts from food, whatever was chosen before
        sheet.showSaveList("Other")
        assertTrue(views.item.checkBox.isChecked)
        assertFalse(views.item2.checkBox.isChecked)
    }
}
