/*
 * Draws the onboarding footer: a row of page dots on the left and, on the right, either an action
 * button or a text button with an arrow label. The caller passes pageCount and selectedPage, which
 * go to Indicators; it emits one DotIndicator per page. The caller also owns all navigation
 * through the callbacks, and which of them fires depends on showActionButton and the page type.
 */
package app.onboarding5

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding4.OnBoardingPage
import app.resources.AppStrings
import app.theme3.gold
import app.theme3.peach
import app.ui5.ActionButton

@Composable
fun OnboardingFooter(
    type: OnBoardingPage,
    showActionButton: Boolean,
    onFinishOnBoarding: () -> Unit,
    onNextOnBoarding: () -> Unit,
    navigateTermsConditions: () -> Unit,
    pageCount: Int,
    selectedPage: Int,
) {
    // The dots and the button overlap in this one Box, and each positions itself with its own
    // alignment.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 22.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        Indicators(pageCount, selectedPage)

        if (showActionButton) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomEnd
            ) {
                ActionButton(
                    modifier = Modifier.padding(start = 35.dp, end = 35.dp),
                    text = stringResource(AppStrings.onboardingActionLabel),
                    enabled = true
                ) {
                    // The action button picks its callback by page type: OnBoarding finishes
                    // onboarding, while Challenge goes to the terms and conditions instead.
                    when (type) {
                        OnBoardingPage.OnBoarding -> {
                            onFinishOnBoarding()
                        }

                        OnBoardingPage.Challenge -> {
                            navigateTermsConditions()
                        }
                    }
                }
            }
        } else {
            // Without the action button, this text button always finishes onboarding, whatever the
            // type. Zero content padding keeps the label flush with the 36dp end padding.
            TextButton(
                onClick = { onFinishOnBoarding() },
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 36.dp),
                content = NextButtonContent.content
            )
        }

    }
}


@Composable
fun DotIndicator(selected: Boolean) {
    // Because targetValue is fixed at 10.dp, the animated width stays at 10dp. Each dot is
    // therefore a 10x10 box that CircleShape clips to a circle.
    val width by animateDpAsState(
        targetValue = 10.dp,
        animationSpec = spring(
            dampingRatio = 0.5f
        )
    )
    // Only the selected dot is gold; every other dot is peach.
    Box(
        modifier = Modifier
            .height(10.dp)
            .width(width)
            .clip(CircleShape)
            .background(
                if (selected) gold else peach
            )
    )
}

@Composable
fun BoxScope.Indicators(pageCount: Int, selectedPage: Int) {
    Row(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = 36.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One dot per page, gold only where the index equals selectedPage. For example, pageCount
        // 3 and selectedPage 1 draws peach, gold, peach. A pageCount of zero or less draws no
        // dots, and an out-of-range selectedPage leaves every dot peach.
        repeat(pageCount) {
            DotIndicator(it == selectedPage)
        }
    }
}
