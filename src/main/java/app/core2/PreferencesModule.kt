/*
 * Opens the general_preferences file in private mode and exposes SharedPreferenceStore as a
 * PreferenceStore.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import app.obneno.PreferenceStore
import app.obneno.SharedPreferenceStore

 class PreferencesModule
{

	fun generalSharedPreferences(context: Context): SharedPreferences
	{
		// Every call with this name returns the same underlying preferences file, so the data is
		// shared across all callers.
		return context.getSharedPreferences("general_preferences" , Context.MODE_PRIVATE)
	}

	fun bindPreferences(
		localPreferences: SharedPreferenceStore
	): PreferenceStore
	{
		return localPreferences
	}
}
