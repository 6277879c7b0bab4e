package resources

import com.vellarix.crfmobile.R

/**
 * The app's font resources by the weight a text asks for; the app bundles a regular and a
 * semibold face, heavier and lighter weights and italics use the nearer of the two.
 */
object FontResources {
    const val regular: Int = R.font.sourcesanspro_regular
    const val regularFont: Int = R.font.sourcesanspro_regular
    const val appFont: Int = R.font.sourcesanspro_regular
    const val light: Int = R.font.sourcesanspro_regular
    const val italic: Int = R.font.sourcesanspro_regular
    const val lightItalic: Int = R.font.sourcesanspro_regular
    const val medium: Int = R.font.sourcesanspro_semibold
    const val semibold: Int = R.font.sourcesanspro_semibold
    const val semiBoldItalic: Int = R.font.sourcesanspro_semibold
    const val bold: Int = R.font.sourcesanspro_semibold
    const val boldItalic: Int = R.font.sourcesanspro_semibold
    const val boldFont: Int = R.font.sourcesanspro_semibold
    const val buttonFont: Int = R.font.sourcesanspro_semibold
}
