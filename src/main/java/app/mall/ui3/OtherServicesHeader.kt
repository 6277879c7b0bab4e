/*
 * Supplies a lazy-list item lambda that renders the localized Other Services title. It also marks
 * the title as a heading, so accessibility services can jump to it as the start of a section.
 */
package app.mall.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R

/**
 * Header item for the Other Services block.
 * Contains the "Other Services" label with heading semantics.
 */
val otherServicesHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.semantics { applyHeadingSemantics() },
        text = stringResource(R.string.store_information_other_services),
        color = ColorPalette.textColor,
        style = AppTheme.extendedTypography.sectionTitle,
    )
}

/**
 * Wraps heading() so the semantics block above reads as one named step.
 */
private fun SemanticsPropertyReceiver.applyHeadingSemantics() {
    heading()
}
