package ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui7.AppButton
import com.vellarix.crfmobile.R

/**
 * Shows the info screen with the subtitle as one centered block of text. Any span styles in the
 * AnnotatedString are kept. The shared layout, back row, image, title and buttons all come from
 * CommonInfoScreenContent, which receives the subtitle as a slot lambda.
 */
@Composable
public fun CommonInfoScreen(
    title: String,
    subtitle: AnnotatedString,
    firstButton: CommonInfoButton,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    secondButton: CommonInfoButton? = null,
    @DrawableRes image: Int = R.drawable.ic_social_avatar,
    imageDescription: String? = null,
) {
    CommonInfoScreenContent(
        title = title,
        firstButton = firstButton,
        modifier = modifier,
        onBack = onBack,
        secondButton = secondButton,
        image = image,
        imageDescription = imageDescription,
    ) {
        AnnotatedText(
            modifier = Modifier.fillMaxWidth(),
            text = subtitle,
        )
    }
}

/**
 * Wraps the plain subtitle in an AnnotatedString with no spans and delegates to CommonInfoScreen.
 * It therefore gets exactly the same layout and subtitle style as the annotated version.
 */
@Composable
public fun CommonInfoScreenText(
    title: String,
    subtitle: String,
    firstButton: CommonInfoButton,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    secondButton: CommonInfoButton? = null,
    @DrawableRes image: Int = R.drawable.ic_social_avatar,
    imageDescription: String? = null,
) {
    CommonInfoScreen(
        title = title,
        subtitle = AnnotatedString(subtitle),
        modifier = modifier,
        onBack = onBack,
        firstButton = firstButton,
        secondButton = secondButton,
        image = image,
        imageDescription = imageDescription,
    )
}

/**
 * Renders each subtitle part as its own Text with that part's top and bottom padding. Use this
 * variant when parts need vertical gaps between them. buildSubtitle, by contrast, joins the texts
 * into one string and drops the paddings.
 */
@Composable
public fun CommonInfoScreenParts(
    title: String,
    subtitleParts: List<CommonInfoSubtitlePart>,
    firstButton: CommonInfoButton,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    secondButton: CommonInfoButton? = null,
    @DrawableRes image: Int = R.drawable.ic_social_avatar,
    imageDescription: String? = null,
) {
    CommonInfoScreenContent(
        title = title,
        firstButton = firstButton,
        modifier = modifier,
        onBack = onBack,
        secondButton = secondButton,
        image = image,
        imageDescription = imageDescription,
    ) {
        SubtitleColumn(
            modifier = Modifier.fillMaxWidth(),
            parts = subtitleParts,
        )
    }
}

/**
 * Maps the fields of a CommonInfoButton one to one onto AppButton, always at full width. Both the
 * first and the optional second button go through here, so they always share width and layout.
 */
@Composable
private fun renderButton(button: CommonInfoButton) {
    AppButton(
        text = button.text,
        modifier = Modifier.fillMaxWidth(),
        variant = button.appearance,
        enabled = button.enabled,
        isLoading = button.isLoading,
        onClick = button.onClick,
    )
}

/**
 * Owns the whole layout. The outer column fills the screen, paints the theme background and insets
 * for the system bars. The subtitle slot is called inside the inner ColumnScope, so it takes part
 * in that column's spacing and alignment.
 */
@Composable
private fun CommonInfoScreenContent(
    title: String,
    firstButton: CommonInfoButton,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    secondButton: CommonInfoButton? = null,
    @DrawableRes image: Int = R.drawable.ic_social_avatar,
    imageDescription: String? = null,
    subtitle: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // back button on the top-left
        if (onBack != null) {
            // This row exists only when onBack is non-null, so without a back action no header
            // space is reserved and the image moves up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.headerPadding),
                verticalAlignment = Alignment.Top,
            ) {
                // remember keeps one interaction source across recompositions. The same source
                // feeds both the ripple indication and clickable, so presses on the icon drive the
                // ripple.
                val source = remember { MutableInteractionSource() }
                // Modifier order matters here. The clip comes first, so the bounded ripple is cut
                // to the 8dp rounded shape. clickable passes indication = null because the
                // separate indication modifier already draws the ripple. The padding comes last,
                // so the padded area around the icon is inside both the click target and the
                // ripple.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.c4_ic_arrow_left),
                    contentDescription = stringResource(id = R.string.generic_accessibility_go_back),
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .indication(source, ripple(bounded = true))
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = onBack,
                        )
                        .padding(AppTheme.spacing.iconPadding),
                    tint = AppColors.iconTint,
                )
            }
        }

        // main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppTheme.spacing.contentSpacing)
                .padding(bottom = AppTheme.spacing.contentSpacing),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top padding is applied after the fixed height, so it is taken out of
            // imageHeight. The drawn image area is imageHeight minus contentSpacing.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.spacing.imageHeight)
                    .padding(top = AppTheme.spacing.contentSpacing),
                painter = painterResource(id = image),
                contentDescription = imageDescription,
                alignment = Alignment.Center
            )

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.titlePadding),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                style = AppTypography.typography.h3
            )

            // Whatever the slot emits sits directly under the title, separated by the column's
            // spacedBy gap.
            subtitle()

            // The weighted spacer takes all the vertical space left after the unweighted children,
            // which pushes the buttons to the bottom. If the content already fills the height, the
            // spacer gets zero height.
            Spacer(Modifier.weight(1f))

            renderButton(firstButton)
            // The second button is optional and, when given, is placed below the first.
            if (secondButton != null) {
                renderButton(secondButton)
            }
        }
    }
}

@Composable
private fun SubtitleColumn(
    modifier: Modifier = Modifier,
    parts: List<CommonInfoSubtitlePart>,
) {
    // Each part fills the full width and centers its own text, so parts line up with one another
    // whatever the column alignment.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list produces an empty column. Vertical gaps between parts come only from each
        // part's own paddings, since this column sets no spacing.
        parts.forEach { part ->
            AnnotatedText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = part.paddingTop,
                        bottom = part.paddingBottom,
                    ),
                text = part.text,
            )
        }
    }
}

@Composable
private fun AnnotatedText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
) {
    // This single text style is shared by both subtitle variants: centered, with the theme
    // subtitle color and typography. Span styles inside the AnnotatedString take precedence over
    // these defaults for their ranges.
    Text(
        modifier = modifier,
        text = text,
        textAlign = TextAlign.Center,
        color = AppTheme.extendedColors.subtitleColor,
        style = AppTheme.extendedTypography.subtitle,
    )
}

/**
 * Concatenates the part texts in argument order with no separator, keeping each part's spans and
 * discarding paddingTop and paddingBottom. For example, parts "Hello " and "world" give "Hello
 * world". Calling it with no parts gives an empty AnnotatedString.
 */
public fun buildSubtitle(vararg parts: CommonInfoSubtitlePart): AnnotatedString {
    return buildAnnotatedString {
        parts.forEach { part ->
            append(part.text)
        }
    }
}
