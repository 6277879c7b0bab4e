/*
 * Builds a Compose help sheet that explains how to link accounts: a header card, then four
 * numbered steps whose text comes from string resources, with chosen phrases set semibold.
 * HelpSheetContent puts everything inside C4Sheet, which closes through navigateBack. Each step is
 * drawn by NumberedStep, which shows styled text as is unless it gets a non-empty link. With a
 * link, it hands the text to clickableHtml and passes taps through forwardText to the caller's
 * callback. Of the four steps shown, only step 1 passes a link, and its callback opens the URL
 * through openLink.
 */
package app.linkaccounts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.Sheet as C4Sheet
import app.ui3.clickableHtml
import app.ui3.iconTextCard
import app.ui3.Spacers.spacerHeight
import com.evverel.sfc.ResourceIds
import resources.FontResources
import com.evverel.sfc.navigation.LinkAccountsDirections

object LinkAccountsHelpSheet {
    /**
     * Created once with the object and shared by every highlighted phrase, so a change here
     * restyles the heading and steps 2 to 4 together.
     */
    private val semiBoldStyle = SpanStyle(
        fontFamily = FontFamily(Font(FontResources.semibold)),
        fontWeight = FontWeight.W600
    )

    fun getSemiBoldStyle(): SpanStyle = semiBoldStyle

    @Composable
    fun HelpSheetContent() {
        val context = LocalContext.current
        // Only the header card sits inside the Column below, so the numbered steps do not get its
        // 24dp horizontal padding; NumberedStep sets its own.
        C4Sheet(
            rowContent = ProfileComposables.titleRowLambda,
            onClose = ::navigateBack
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                spacerHeight(32)
                iconTextCard(
                    extraContent = ProfileComposables.headerLambda,
                    backgroundColor = AppColors.getColor22(),
                    contentPadding = PaddingValues(16.dp)
                )
                spacerHeight(32)
            }
            // Step 1 is the only step with a link, so NumberedStep draws it with clickableHtml;
            // the tap callback uses the context read from LocalContext.
            NumberedStep(
                number = "1.",
                text = AnnotatedString(stringResource(ResourceIds.linkAccountsStep1)),
                onLinkClick = { openLink(context, it) },
                link = stringResource(ResourceIds.linkAccountsStep1Link),
                textStyle = AppTypography.getRegularStyle16().copy(color = AppColors.getColor20())
            )
            spacerHeight(24)
            // Steps 2 to 4 leave link at its empty default, so NumberedStep draws them with plain
            // Text, and their semibold spans stay in place.
            NumberedStep(
                number = "2.",
                text = buildAnnotatedString {
                    append(stringResource(ResourceIds.linkAccountsStep2Start))
                    withStyle(getSemiBoldStyle()) {
                        append(stringResource(ResourceIds.linkAccountsStep2Highlight))
                    }
                },
                textStyle = AppTypography.getRegularStyle16().copy(color = AppColors.getColor20())
            )
            spacerHeight(24)
            NumberedStep(
                number = "3.",
                text = buildAnnotatedString {
                    append(stringResource(ResourceIds.linkAccountsStep3Start))
                    withStyle(getSemiBoldStyle()) {
                        append(stringResource(ResourceIds.linkAccountsStep3Highlight))
                    }
                    append(stringResource(ResourceIds.linkAccountsStep3End))
                },
                textStyle = AppTypography.getRegularStyle16().copy(color = AppColors.getColor20())
            )
            spacerHeight(24)
            NumberedStep(
                number = "4.",
                text = buildAnnotatedString {
                    append(stringResource(ResourceIds.linkAccountsStep4Start))
                    withStyle(getSemiBoldStyle()) {
                        append(stringResource(ResourceIds.linkAccountsStep4Highlight))
                    }
                    append(stringResource(ResourceIds.linkAccountsStep4End))
                },
                textStyle = AppTypography.getRegularStyle16().copy(color = AppColors.getColor20())
            )
        }
    }

    /**
     * Public entry to the private heading builder; it must run in a composable because
     * buildHeading reads string resources.
     */
    @Composable
    fun buildDescription(): AnnotatedString = buildHeading()

    @Composable
    fun NumberedStep(
        number: String,
        text: AnnotatedString,
        onLinkClick: (String) -> Unit = {},
        link: String = "",
        textStyle: TextStyle
    ) {
        Row(
            modifier = Modifier.padding(start = 9.dp, end = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The number gets a box of its own, so wrapped lines of the step text stay aligned to
            // the right of it.
            Box(modifier = Modifier.padding(start = 16.dp, end = 8.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = number,
                    style = AppTypography.getRegularStyle16().copy(color = AppColors.getColor20())
                )
            }
            // This is the only weighted child in the Row, so it takes all the width left after the
            // number box.
            Column(
                modifier = Modifier.weight(8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty link picks the plain path; any non-empty string, even a single space,
                // switches to clickableHtml.
                if (link.isEmpty()) {
                    Text(text = text, style = textStyle)
                } else {
                    // The step text is flattened with toString, which keeps only the characters,
                    // so span styles would not survive this path; the base style is rebuilt from
                    // the TextStyle's color, size, weight and family.
                    clickableHtml(
                        text = text.toString(),
                        style = SpanStyle(
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontWeight = textStyle.fontWeight,
                            fontFamily = textStyle.fontFamily
                        ),
                        clickable = link,
                        link = link,
                        clickableStyle = SpanStyle(
                            color = AppColors.getColor1(),
                            fontSize = textStyle.fontSize,
                            fontWeight = textStyle.fontWeight,
                            fontFamily = textStyle.fontFamily
                        ),
                        onClick = { forwardText(onLinkClick, it) }
                    )
                }
            }
        }
    }

    @Composable
    private fun buildHeading(): AnnotatedString {
        val part1 = stringResource(ResourceIds.linkAccountsHeadingPart1)
        val part2 = stringResource(ResourceIds.linkAccountsHeadingPart2)
        val part3 = stringResource(ResourceIds.linkAccountsHeadingPart3)
        val part4 = stringResource(ResourceIds.linkAccountsHeadingPart4)
        val styled = getSemiBoldStyle()
        return buildAnnotatedString {
            append(part1)
            withStyle(styled) {
                append(part2)
            }
            append(part3)
            withStyle(styled) {
                append(part4)
            }
        }
    }

    private fun navigateBack() = LinkAccountsDirections.navigateToBack()

    /**
     * Lets clickableHtml's onClick call the caller's callback without knowing its type; the
     * clicked value is passed on unchanged.
     */
    private fun forwardText(action: (String) -> Unit, value: String) = action(value)

    // Links without a scheme are lowercased and opened over plain http.
    private fun openLink(context: Context, url: String) {
        var link = url
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            link = "http://${url.lowercase()}"
        }
        // Opens the URL in whatever app handles ACTION_VIEW; if no app can handle it,
        // startActivity throws ActivityNotFoundException, and nothing here catches it.
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(link)), null)
    }
}
