/*
 * Builds the shop section of a screen: ShopScreen reads MallUiState from MallViewModel, requests
 * some toggle changes on its own and maps the section's callbacks to SavingsEvent actions.
 * ShopComposeContent shows a possibly delayed copy of mallShowData, produced through DelayedFlow
 * and StateValueCollector, then lays out the toggle switch, the shop info row and the triple cards
 * section. The two-sided switch calls back only when the tapped side is not already selected, and
 * every toggle request goes back up to ShopScreen, which passes it to the view model unless the
 * toggle is blocked.
 */
package app.cheque2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import app.barcode.ShopPinType
import app.theme2.AppColors
import app.theme2.AppTypography
import logging.Logger2
import zensatec.ZensaTecRepository

/**
 * The cards section appears only when tripleCardsShopData is present; a null value is logged
 * instead.
 */
@Composable
fun ShopComposeContent(
    uiState: MallUiState,
    onChangeToggleZensaTec: () -> Unit,
    onClickInSquareCard: (SquareCardType) -> Unit,
    onClickSetFavoriteIcon: () -> Unit,
    clickOnChequeAhorro: (RewardStatus) -> Unit,
    onGifted: () -> Unit = {}
) {
    // Each new uiState.mallShowData restarts the producer, whose snapshotFlow first emits that
    // value; DelayedFlow writes the FavouriteOnUserSelectedOff and None toggle states 150 ms late,
    // so the previous mallShowData stays shown until then. If another change arrives within those
    // 150 ms, the restart cancels the pending write and the held value is never shown.
    // initialValue is used only on the first composition.
    val mallShowData by produceState(
        initialValue = uiState.mallShowData,
        key1 = uiState.mallShowData
    ) {
        DelayedFlow(
            snapshotFlow { uiState.mallShowData }
        ).collect(
            StateValueCollector(
                scope = this
            )
        )
    }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // With toggle FavouriteOffNearestOff the switch is not drawn at all.
        if (mallShowData.toggleZensaTec != ZensaTecRepository.ToggleZensaTec.FavouriteOffNearestOff) {
            ToggleFavoriteStoreButton(
                mallShowData,
                onChangeToggleZensaTec
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Geolocation off or a mixed toggle both select the circle pin inside ShopInfoBlock; a
        // null mallShowed makes the block draw nothing.
        ShopInfoBlock(
            mallShowData.isGeoLocationOn,
            mallShowData.toggleZensaTec.isMixedToggle,
            mallShowData.mallShowed,
            mallShowData.isFavouriteShowed,
            onClickSetFavoriteIcon
        )

        Spacer(modifier = Modifier.height(2.dp))
        uiState.tripleCardsShopData?.let { shopData ->

            LaunchedEffect(shopData.stateChequeAhorro) {
                if (shopData.stateChequeAhorro is RewardStatus.Gifted) {
                    onGifted()
                }
            }

            tripleCardsSection(
                tripleCardsData = shopData,
                onClickInSquareCard = onClickInSquareCard,
                clickOnChequeAhorro = clickOnChequeAhorro
            )
        } ?: Logger2.d("ShopComposeContent", "tripleCardsShopData is null")

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Reading value during composition subscribes the caller, so a write to the state recomposes that
 * part of the switch.
 */
private fun currentToggleState(toggleState: MutableState<ZensaTecRepository.ToggleZensaTec>) = toggleState.value



@Composable
private fun ColumnScope.ToggleFavoriteStoreButton(
    mallShowData: ZensaTecRepository.ZensaTec,
    onChangeToggleZensaTec: () -> Unit
) {

    // Keyed on mallShowData, so every new ZensaTec value resets the local toggle state to that
    // value's toggleZensaTec.
    val mallToggleState = remember(mallShowData) {
        mutableStateOf(mallShowData.toggleZensaTec)
    }


    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(50))
            .border(1.dp, AppColors.color19, RoundedCornerShape(50))
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // FavouriteOnly replaces both tappable sides with the single InMyFavoriteShop label.
        if (currentToggleState(mallToggleState) == ZensaTecRepository.ToggleZensaTec.FavouriteOnly) {
            // For each new mallShowData in FavouriteOnly, a value with isFavouriteWithoutIntoMall
            // asks for a toggle change through the same callback a tap uses, so ShopScreen still
            // applies its isToggleBlocked check.
            LaunchedEffect(mallShowData) {
                if (mallShowData.isFavouriteWithoutIntoMall) {
                    onChangeToggleZensaTec()
                }
            }
            InMyFavoriteShop()

        } else {

            // Left side of the switch: highlighted while left.selected is true, with taps routed
            // through onToggleMallClick.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
                    .clickable {
                        onToggleMallClick(onChangeToggleZensaTec, mallToggleState)
                    }
                    .padding(vertical = 4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (currentToggleState(mallToggleState).left.selected) AppColors.color34 else Color.Transparent
                    ),
                contentAlignment = Alignment.Center
            ) {


                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Icon(
                        painter = painterResource(R.drawable.ic_star_switch_buttom),
                        contentDescription = stringResource(R.string.my_favourite_shop),
                        modifier = Modifier
                            .padding(vertical = 5.dp)
                            .size(18.dp),
                        tint = if (currentToggleState(mallToggleState).left.selected) AppColors.color22 else AppColors.color41
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.my_favourite_shop),
                        color = if (currentToggleState(mallToggleState).left.selected) AppColors.color22 else AppColors.color41,
                        style = AppTypography.headingStyle
                    )
                }
            }

            // Right side: its label and icon come from the current state's rightTextRes and
            // rightIconRes, so its wording changes with the toggle state while the left side stays
            // fixed.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
                    .clickable {
                        onToggleMallCardClick(onChangeToggleZensaTec, mallToggleState)
                    }.padding(vertical = 4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        if (currentToggleState(mallToggleState).right.selected) AppColors.color34 else Color.Transparent
                    ),
                contentAlignment = Alignment.Center
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(currentToggleState(mallToggleState).rightTextRes),
                        color = if (currentToggleState(mallToggleState).right.selected) AppColors.color22 else AppColors.color1,
                        style = AppTypography.headingStyle
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        painter = painterResource(currentToggleState(mallToggleState).rightIconRes),
                        contentDescription = stringResource(currentToggleState(mallToggleState).rightTextRes),
                        modifier = Modifier
                            .padding(vertical = 5.dp)
                            .size(18.dp),
                        tint = if (currentToggleState(mallToggleState).right.selected) AppColors.color22 else AppColors.color1
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }
            }
        }
    }
}

