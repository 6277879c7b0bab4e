/*
 * Shows a customer's personal data screen built with Jetpack Compose, driven by a view model's
 * state. PersonalInformationScreen sends a load intent once, then reads viewModel.state2. Dialog
 * states show a go-home or message dialog, and a render state copies its PersonalInfo into
 * remembered local state. That remembered value feeds the private card composables, which pass
 * most fields through orDash so missing text appears as a dash. Only the render state writes the
 * remembered value, so the cards keep the last loaded data while a dialog state is active and show
 * dashes before any data arrives.
 */
package app.personalinfo

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.CustomerData
import app.card2.PersonalInfo
import app.convert.formatDate
import app.currency.DateFormatPattern
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.MessageDialog
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.PersonalInformationDirections
import dialog.GoToHomeDialog

/**
 * Draws the associated customer's name, phone and email; the caller leaves it out only when
 * isEmptyData reports every associated field empty.
 */
@Composable
private fun identityCard(personalInfo: PersonalInfo?) {
    Column(modifier = Modifier.background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(ResourceIds.associatedDataTitle), style = AppTypography.titleMedium)
        // The three name parts are joined with spaces and then trimmed, so when all are null or
        // empty the string "  " becomes "" and orDash shows "-".
        infoRow(stringResource(ResourceIds.fullNameLabel), orDash("${personalInfo?.associatedCustomerData?.name?:""} ${personalInfo?.associatedCustomerData?.lastName?:""} ${personalInfo?.associatedCustomerData?.surname?:""}".trim()))
        infoRow(stringResource(ResourceIds.phoneLabel), orDash(personalInfo?.associatedCustomerData?.phone?:""))
        infoRow(stringResource(ResourceIds.emailLabel), orDash(personalInfo?.associatedCustomerData?.email?:""))
    }
}

// True only when data is present and every field of it is empty
private fun isEmptyData(customerData: CustomerData?): Boolean {
    // A null name, like a null customerData, makes the result false, so the caller still draws
    // identityCard, which then shows dashes.
    return if(customerData != null && customerData.name?.isEmpty() == true && customerData.email.isEmpty() && customerData.lastName.isEmpty() && customerData.phone.isEmpty() && customerData.surname.isEmpty()){
        true
    }else{
        false
    }
}

/**
 * Maps only the empty string to "-"; whitespace such as " " passes through unchanged.
 */
private fun orDash(value: String): String = if (value.isEmpty()) "-" else value

@Composable
private fun notesCard(personalInfo: PersonalInfo?) {
    Column(modifier = Modifier.background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(ResourceIds.bankAccountTitle), style = AppTypography.titleMedium)
        // The empty header still renders its empty label line above the bank account value.
        infoRow("", orDash(personalInfo?.bankAccount?:""))
    }
}

/**
 * Stacks a muted label above its value text.
 */
@Composable
private fun infoRow(headerText: String, subHeaderText: String){
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // As the only weighted child of the Row, this column takes the full row width.
        Column(modifier = Modifier.weight(3f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = headerText, color = AppColors.color20, style = AppTypography.bodySmall)
            Text(text = subHeaderText, style = AppTypography.bodyMedium)
        }
    }
}

/**
 * Draws the holder's full name, a fixed TITULAR badge and the birth date.
 */
@Composable
private fun titularCard(personalInfo: PersonalInfo?){
    Column(modifier = Modifier.background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        infoRow(stringResource(ResourceIds.fullNameLabel), "${personalInfo?.customerData?.name?:""} ${personalInfo?.customerData?.surname?:""} ${personalInfo?.customerData?.lastName?:""}")
        Column(modifier = Modifier.background( AppColors.color18, RoundedCornerShape(4.dp)).padding(8.dp, 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "TITULAR", color = AppColors.color3, style = AppTypography.labelSmall)
        }
        // The birth date is reformatted to DD_MM_YYYY before the dash check, so the dash appears
        // only if formatDate returns an empty string.
        infoRow(stringResource(ResourceIds.birthDateLabel), orDash(formatDate(personalInfo?.birthDate?:"", DateFormatPattern.DD_MM_YYYY)))
    }
}

/**
 * Reads phone and email from customerData and the address from address.compose.
 */
