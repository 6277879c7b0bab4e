/*
 * Parcelable value holding an option's id, text, optional drawable icon, a group defaulting to
 * "default" and a no-op action by default.
 */
package com.evverel.core.view.widget.dialog.bottomsheet.option

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class C4OptionDialogItem(
    val id: Int,
    val text: String,
    @DrawableRes val icon: Int? = null,
    val group: String = "default",
    val action: () -> Unit = {}
): Parcelable
