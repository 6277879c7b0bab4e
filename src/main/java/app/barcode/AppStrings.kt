package app.barcode

import androidx.annotation.StringRes
import app.context.AppContext

/** Reads string resources through the application context. */
object AppStrings {
    fun getString(@StringRes resId: Int): String = AppContext.appContext.getString(resId)
}