/**
 * Calls back only when the right side is not selected, so tapping the already active side does
 * nothing.
 */
private fun onToggleMallCardClick(
    onChangeToggleZensaTec: () -> Unit,
    mallToggleState: MutableState<ZensaTecRepository.ToggleZensaTec>
) {
    if (!currentToggleState(mallToggleState).right.selected) {
        onChangeToggleZensaTec()
    }
}

/**
 * Same guard for the left side: a tap while left.selected is true is ignored.
 */
private fun onToggleMallClick(
    onChangeToggleZensaTec: () -> Unit,
    mallToggleState: MutableState<ZensaTecRepository.ToggleZensaTec>
) {
    if (!currentToggleState(mallToggleState).left.selected) {
        onChangeToggleZensaTec()
    }
}

/**
 * Shows the mall pin, the name and a star; the star can mark the shop as favourite, but a tap on a
 * filled star does nothing.
 */
@Composable
private fun ColumnScope.ShopInfoBlock(
    isGeoLocationOn: Boolean,
    isMixedToggle: Boolean,
    mall: Mall?,
    isFavouriteShowed: Boolean,
    onClickSetFavoriteIcon: () -> Unit
) {

    // A null mall is logged and the composable returns before any layout, leaving nothing in the
    // parent column.
    val shop = mall ?: run {
        Logger2.d("ShopInfoBlock", "shop is null")
        return
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Circle pin when geolocation is off or the toggle is mixed; for example,
                // geolocation on and not mixed gives getStorePin, while geolocation off gives the
                // circle pin whatever isMixedToggle is.
                val iconId = if (!isGeoLocationOn || isMixedToggle) {
                    ShopPinType.getCircleStorePin(shop.mallType)
                } else {
                    ShopPinType.getStorePin(shop.mallType)
                }

                // Color.Unspecified keeps the pin drawable's own colours, and the height is capped
                // at 42 dp.
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 42.dp),
                    tint = Color.Unspecified
                )

                Spacer(modifier = Modifier.width(6.dp))

                // The name wraps to two lines and then ends in an ellipsis; the 26 dp end padding
                // keeps it clear of the star icon.
                Text(
                    text = shop.name,
                    modifier = Modifier
                        .padding(end = 26.dp),
                    style = AppTypography.bodyMediumStyle.merge(lineHeight = 24.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }


            Icon(
                painter = painterResource(
                    if (isFavouriteShowed) R.drawable.ic_star_selected_blue
                     else R.drawable.ic_star_switch_buttom
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onFavoriteClick(isFavouriteShowed, onClickSetFavoriteIcon)
                    },
                tint = AppColors.color41
            )
        }
    }
}

/**
 * Calls back only when the shop is not yet shown as favourite; ShopScreen turns that into
 * SavingsEvent.SetFavoriteIconClick.
 */
