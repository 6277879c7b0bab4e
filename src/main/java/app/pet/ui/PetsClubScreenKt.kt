/*
 * Shows the pets club screen that follows registering or deleting a pet. PetsClubScreen decides
 * once, on entering composition, whether to fetch the pet by id, send StopLoading after a
 * deletion, or go home. While the view model state reports loading it shows MessageDialog;
 * otherwise it flattens the loaded pet into plain values for PetsClubContent. PetsClubContent uses
 * isDeleted to switch the background, texts, pet card and main button between a registered and a
 * deleted variant. Navigation goes back out through the callbacks, and a GoError event from the
 * view model goes to goError.
 */
package app.pet.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pets.PetDataIntent
import app.pets.PetRegisterError
import app.pets.PetsListViewModel
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.IconTextCard
import app.ui3.MessageDialog
import app.ui3.Spacers
import app.ui5.ViewModelEventHost
import com.vellarix.crfmobile.R

@Composable
fun PetsClubScreen(
    viewModel: PetsListViewModel = hiltViewModel(),
    isDeleted: Boolean,
    idPet: String?,
    goProfile: (idPet: String) -> Unit,
    goRegister: () -> Unit,
    goHome: () -> Unit,
    goError: () -> Unit
) {
    val state = viewModel.state

    // Back always calls goHome instead of returning to the previous screen.
    BackHandler { goHome() }

    // The constant key makes this effect run once per entry into composition, so later changes to
    // idPet or isDeleted do not run it again.
    LaunchedEffect(key1 = true) {
        // An id wins over isDeleted: idPet "7" with isDeleted true still fetches pet 7.
        if (!idPet.isNullOrEmpty()) {
            viewModel.onIntent(PetDataIntent.GetPetData(idPet))
        } else {
            if (isDeleted) {
                // A deletion with no id leaves nothing to fetch, so StopLoading is sent instead of
                // a data request.
                viewModel.onIntent(PetDataIntent.StopLoading)
            } else {
                // Neither an id nor a deletion gives this screen anything to show, so it leaves
                // for home.
                goHome.invoke()
            }
        }
    }

    when {
        state.loading -> {
            MessageDialog()
        }

        else -> {
            // A null pet falls back to false and empty strings, so the content can still render
            // without pet data.
            val petPassIntegrated = state.pet?.petPassIntegrated ?: false
            val name = state.pet?.name.orEmpty()
            val petImage = state.pet?.image.orEmpty()

            PetsClubContent(
                isDeleted = isDeleted,
                name = name,
                image = petImage,
                petPassIntegrated = petPassIntegrated,
                onProfile = {
                    if (state.pet != null) {
                        // If idPet is null, the id passed on is an empty string.
                        val id = state.pet?.idPet.orEmpty()
                        goProfile.invoke(id)
                    } else {
                        // Without a loaded pet there is no profile to open, so the action goes
                        // home instead.
                        goHome.invoke()
                    }
                },
                onRegister = { goRegister() },
                onGoHome = { goHome() }
            )
        }
    }

    // GoError is the only event that triggers navigation; a null event does nothing.
    ViewModelEventHost(viewModel) { event ->
        when (event) {
            PetRegisterError.GoError -> goError()
            null -> {}
        }
    }
}

@Composable
private fun PetsClubContent(
    isDeleted: Boolean = false,
    name: String = "",
    image: String = "",
    petPassIntegrated: Boolean = false,
    onProfile: () -> Unit = {},
    onRegister: () -> Unit = {},
    onExtra: () -> Unit = {},
    onGoHome: () -> Unit = {},
) {
    val context = LocalContext.current

    val modifier = Modifier.fillMaxSize()

    // The deleted variant uses a white-to-white gradient, so both branches give the same Brush
    // type. The registered variant fades from AppColors.color13 to white.
    val background: Brush = when (isDeleted) {
        true -> Brush.verticalGradient(listOf(Color.White, Color.White))

        false -> Brush.verticalGradient(
            listOf(AppColors.color13, Color.White)
        )
    }

    Column(
        modifier = modifier
            .background(background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(
                id = when (!isDeleted) {
                    true -> R.string.pets_club_registered_title
                    false -> R.string.pets_club_deleted_title
                }
            ),
            color = Color.Black,
            fontWeight = FontWeight.W600,
            lineHeight = 22.sp,
            style = AppTypography.bodyLargeStyle
        )
        Text(
            text = when (!isDeleted) {
                // The pet name is formatted into the registered subtitle; with no pet it is an
                // empty string.
                true -> stringResource(R.string.pets_club_registered_subtitle, name)
                false -> stringResource(R.string.pets_club_deleted_subtitle)
            },
            modifier = Modifier.padding(top = 24.dp),
            color = Color.Black,
            fontWeight = FontWeight.W600,
            style = AppTypography.captionStyle
        )

        // The registered variant shows the pet card and, optionally, the PetPass block; the
        // deleted variant shows only a fixed gap.
        when (!isDeleted) {
            true -> {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The card gets no caption, only the image string, at a fixed 160 by 170 dp
                    // size, centred in the full-width box.
                    PetCard(
                        text = "",
                        imageBase64 = image,
                        modifier = Modifier
                            .width(160.dp)
                            .height(170.dp)
                            .align(Alignment.Center)
                    )


                }
                // The PetPass heading and logo appear only when the loaded pet has
                // petPassIntegrated set.
                if (petPassIntegrated) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.pets_club_registered_petpass),
                            style = AppTypography.headingStyle,
                            textAlign = TextAlign.Center
                        )
                        Spacers.spacerHeight(4)
                        Image(
                            painterResource(id = R.drawable.img_petpass),
                            contentDescription = "",
                            modifier = Modifier
                                .width(130.dp)
                                .height(30.dp)
                        )
                    }
                }

            }

            false -> {
                // A 60 dp gap stands in for the missing card, so the buttons sit lower on the
                // screen.
                Spacers.spacerHeight(60)
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One button serves both variants: with an icon it opens the profile, and without one
            // it starts registration.
            IconTextCard(
                modifier = Modifier.padding(bottom = 24.dp),
                iconColor = Color.White,
                textColor = Color.White,
                iconRes = when (!isDeleted) {
                    // In the deleted variant no icon resource is given.
                    true -> R.drawable.ic_pets_club
                    else -> null
                },
                text = when (!isDeleted) {
                    true -> stringResource(R.string.pets_club_registered_show_profile)
                    false -> stringResource(R.string.pets_club_registered_create_profile)
                },
                backgroundColor = AppColors.color1,
                textAlign = TextAlign.Center,
                onClick = {
                    when (!isDeleted) {
                        // In the registered variant this calls onProfile, which still goes home if
                        // no pet was loaded.
                        true -> onProfile.invoke()
                        false -> onRegister.invoke()
                    }
                },
            )
            // This home link is shown in both variants.
            Text(
                text = stringResource(id = R.string.pets_club_deleted_go_club),
                modifier = Modifier.clickable { onGoHome.invoke() },
                color = AppColors.color1,
                style = AppTypography.headingStyle
            )
        }
    }
}