@Composable
private fun contactCard(personalInfo: PersonalInfo?){
    Column(modifier = Modifier.background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(ResourceIds.contactDataTitle), fontWeight = FontWeight.W600, style = AppTypography.titleMedium)
        infoRow(stringResource(ResourceIds.phoneLabel), orDash(personalInfo?.customerData?.phone?:""))
        infoRow(stringResource(ResourceIds.emailLabel), orDash(personalInfo?.customerData?.email?:""))
        infoRow(stringResource(ResourceIds.addressLabel), orDash(personalInfo?.address?.compose?:""))
    }
}

/**
 * getCustomer and setCustomer only read and write the MutableState; a write makes Compose
 * recompose whatever reads currentIntent.
 */
private fun getCustomer(customer: MutableState<PersonalInfo?>):PersonalInfo?{
    return customer.value
}

private fun setCustomer(customer: MutableState<PersonalInfo?>, data: PersonalInfo?):Unit{
    customer.value = data
}

/**
 * previousScreen is compared against the localized my-zone screen name and also shown in the
 * go-home button text.
 */
@Composable
fun PersonalInformationScreen(previousScreen: String, viewModel: PersonalInfoViewModel = hiltViewModel()){
    // Because the key is Unit, the load intent is sent once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { viewModel.handleIntent(PersonalInfoIntent.LoadIntent)}

    // Holds the last PersonalInfo taken from a RenderPersonalInfoState; remember keeps it across
    // recompositions, and it starts as null.
    val currentIntent = remember{ mutableStateOf<PersonalInfo?>(null) }
    val previousScreenMyZone = stringResource(ResourceIds.myZoneScreenName)
    when(val e = viewModel.state2){
        is CurrentIntentState -> {
            val context = LocalContext.current
            // Dismissing passes the intent carried by the state back to handleIntent. Going home
            // finishes the Activity when the user came from my zone, and otherwise navigates back.
            GoToHomeDialog(
                onDismissRequest = {
                    viewModel.handleIntent( e.currentIntent)
                },
                onGoToHome = {
                    if(previousScreen == previousScreenMyZone){
                        (context as? Activity)?.finish()
                    }else{
                      PersonalInformationDirections.navigateToBack()
                    }
                },
                goHomeText = "Ir a $previousScreen"
            )
        }
        is InitialState -> {
            // In InitialState a MessageDialog is shown with its default arguments.
            MessageDialog()
        }
        else -> {}
    }

    // state2 is read a second time so that only the render state updates the stored data; every
    // other state leaves the stored value as it was.
    when(val newState = viewModel.state2){
        is RenderPersonalInfoState -> {
             setCustomer(currentIntent, newState.personalInfo)
        }
        else -> {}
    }
    // The top bar and floating button slots are empty. The content scrolls vertically and is
    // padded for the system bars.
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {}, floatingActionButton = {}, backgroundColor = Color.White) { contentPadding ->
        Column(
            modifier = Modifier.background(AppColors.color22).fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).windowInsetsPadding(WindowInsets.systemBars), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {

            Column(modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = 16.dp, top = 24.dp, bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start)
            {
               // Greets by the customerData name, so the text reads "Hola , " until data has been
               // stored.
               Text(text = "Hola ${getCustomer(currentIntent)?.customerData?.name ?: ""}, ", fontWeight = FontWeight.W600, style = AppTypography.labelLarge)
            }
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
               Text(text = stringResource(ResourceIds.personalInfoTitle), fontWeight = FontWeight.W600, style = AppTypography.titleSmall)
               titularCard(getCustomer(currentIntent))
               contactCard(getCustomer(currentIntent))
               notesCard(getCustomer(currentIntent))
               // The associated-data card is hidden only when associatedCustomerData exists and
               // all its fields are empty.
               if(!isEmptyData(getCustomer(currentIntent)?.associatedCustomerData)) identityCard(getCustomer(currentIntent))
               Column(modifier = Modifier.background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                 // Fixed Spanish notice; the screen only displays the data and has no editing
                 // controls.
                 Text(text = "Si necesitas editar tus datos personales o Cuenta Bancaria, hazlo desde la APP PASS.", color = AppColors.color20, style = AppTypography.bodySmall)
               }
            }

        }
    }
}
