/*
 * Builds a sheet for filtering receipts by a date range and an amount range. FilterScreen reads
 * the view model's state2. A FormState is copied into local remembered values that drive the
 * fields and buttons, and a SearchFilters value makes the screen navigate back with a Filter2
 * built from it. Date picks, amount edits, search and clear are all sent to the view model as
 * SearchScreenIntent values instead of changing local state, so the fields only show what the last
 * FormState held. DateAmountLayout places a DatePickerField and an AmountInputField in each of two
 * columns, and AmountInputField runs the typed amount through parseAmount when focus leaves the
 * field or a keyboard action fires.
 */
package app.receipts.filter

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.Filter as Filter2
import app.convert.formatDate as format3
import app.convert.parseAmount
import app.currency.DateFormatPattern
import app.theme2.AppColors
import app.theme2.AppDimens
import app.theme2.AppTypography
import app.ui3.BasicTextFieldFrame
import app.ui3.ButtonProperties
import app.ui3.ButtonSize
import app.ui3.ButtonSlot
import app.ui3.FieldColors
import app.ui3.Sheet
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import app.ui3.Tier
import app.ui3.TextFieldProperties
import app.ui3.UiMessage
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.SearchReceiptsDirections
import java.util.Calendar
import java.util.Date
import res.Constants
import resources.DrawableRes2

/**
 * The view model comes from hiltViewModel unless a caller passes one.
 */
@Composable
internal fun FilterScreen(
    searchFilterViewModel: SearchFilterViewModel = hiltViewModel()
) {

    // Both dates stay null until the first FormState sets them.
    val dateFrom = remember { mutableStateOf<Date?>(null) }
    val dateTo = remember { mutableStateOf<Date?>(null) }
    // These bounds hold the time of the first composition, since remember keeps them, until a
    // FormState replaces them.
    val minDateFrom = remember { mutableStateOf(Date()) }
    val maxDateTo = remember { mutableStateOf(Date()) }
    val minDateTo = remember { mutableStateOf(Date()) }

    // Amounts are kept as the text the view model sends back, not as numbers. Parsing happens only
    // when the filter is built and inside AmountInputField.
    val amountFrom = remember { mutableStateOf("") }
    val amountTo = remember { mutableStateOf("") }

    // Both buttons stay disabled until a FormState enables them.
    val searchButtonEnabled = remember { mutableStateOf(false) }
    val cleanButtonEnabled = remember { mutableStateOf(false) }

    // A true flag makes AmountInputField show UiMessage.ErrorMessage under that field.
    val amountToError = remember { mutableStateOf( false) }
    val amountFromError = remember { mutableStateOf( false) }

    // Any other state type matches the empty branch and leaves the local values untouched, so the
    // form keeps showing the last FormState.
    when(val searchState = searchFilterViewModel.state2) {
        is SearchState.SearchFilters -> {
            // parseAmount gives a nullable result, so the filter carries whatever it returns for
            // each amount string, including null.
            val filter = Filter2(
                searchState.dateFrom,
                searchState.dateTo,
                searchState.amountFrom.parseAmount(),
                searchState.amountTo.parseAmount()
            )

            // This navigation runs as an effect keyed on the state, so it fires once for each
            // SearchFilters value rather than on every recomposition.
            LaunchedEffect(searchState) {
                // The filter was built in the same composition from the same searchState, so the
                // result passed back matches the state that keyed the effect.
                SearchReceiptsDirections.navigateToBackWithResult(filter)
            }
        }
        is SearchState.FormState -> {
                // Every field is copied on each pass, so local state always equals the latest
                // FormState, including empty strings and null dates.
                dateFrom.value = searchState.dateFrom
                dateTo.value = searchState.dateTo
                searchButtonEnabled.value = searchState.isSearchButtonEnabled
                cleanButtonEnabled.value = searchState.isCleanButtonEnabled
                amountFrom.value = searchState.amountFrom
                amountTo.value = searchState.amountTo
                amountToError.value = searchState.amountToError
                amountFromError.value = searchState.amountFromError
                // The to-date range and the from-date minimum come from the view model. The
                // from-date maximum is not stored here and is passed to DateAmountLayout directly.
                maxDateTo.value = searchState.toDateAllowedMaxValue
                minDateTo.value = searchState.toDateAllowedMinValue
                minDateFrom.value = searchState.fromDateAllowedMinValue
        }
        else -> {}
    }

    // Tier.L1 marks the main action. Its enabled flag is read from local state, so it follows the
    // last FormState.
    val searchButton = ButtonProperties(
        text = stringResource(ResourceIds.searchButtonText),
        level = Tier.L1,
        enabled = searchButtonEnabled.value,
        onClick = {
            searchFilterViewModel.onIntent(SearchScreenIntent.SearchIntent)
        }
    )

    // Clearing only sends the intent. The fields empty out when the view model answers with a new
    // FormState.
    val cleanButton = ButtonProperties(
        text = stringResource(ResourceIds.cleanButtonText),
        level = Tier.L3,
        enabled = cleanButtonEnabled.value,
        onClick = {
            searchFilterViewModel.onIntent(SearchScreenIntent.ClearFieldsIntent)
        }
    )

    // The buttons are listed search first, then clean. onClose navigates back without a result,
    // unlike the SearchFilters branch, which passes the filter.
    Sheet(
        modifier = Modifier.background(color = AppColors.color20),
        rowContent = SearchSheetComposables.titleContent,
        items = listOf(searchButton, cleanButton),
        onClose = { SearchReceiptsDirections.navigateToBack() },
        backgroundColor = AppColors.color18,
        groupContentColor = AppColors.color17
    ) {
        // DateAmountLayout holds no state of its own. fromDateAllowMaxValue is a new Date() on
        // every recomposition, so the from-date picker cannot go beyond the current moment.
        DateAmountLayout(
            dateFrom = dateFrom.value,
            dateTo = dateTo.value,
            amountFrom = amountFrom.value,
            isFromError = amountFromError.value,
            amountTo = amountTo.value,
            isToError = amountToError.value,
            onFromDateSelected = {
                searchFilterViewModel.onIntent(SearchScreenIntent.DateFromIntent(it))
            },
            onToDateSelected = {
                searchFilterViewModel.onIntent(SearchScreenIntent.DateToIntent(it))
            },
            onAmountFromSelected = {
                searchFilterViewModel.onIntent(SearchScreenIntent.AmountFromIntent(it))
            },
            onAmountToSelected = {
                searchFilterViewModel.onIntent(SearchScreenIntent.AmountToIntent(it))
            },
            fromDateAllowMinValue = minDateFrom.value,
            fromDateAllowMaxValue = java.util.Date(),
            toDateAllowedMinValue = minDateTo.value,
            toDateAllowedMaxValue = maxDateTo.value
        )
    }
}

