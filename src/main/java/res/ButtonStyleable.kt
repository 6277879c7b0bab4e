package res

import com.vellarix.crfmobile.R

/** The C4 button's XML attributes: its level and size, each an enum ordinal. */
object ButtonStyleable {
    @JvmField val attributes: IntArray = R.styleable.C4Button
    const val level: Int = R.styleable.C4Button_c4ButtonLevel
    const val size: Int = R.styleable.C4Button_c4ButtonSize
}
