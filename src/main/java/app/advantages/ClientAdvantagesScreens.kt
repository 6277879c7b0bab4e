/*
 * Shows the client advantages page. A screen composable asks a Hilt-provided view model for banner
 * info once and shows a dialog while the state reports loading. Otherwise it passes the header
 * image, advantages image and button list to the content composable. The content puts a header
 * picture above a white scrolling column that holds the advantages picture, a call button and a
 * button that runs the caller's special-advantages action. Error events from the view model go to
 * the caller's onError callback.
 */
package app.advantages

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.vellarix.crfmobile.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.ui3.BoldText
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.MessageDialog
import app.ui3.Spacers.spacerHeight
import app.ui3.Tier
import app.ui5.ViewModelEventHost
import app.barcode.AppStrings
import app.theme2.AppColors
import app.theme2.AppTypography
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableList

/**
 * An empty image address skips that picture. An empty button list gives a call button with no text
 * whose tap does nothing.
 */
@Composable
fun ClientAdvantagesContent(
    imageHeader: String,
    imageAdvantages: String,
    listButtons: ImmutableList<Pair<String, String>>,
    specialAdvantages: () -> Unit,
) {


    // The context is used both to build the Coil image requests and to start the dial activity
    // from the click handler.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (imageHeader.isNotEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(imageHeader).crossfade(true)
                    .build(),
                // Measured without a height bound: a picture not (yet) loaded takes no room
                // instead of the whole page, which would leave the buttons below no height.
                modifier = Modifier.wrapContentSize().wrapContentHeight(unbounded = true),
                contentDescription = null,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Fit
            )
        }
        // Only this inner column scrolls, so the header picture above it stays in place while the
        // rest moves. fillMaxSize stretches the white background over all the height that is left.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (imageAdvantages.isNotEmpty()) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(imageAdvantages)
                        .crossfade(true).build(),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Fit
                )
            }
            // The 20 dp gap is added even when the advantages picture is skipped.
            spacerHeight(20)

            Column {
                Column(
                    modifier = Modifier
                        .background(AppColors.sectionBackground)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    // The label and the dialed number both come from the first pair's first
                    // element. A first pair ("900123456", …) shows that text and opens the dialer
                    // with tel:900123456. Any pairs after the first are not shown.
                    CustomButton(
                        properties = ButtonProperties(
                            text = if (listButtons.isNotEmpty()) listButtons[0].first else "",
                            leftIcon = R.drawable.c4_ic_phone,
                            leftIconDp = 24.dp,
                            level = Tier.L2,
                            onClick = {
                                // Opens the dialer with the first button's number
                                if (listButtons.isNotEmpty()) {
                                    // ACTION_DIAL only fills in the dialer, so the user still
                                    // confirms the call and no call permission is needed.
                                    val callIntent = Intent(Intent.ACTION_DIAL)
                                    callIntent.data = Uri.parse("tel:${listButtons[0].first}")
                                    try {
                                        ContextCompat.startActivity(context, callIntent, null)
                                    } catch (e: ActivityNotFoundException) {
                                        // No app on this device handles dialing; nothing to open.
                                    }
                                }
                            }
                        )
                    )
                    spacerHeight(16)
                    // The footer string and the footer1 string passed as boldText are both read
                    // from resources, the second through AppStrings rather than stringResource.
                    BoldText(
                        text = stringResource(id = R.string.special_client_advantages_footer),
                        boldText = listOf(
                            AppStrings.getString(R.string.special_client_advantages_footer1)
                        ),
                        style = AppTypography.bodySmallStyle,
                    )

                    spacerHeight(16)

                    // This button does nothing itself; its tap goes straight to the caller's
                    // specialAdvantages callback.
                    CustomButton(
                        properties = ButtonProperties(
                            text = stringResource(id = R.string.special_client_special_advantages_title),
                            leftIcon = R.drawable.ico_ventajas,
                            leftIconDp = 24.dp,
                            rightIcon = R.drawable.c4_ic_chevron_right,
                            level = Tier.L4,
                            isBold = false,
                            textAlign = TextAlign.Start,
                            buttonPadding = 28.dp,
                            onClick = specialAdvantages,
                        )
                    )

                }

            }
        }
    }
}


/**
 * By default Hilt supplies the view model, but a caller may pass one in.
 */
@Composable
fun ClientAdvantagesScreen(
    specialAdvantages: () -> Unit,
    onError: () -> Unit,
    viewModel: BannerInfoViewModel = hiltViewModel(),
) {
    val uiState = viewModel.state


    // Requests the banner info once when the screen enters composition
    LaunchedEffect(Unit) {
        // Because the key is Unit, recomposition does not restart the effect. It runs again only
        // if the screen leaves composition and comes back.
        viewModel.processIntent(BannerInfoIntent.GetInfoIntent)
    }


    // While loading, the dialog replaces the content entirely, so no images or buttons are
    // composed until loading ends.
    if (uiState.loading) {
        MessageDialog()
    } else {
        ClientAdvantagesContent(
            uiState.imageHeader,
            uiState.imageAdvantages,
            uiState.listButtons,
            specialAdvantages
        )
    }




    // Events are handled whether or not the state is loading. A null event is ignored.
    ViewModelEventHost(viewModel) {
        it?.let { errorState ->
            when (errorState) {
                // ErrorState is sealed, so a new subtype needs a branch here to be handled.
                ErrorState.GoError -> onError.invoke()
            }
        }

    }
}
