/*
 * Renders one onboarding step as a full-screen white column, centred on both axes: a remote image
 * loaded from the step's imageUrl, then its text. For OnBoarding pages the title and description
 * are shown as two separately styled texts. Every other page type joins them into a single
 * title-styled text.
 */
package app.onboarding5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.content.OnboardingStep
import app.onboarding4.OnBoardingPage
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.steel

import coil.compose.AsyncImage

/**
 * Holds no state: everything drawn comes from onboardingStep and type, so recomposing with a
 * different step redraws both the image and the text.
 */
@Composable
fun OnboardingContent(
    onboardingStep: OnboardingStep,
    type: OnBoardingPage,
    filledNickName: (String) -> Unit,
    navigateTermsConditions: (String) -> Unit
) {
    // Arrangement.Center centres the whole stack vertically, so the fixed spacers set gaps between
    // items rather than distances from the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Async image loader from the image library
        AsyncImage(
            model = onboardingStep.imageUrl,
            contentDescription = "Sin descripcion",
            modifier = Modifier
                .padding(top = 48.dp)
                .width(300.dp)
                .height(240.dp),
            alignment = Alignment.Center
        )
        // Fixed 40dp gap between the image and the text, the same for both page types.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
        )

        // Only OnBoarding splits the title and description. The else branch joins them with a
        // newline, so there the description takes the gold title colour and titleStyle instead of
        // steel and descriptionStyle.
        if( type == OnBoardingPage.OnBoarding){
            // Título
            Text(
                text = onboardingStep.title,
                modifier = Modifier
                    .padding(
                        start = 36.dp,
                        top = 16.dp,
                        end = 36.dp
                    ),
                color = gold,
                style = AppTypography.titleStyle,
                textAlign = TextAlign.Center
            )

            // Separates the title from the description, which has no top padding of its own.
            Spacer(modifier = Modifier.height(16.dp))

            // Texto descripción
            Text(
                text = onboardingStep.description,
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 24.dp
                    ),
                color = steel,
                fontSize = 16.sp,
                style = AppTypography.descriptionStyle,
                textAlign = TextAlign.Center
            )
        }else{
            // Título y descripción
            Text(
                text = onboardingStep.title+"\n"+onboardingStep.description,
                modifier = Modifier
                    .padding(
                        start = 36.dp,
                        top = 16.dp,
                        end = 36.dp
                    ),
                color = gold,
                style = AppTypography.titleStyle,
                textAlign = TextAlign.Center
            )
        }

        // Because the column is centred, this 85dp bottom gap pushes the visible content up by
        // about half that height (about 42dp).
        Spacer(modifier = Modifier.height(85.dp))
    }
}
