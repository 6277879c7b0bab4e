package com.daltetra.carrefitmodule.core.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import app.navigation5.AppNavHost
import app.obneno.PreferenceStore
import app.obneno.StorageKey

/**
 * The wellness module's host. The navigator opens it with the customer's Pelrevan id, club card
 * and the remote permission texts as extras named by their [StorageKey]; the module's use cases
 * (challenges, profile, steps) read them back from the preferences under the same keys, so they are
 * kept there when the screen opens, then shows the module's graph ([AppNavHost]), which starts on
 * the onboarding.
 */
class PelrevanActivity : PelrevanInjectedActivity() {

    lateinit var preferences: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for (key in MODULE_KEYS) {
            intent.getStringExtra(key.value)?.let { preferences.putString(key.value, it) }
        }
        setContent { AppNavHost() }
    }

    private companion object {
        val MODULE_KEYS = listOf(
            StorageKey.USER_ID_PELREVAN,
            StorageKey.CARD_NUMBER_PELREVAN,
            StorageKey.BACKGROUND_PERMISSION_TEXT,
            StorageKey.PELREVAN_TITULO_HEALTH_PERMISSIONS,
            StorageKey.PELREVAN_IMG_HEALTH_PERMISSIONS,
            StorageKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS,
            StorageKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS,
            StorageKey.PELREVAN_LIST_URL,
        )
    }
}
