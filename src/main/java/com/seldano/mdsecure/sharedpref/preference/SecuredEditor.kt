/*
 * Wraps a SharedPreferences.Editor so every put stores helper.encrypt output as a string under the
 * same key, whatever type the value has. clear, remove, apply and commit pass straight to the
 * wrapped editor. Each put returns this editor for chaining, and nothing is saved until apply or
 * commit runs on the wrapped editor.
 */
package com.seldano.mdsecure.sharedpref.preference

import android.content.SharedPreferences
import androidx.annotation.Keep
import common.MDEncryptionHelper

/**
 * Implementation of [SharedPreferences.Editor] that saves encrypted values on the shared preferences.
 */
class SecuredEditor(
    private val helper: MDEncryptionHelper,
    private val editor: SharedPreferences.Editor
) : SharedPreferences.Editor {
    @Keep
    companion object {
        /**
         * Compatibility method to save the changes done to a [SharedPreferences.Editor].
         *
         * @param editor the editor whose changes are applied
         */
        fun compatibilitySave(editor: SharedPreferences.Editor) {
            // apply saves in the background and returns nothing, unlike commit, which blocks and
            // reports success as a Boolean.
            editor.apply()
        }
    }

    /**
     * this.apply here is Kotlin's scope function, not the editor's apply(); it runs the block and
     * returns this editor without saving anything.
     */
    override fun clear() = this.apply { editor.clear() }
    override fun apply() {
        editor.apply()
    }

    override fun putBoolean(key: String?, value: Boolean) =
        this.apply { editor.putString(key, helper.encrypt(value)) }

    override fun putFloat(key: String?, value: Float) =
        this.apply { editor.putString(key, helper.encrypt(value)) }

    override fun commit(): Boolean = editor.commit()
    override fun putInt(key: String?, value: Int) =
        this.apply { editor.putString(key, helper.encrypt(value)) }

    override fun putLong(key: String?, value: Long) =
        this.apply { editor.putString(key, helper.encrypt(value)) }

    override fun putString(key: String?, value: String?) =
        this.apply { editor.putString(key, helper.encrypt(value)) }

    /**
     * The whole set is encrypted into one string entry, so it is stored with putString rather than
     * putStringSet.
     */
    override fun putStringSet(key: String?, values: MutableSet<String>?) =
        this.apply { editor.putString(key, helper.encrypt(values)) }

    override fun remove(key: String?): SecuredEditor {
        editor.remove(key)
        return this
    }
}
