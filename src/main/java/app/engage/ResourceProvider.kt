package app.engage

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class ResourceProvider(private val context: Context) {

    fun getColor(@ColorRes resColor: Int): Int {
        return ContextCompat.getColor(context, resColor)
    }

    fun getString(@StringRes resString: Int, vararg params: Any): String {
        return context.getString(resString, *params)
    }

    fun getString2(@StringRes resString: Int, vararg params: Any): String = getString(resString, *params)
}
