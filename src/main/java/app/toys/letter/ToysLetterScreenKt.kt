/*
 * Renders a letter screen from ToysLetterData as a header row, a scrollable card and a bottom
 * button that calls onNext. The header and body come from localized templates. Each template is
 * formatted with marker strings and split on those markers, and the pieces are rebuilt as
 * annotated strings so the inserted values can be bolded. Below the body, the card lists toys as
 * rows and closes with a line holding the name. The outer column's weights share out the height
 * left after the fixed spacers between the header, the card and the button.
 */
package app.toys.letter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.promotion.model.ToysLetterData
import app.resourceids.PlaceholderDrawables
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Spacers
import app.ui3.Tier

import imageloading.ImageLoader

import resources.DrawableRes2
import resources.StringRes2

@Composable
fun ToysLetterScreen(
    toysLetterData: ToysLetterData,
    onNext: () -> Unit
) {
    // The template is formatted with the marker and then split on it. It must use its argument
    // exactly once, because the header text below reads both the part before the marker and the
    // part after it.
    val headerText = stringResource(id = StringRes2.headerTemplate, "PLACEHOLDER")
    val headerParts = headerText.split("PLACEHOLDER")
    // The three markers fill the template's arguments in order. Wrapping each marker in bars lets
    // a single split on "|" leave every marker as its own piece. For example, "Hi |PLACEHOLDER1|,
    // age |PLACEHOLDER2|" becomes "Hi ", "PLACEHOLDER1", ", age ", "PLACEHOLDER2" and "".
    val bodyRaw = stringResource(
        id = StringRes2.bodyTemplate,
        "PLACEHOLDER1",
        "PLACEHOLDER2",
        "PLACEHOLDER3"
    )
    // Wrap each placeholder in '|' so the split keeps them as separate parts
    val body = bodyRaw
        .replace("PLACEHOLDER1", "|PLACEHOLDER1|")
        .replace("PLACEHOLDER2", "|PLACEHOLDER2|")
        .replace("PLACEHOLDER3", "|PLACEHOLDER3|")
        .split("|")
    // These values are used by a running index in the order the markers appear in the formatted
    // body, not matched by marker name. A template that puts the age before the name would
    // therefore show the name in the age's place.
    val placeholders = listOf(
        toysLetterData.name,
        toysLetterData.age,
        toysLetterData.behavior?.lowercase()
    )
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        // The header and the button each weigh 0.12 and the card weighs 1. Of the space left over,
        // each of the header and the button gets 0.12/1.24, about 9.7%, and the card gets about
        // 80.6%.
        Row (
            modifier = Modifier.fillMaxWidth().weight(0.12f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon and its 8dp gap appear only when receiverIcon is non-null. Otherwise the
            // header text is centred on its own.
            toysLetterData.receiverIcon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.size(53.dp),
                    tint = Color.Unspecified
                )
                Spacers.spacerWidth(widthDp = 8)
            }
            Text(
                text = buildAnnotatedString {
                    // The outer span sets the size and font. The nested span only adds bold, so
                    // the receiver name keeps the same size and font as the text around it.
                    withStyle(
                        style = SpanStyle(
                            fontSize = 18.sp,
                            fontFamily = AppTypography.getFontFamily2()
                        ),
                    ) {
                        append(headerParts[0])
                        withStyle(
                            style = SpanStyle(
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                            )
                        ) {
                            append(toysLetterData.receiver)
                        }
                        append(headerParts[1])
                    }
                },
                lineHeight = 24.sp,
                style = AppTypography.bodySmallStyle
            )
        }
        Spacers.spacerHeight(heightDp = 24)

        Card(
            modifier = Modifier.weight(1f),
            backgroundColor = AppColors.color33,
            elevation = 4.dp,
        ) {
            // The column fills the card and scrolls, so a long body or toy list scrolls inside the
            // card instead of pushing the button off screen.
            Column(modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(
                rememberScrollState()
            )){
                // A null receiverDearIcon falls back to the placeholder drawable.
                Icon(
                    painter = painterResource(toysLetterData.receiverDearIcon ?: PlaceholderDrawables.receiverIconPlaceholder),
                    contentDescription = "",
                    modifier = Modifier.width(190.dp).height(50.dp),
                    tint = Color.Unspecified
                )
                Spacers.spacerHeight(heightDp = 8)

                // The index counts the markers used so far as the body is walked. It starts again
                // at zero each time this block is composed.
                var index = 0
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                fontSize = 16.sp,
                                fontFamily = AppTypography.getFontFamily2()
                            ),
                        ) {
                            body.forEach {
                                // Only pieces that equal a marker exactly are swapped for a bolded
                                // value. Other pieces, empty ones included, are appended
                                // unchanged.
                                if (it == "PLACEHOLDER1" || it == "PLACEHOLDER2" || it == "PLACEHOLDER3") {
                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                                        )
                                    ) {
                                        append(placeholders[index])
                                        index += 1
                                    }
                                } else {
                                    append(it)
                                }
                            }
                        }
                    }
                )
                Spacers.spacerHeight(heightDp = 16)

                // A null toyList shows no rows. Each toy gets a 40dp image or icon followed by its
                // text.
                toysLetterData.toyList?.forEach { toy ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A non-empty URL is loaded as a remote image. A null or empty URL shows
                        // the bundled product placeholder instead.
                        if (!toy.imageUrl.isNullOrEmpty()) {
                            Image(
                                painter = ImageLoader.loadImage(toy.imageUrl),
                                contentDescription = "",
                                modifier = Modifier.size(40.dp),
                                contentScale = ContentScale.Fit
                            )
                        } else {
                            Icon(
                                painter = painterResource(DrawableRes2.productPlaceholder),
                                contentDescription = "",
                                modifier = Modifier.size(40.dp),
                                tint = Color.Unspecified
                            )
                        }
                        Spacers.spacerWidth(16)
                        // A null toy text shows an empty label.
                        Text(
                            text = toy.text ?: "",
                            style = AppTypography.labelTextStyle
                        )
                    }

                }
                Spacers.spacerHeight(16)

                // A null name is passed to the template as an empty string.
                Text(
                    text = stringResource(id = StringRes2.nameMessage, toysLetterData.name ?: ""),
                    style = AppTypography.labelTextStyle
                )
            }
        }
        Spacers.spacerHeight(24)
        // This box takes the same 0.12 weight as the header row, and the button sits at its top
        // start.
        Box(
            modifier = Modifier.fillMaxWidth().weight(0.12f),
            contentAlignment = Alignment.TopStart
        ) {
            // The button is always enabled, and a click goes straight to onNext.
            CustomButton(
                properties = ButtonProperties(
                    text = stringResource(StringRes2.buttonLabel),
                    level = Tier.L1,
                    uppercase = true,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center ,
                    onClick = onNext,
                    enabled = true
                )
            )
        }
    }
}
