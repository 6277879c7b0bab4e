package barcode

import com.vellarix.crfmobile.base.application.MainApplication

/** The string resource this id names, formatted with args. */
fun Int.fromRes(vararg args: Any): String = MainApplication.requireInstance.appContext.getString(this, *args)