/**
 * Lays out the "from" inputs in the left column and the "to" inputs in the right column,
 * forwarding every change to the given callbacks.
 */
@Composable
private fun DateAmountLayout(
    dateFrom: Date?,
    dateTo: Date?,
    amountFrom: String,
    isFromError: Boolean,
    amountTo: String,
    isToError: Boolean,
    onFromDateSelected: (Date) -> Unit,
    onToDateSelected: (Date) -> Unit,
    onAmountFromSelected: (String) -> Unit,
    onAmountToSelected: (String) -> Unit,
    fromDateAllowMinValue: Date,
    fromDateAllowMaxValue: Date,
    toDateAllowedMinValue: Date,
    toDateAllowedMaxValue: Date,
    ) {

    // This spacer sits outside the Column, so it does not get the color18 background.
    spacerHeight(20)

    // background comes before padding, so the padded margins are painted color18 as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.color18)
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 20.dp
            )
    ) {
        spacerHeight(16)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both columns have weight 1f, so they split the width left after the padding and the
            // 16dp spacer. For example, 360dp minus 32dp of padding minus 16dp leaves 312dp, or
            // 156dp per column.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(ResourceIds.dateFromLabel),
                    color = AppColors.color20
                )
                spacerHeight(8)

                // The from date is limited to the view model's minimum and the current moment.
                DatePickerField(
                    date = dateFrom,
                    minDate = fromDateAllowMinValue,
                    maxDate = fromDateAllowMaxValue,
                    onDateSelected = onFromDateSelected
                )
                // The 40dp gap separates the date block from the amount block, and the right
                // column uses the same value so the two rows line up.
                spacerHeight(40)
                AmountInputField(
                    amount = amountFrom,
                    isError = isFromError,
                    title = stringResource(ResourceIds.amountFromTitle),
                    placeholder = stringResource(ResourceIds.amountFromPlaceholder),
                    onAmountChanged = onAmountFromSelected
                )
            }
            spacerWidth(16)
            Column(modifier = Modifier.weight(1f)) {
                Text(text = stringResource(ResourceIds.dateToLabel), color = AppColors.color20)
                spacerHeight(8)
                // The to-date bounds come only from the view model. Any link between the from date
                // and the to date depends on the bounds the view model supplies.
                DatePickerField(
                    date = dateTo,
                    minDate = toDateAllowedMinValue,
                    maxDate = toDateAllowedMaxValue,
                    onDateSelected = onToDateSelected
                )
                spacerHeight(40)
                AmountInputField(
                    amount = amountTo,
                    isError = isToError,
                    title = stringResource(ResourceIds.amountToTitle),
                    placeholder = stringResource(ResourceIds.amountToPlaceholder),
                    onAmountChanged = onAmountToSelected
                )
            }
        }
    }
}