private fun onFavoriteClick(
    isFavouriteShowed: Boolean,
    onClickSetFavoriteIcon: () -> Unit
) {
    if (!isFavouriteShowed) {
        onClickSetFavoriteIcon()
    }
}

/**
 * Non-clickable label that takes the switch row's full width through weight 1f, shown in place of
 * both sides while the toggle is FavouriteOnly.
 */
@Composable
private fun RowScope.InMyFavoriteShop() {
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(horizontal = 4.dp)
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(50))
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = stringResource(R.string.my_favourite_shop),
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(18.dp),
                tint = AppColors.color20
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.in_my_favourite_shop),
                color = AppColors.color20,
                style = AppTypography.headingStyle
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_star_switch_buttom),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(18.dp),
                tint = AppColors.color20
            )
        }
    }
}

/**
 * Collects the view model state with lifecycle awareness; the three effects below dispatch
 * MallEvent.OnChangeToggleZensaTec directly, without the isToggleBlocked check or the SwitchMall
 * action that a user tap goes through.
 */
@Composable
fun ShopScreen(
    action: (SavingsEvent) -> Unit,
    viewModel: MallViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // remember has no key, so this keeps the value from the first composition: true when the
    // favourite was not shown at that moment.
    val isToggleSelected = remember {
        mutableStateOf<Boolean>(uiState.mallShowData.isFavouriteShowed.not())
    }

    // Runs at start and whenever isFavouriteShowed flips, and switches the toggle only if the
    // favourite was hidden at first composition and the data says shouldSwitchToggle.
    LaunchedEffect(uiState.mallShowData.isFavouriteShowed) {
        if (isToggleSelected.value && uiState.mallShowData.shouldSwitchToggle) {
            viewModel.dispatchIntent(MallEvent.OnChangeToggleZensaTec)
        }
    }

    // Runs for every new mallShowData and moves a NoneState toggle on straight away.
    LaunchedEffect(uiState.mallShowData) {
        if (uiState.mallShowData.toggleZensaTec == ZensaTecRepository.ToggleZensaTec.NoneState) {
            viewModel.dispatchIntent(MallEvent.OnChangeToggleZensaTec)
        }
    }

    // Keyed on isGeoLocationOn, so a FavouriteOffNearestOff toggle is moved on only at start or
    // when geolocation switches, not on other data changes.
    LaunchedEffect(uiState.mallShowData.isGeoLocationOn) {
        if (uiState.mallShowData.toggleZensaTec == ZensaTecRepository.ToggleZensaTec.FavouriteOffNearestOff) {
            viewModel.dispatchIntent(MallEvent.OnChangeToggleZensaTec)
        }
    }
    // Each callback maps to one SavingsEvent: switch taps go through onCardClick, square cards
    // send SquareCardClick, the star sends SetFavoriteIconClick, the cheque card sends
    // ChequeAhorroClick and a Gifted reward sends SavingsPresented.
    ShopComposeContent(
        uiState = uiState,
        onChangeToggleZensaTec = {
            onCardClick(viewModel, action, uiState)
        },
        onClickInSquareCard = {
            onCardInfoAction(action, it)
        },
        onClickSetFavoriteIcon = {
            onListAction(action)
        },
        clickOnChequeAhorro = {
            onFavoriteAction(action, it)
        },
        onGifted = {
            onRetryAction(action)
        }
    )
}

private fun onCardClick(
    viewModel: MallViewModel,
    action: (SavingsEvent) -> Unit,
    uiState: MallUiState
) {
    // A blocked toggle ignores taps; otherwise the view model is asked to change the toggle first,
    // and the SwitchMall action is sent after it.
    if (!uiState.mallShowData.isToggleBlocked) {
        viewModel.dispatchIntent(MallEvent.OnChangeToggleZensaTec)
        action(SavingsEvent.SwitchMall)
    }
}

/**
 * Wraps the tapped SquareCardType in SquareCardClick.
 */
private fun onCardInfoAction(action: (SavingsEvent) -> Unit, it: SquareCardType) {
    action(SavingsEvent.SquareCardClick(it))
}

/**
 * Sends SetFavoriteIconClick, reached from the star icon in ShopInfoBlock.
 */
private fun onListAction(action: (SavingsEvent) -> Unit) {
    action(SavingsEvent.SetFavoriteIconClick)
}

/**
 * Sends ChequeAhorroClick with the reward status tapped in the triple cards section.
 */
private fun onFavoriteAction(action: (SavingsEvent) -> Unit, it: RewardStatus) {
    action(SavingsEvent.ChequeAhorroClick(it))
}

/**
 * Sends SavingsPresented; it is wired to onGifted, so it follows a Gifted cheque status.
 */
private fun onRetryAction(action: (SavingsEvent) -> Unit) {
    action(SavingsEvent.SavingsPresented)
}
