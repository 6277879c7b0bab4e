/*
 * Builds a composable showcase of the app's text styles. Four section lambdas each emit pairs of a
 * caption label and a sample line in one style, and typographyPreview stacks them under title
 * chips in a full-size column. The section lambdas take a ColumnScope receiver, so they compose
 * only where a caller supplies one, which here is ContentCardAlt. Display, body and link samples
 * read AppTheme.extendedTypography, while heading, button and caption samples read
 * AppTheme.typography.
 */
package app.typography

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui6.CaptionText
import app.ui6.ContentCardAlt
import app.ui6.TitleChip

/**
 * The previews are vals, so each lambda is created once with the object and shared by every
 * caller; none of them remembers state between compositions.
 */
object TypographyPreviews {
    /**
     * Each caption is literal text, so the size and weight it prints (56sp Bold for displayM, for
     * example) are not read from the TextStyle and must be edited by hand when the theme's values
     * change.
     */
    val displayPreview: @Composable ColumnScope.() -> Unit = {
        CaptionText("Display M · 56sp · Bold")
        Text(
            text = "Display M",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.displayM
        )

        CaptionText("Display S · 48sp · Bold")
        Text(
            text = "Display S",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.displayS
        )
    }

    /**
     * Samples h1 through h6 in descending order from AppTheme.typography; every sample uses
     * textPrimary, so only the style tells them apart.
     */
    val headingsPreview: @Composable ColumnScope.() -> Unit = {
        CaptionText("H1 · 32sp · Bold")
        Text(
            text = "H1 – Título Principal",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.h1
        )

        CaptionText("H2 · 22sp · SemiBold")
        Text(
            text = "H2 – Título Secundario",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.h2
        )

        CaptionText("H3 · 20sp · Regular")
        Text(
            text = "H3 – Subtítulo",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.h3
        )

        CaptionText("H4 · 18sp · SemiBold")
        Text(
            text = "H4 – Encabezado",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.h4
        )

        CaptionText("H5 · 16sp · SemiBold")
        Text(
            text = "H5 – Pequeño Encabezado",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.h5
        )

        CaptionText("H6 · 14sp · SemiBold")
        Text(
            text = "H6 – Mini Encabezado",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.h6
        )
    }

    /**
     * Pairs each regular body size with its bold variant, from M (16sp) down to XXS (12sp) by the
     * captions; adding a size means adding both a CaptionText and a Text.
     */
    val bodyPreview: @Composable ColumnScope.() -> Unit = {
        CaptionText(text = "Body M · 16sp · Regular")
        Text(
            text = "Body M – Cuerpo mediano",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyM
        )

        CaptionText(text = "Body M Bold · 16sp · SemiBold")
        Text(
            text = "Body M Bold – Cuerpo mediano negrita",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyMBold
        )

        CaptionText(text = "Body S · 14sp · Regular")
        Text(
            text = "Body S – Cuerpo pequeño",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyS
        )

        CaptionText(text = "Body S Bold · 14sp · SemiBold")
        Text(
            text = "Body S Bold – Cuerpo pequeño negrita",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodySBold
        )

        CaptionText(text = "Body XS · 13sp · Regular")
        Text(
            text = "Body XS – Cuerpo muy pequeño",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyXS
        )

        CaptionText(text = "Body XS Bold · 13sp · SemiBold")
        Text(
            text = "Body XS Bold – Cuerpo muy pequeño negrita",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyXSBold
        )


        CaptionText(text = "Body XXS · 12sp · Regular")
        Text(
            text = "Body XXS – Cuerpo mínimo",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyXXS
        )

        CaptionText(text = "Body XXS Bold · 12sp · SemiBold")
        Text(
            text = "Body XXS Bold – Cuerpo mínimo negrita",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.extendedTypography.bodyXXSBold
        )
    }

    /**
     * Mixes sources: button and caption come from AppTheme.typography and linkS from the extended
     * set, and the link sample alone takes the link() color instead of textPrimary.
     */
    val utilityPreview: @Composable ColumnScope.() -> Unit = {
        CaptionText(text = "Button · 18sp · SemiBold")
        Text(
            text = "Button – Texto de botón",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.button
        )

        CaptionText(text = "Caption · 13sp · Regular")
        Text(
            text = "Caption – Pie de foto / etiqueta",
            color = AppTheme.extendedColors.textPrimary(),
            style = AppTheme.typography.caption
        )

        CaptionText(text = "Link S · 14sp · SemiBold")
        Text(
            text = "Link S – Texto de enlace",
            color = AppTheme.extendedColors.link(),
            style = AppTheme.extendedTypography.linkS
        )
    }

    /**
     * Unlike the sections, this lambda has no receiver and creates its own Column, which fills the
     * available size on the theme background. sectionSpacing goes between every child, so the
     * eight children get seven equal gaps, including the gap between each chip and its card.
     */
    val typographyPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing()),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each section is a TitleChip followed by its card, and the order of these calls is
            // the order on screen, top to bottom.
            TitleChip("Display")
            // Passes the val itself rather than calling it, so ContentCardAlt decides where the
            // ColumnScope lambda composes.
            ContentCardAlt(displayPreview)

            TitleChip("Headings")
            ContentCardAlt(headingsPreview)

            TitleChip("Body")
            ContentCardAlt(bodyPreview)

            TitleChip("Utility")
            ContentCardAlt(utilityPreview)
        }
    }
}