/**
 * Shows a read-only field with the formatted date and opens a platform DatePickerDialog on click.
 * A new dialog is built on each recomposition with the current minDate and maxDate.
 */
@Composable
fun DatePickerField(
    date: Date?,
    minDate: Date,
    maxDate: Date,
    onDateSelected: (Date) -> Unit
) {
    // Obtener el contexto de la actividad
    val context = LocalContext.current

    // Obtener la instancia actual del calendario para mostrar la fecha actual por defecto
    val calendar = Calendar.getInstance()
    // The dialog always opens on today, whatever the current date value is. Calendar.MONTH is
    // zero-based (January is 0), which is the form DatePickerDialog expects.
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    // Crear el DatePickerDialog con el listener para manejar la selección de la fecha
    val datePickerDialog = DatePickerDialog(
        context,
        Constants.datePickerDialogTheme,
        { _, selectedYear, selectedMonth, selectedDay ->
            val calendar = Calendar.getInstance()
            // set(year, month, day) keeps the time of day from getInstance. Picking 5 March at
            // 14:30 therefore yields 5 March 14:30, not midnight.
            calendar.set(selectedYear, selectedMonth, selectedDay)
            onDateSelected(calendar.time)
        },
        year,
        month,
        day
    )
    calendar.time = Date()
    // DatePicker takes its bounds as epoch milliseconds and disables days outside them.
    datePickerDialog.datePicker.minDate = minDate.time
    datePickerDialog.datePicker.maxDate = maxDate.time

    // Texto para mostrar la fecha seleccionada
    val dateText = date.format3(DateFormatPattern.DD_MMM_YYYY)

    // Componente de entrada de fecha que abre el DatePickerDialog al hacer clic
    BasicTextFieldFrame(
        properties = TextFieldProperties(
            text = dateText,
            placeholder = "dd mes aaaa",
            type = ButtonSlot.IconSlot(
                size = ButtonSize.L,
                rightIcon = DrawableRes2.dateFieldIcon
            ),
            elevation = AppDimens.getSpacing2(),
            strokeWidth = 2.dp,
            colors = FieldColors(
                disabledState = AppColors.color3,
            )
        ),
        modifier = Modifier.clickable {
            // Shows the dialog built in the same composition, so it uses the bounds passed at that
            // time.
            datePickerDialog.show()
        },
        enabled = true,
        onValueChange = {
            // Asegura que el campo sea de solo lectura
        }
    )
}


/**
 * Shows a caption, an amount field, and an error message when isError is true. The field's text is
 * owned by the caller through amount and onAmountChanged.
 */
@Composable
private fun AmountInputField(
    amount: String,
    isError: Boolean,
    title: String,
    placeholder: String,
    onAmountChanged: (String) -> Unit
) {
    Column {
        Text(text = title, color = AppColors.color20, style = AppTypography.captionBoldStyle)
        spacerHeight(8)
        // onValueChange forwards the raw text on every keystroke. Normalization happens only on
        // blur or on a keyboard action.
        BasicTextFieldFrame(
            properties = TextFieldProperties(
                text = amount,
                placeholder = placeholder,
                type = ButtonSlot.IconSlot(
                    size = ButtonSize.L
                ),
                elevation = AppDimens.getSpacing2(),
                strokeWidth = 2.dp
            ),
            modifier = Modifier.onFocusChanged {
                // Normalizes when focus leaves a non-empty field. An empty field is skipped, so
                // clearing it does not send another change.
                if(!it.isFocused && amount.isNotEmpty()) {
                    val amountValue = amount.parseAmount()
                    // The parsed value's toString replaces the typed text. If parseAmount returns
                    // null, an empty string is sent instead.
                    onAmountChanged(amountValue?.toString().orEmpty())
                }
            },
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onValueChange = { newValue ->
                onAmountChanged(newValue.text)
            },
            actions = KeyboardActions(
                onAny = {
                    val amountFormated  = amount.parseAmount()
                    onAmountChanged(amountFormated?.toString().orEmpty())
                }
            ),
            uiMessage = if(isError)
                UiMessage.ErrorMessage(
                    messageError = stringResource(ResourceIds.amountErrorMessage),
                ) else UiMessage.HiddenMessage
        )
    }
}
