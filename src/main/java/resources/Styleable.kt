package resources

import com.vellarix.crfmobile.R

/** The C4 text view's XML attributes: its text scale and font style, each an enum ordinal. */
object Styleable {
    @JvmField val C4TextView: IntArray = R.styleable.C4TextView
    const val C4TextView_fontStyle: Int = R.styleable.C4TextView_c4TextFontStyle
    const val C4TextView_scale: Int = R.styleable.C4TextView_c4TextScale
}
