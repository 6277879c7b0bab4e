/*
 * Renders a movement search filter in Compose and, once the view model reports a finished search,
 * builds a Filter2 from the collected values and navigates back with it. Every field reads the
 * same SearchUiState.Form and sends each edit back as a SearchIntent through viewModel.dispatch,
 * so the form is redrawn from view model state rather than holding its own. The sheet is drawn
 * only while the state is Form. FilterForm stacks the merchant and movement type fields, then two
 * columns that each pair a date with an amount bound. Date fields open a platform
 * DatePickerDialog, and amount fields normalise their text through parseMoney on Done or on focus
 * loss.
 */
package app.filter2

import android.app.DatePickerDialog
import android.widget.DatePicker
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.sfc.navigation.SearchMovementDirections
import app.currency.DateFormatPattern
import app.ui3.FieldColors
import app.ui3.Sheet
import app.ui3.Tier
import app.ui3.ButtonProperties
import app.ui3.Spacers
import app.ui3.BasicTextFieldFrame
import app.ui3.TextFieldProperties
import app.ui3.ButtonSize
import app.ui3.UiMessage
import app.ui3.ButtonSlot
import app.ui3.SelectDropdown
import app.ui3.DropdownProperties
import app.card2.Filter as Filter2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.convert.format
import app.convert.parseMoney
import res.Constants
import resources.DrawableRes2
import java.util.Calendar
import java.util.Date

/**
 * Options for the movement type dropdown. The state's movementType is a position in this list,
 * used both as the dropdown's initial selection and to pick the category name in the finished
 * result.
 */
private val categories: List<String> = mutableListOf(
    "Compras Mercaluna",
    "Pagos y regulaciones",
    "Otros comercios"
)

@Composable
fun SearchScreen(
    viewModel: SearchViewModel = hiltViewModel()
) {
    // Read on every recomposition. The Finished and Form branches below are exclusive, so at most
    // one of them acts per pass.
    val uiState = viewModel.uiState()

    // Handle finish
    if (uiState is SearchUiState.Finished) {
        // Amounts are kept as text in the state and parsed only here. getOrNull turns an
        // out-of-range movementType such as -1 or 3 into a null category instead of throwing.
        val result = Filter2(
            dateFrom = uiState.dateFrom,
            dateTo = uiState.dateTo,
            amountFrom = uiState.amountFrom.parseMoney(),
            amountTo = uiState.amountTo.parseMoney(),
            commerce = uiState.commerceName,
            movementType = categories.getOrNull(uiState.movementType)
        )
        // The effect is keyed on uiState, so the navigation runs once per distinct Finished value
        // rather than on every recomposition. A new Finished instance would restart it.
        LaunchedEffect(uiState) {
            SearchMovementDirections.navigateToBackWithResult(result)
        }
    }

    (uiState as? SearchUiState.Form)?.let { formState ->
        Sheet(
            modifierRoot = Modifier.background(AppColors.color20),
            buttonLeft = SearchDefaults.sheetLeftButton(),
            actions = listOf(
                ButtonProperties(
                    text = "Buscar",
                    level = Tier.L1,
                    enabled = formState.isButtonEnabled(),
                    onClick = { viewModel.dispatch(SearchIntent.SearchClicked) }
                ),
                ButtonProperties(
                    text = "Limpiar campos",
                    level = Tier.L3,
                    enabled = formState.isButtonEnabled(),
                    onClick = { viewModel.dispatch(SearchIntent.ClearClicked) }
                )
            ),
            color1 = AppColors.color34,
            elevation = 0.dp,
            onEvent = { SearchMovementDirections.navigateToBack() },
            barColor = AppColors.color21,
            content = {
                FilterForm(formState)
            }
        )
    }
}

/**
 * Lays out the fields in a fixed order inside a padded column on color34. All values come from the
 * one Form state passed in.
 */
@Composable
private fun FilterForm(
    uiState: SearchUiState.Form
) {
    Spacers.spacerHeight(20)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.color34)
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacers.spacerHeight(16)
        MerchantField(uiState = uiState)
        Spacers.spacerHeight(16)
        MovementTypeField(uiState = uiState)
        Spacers.spacerHeight(16)
        // Both inner columns use weight(1f), so they share the width left after the 16dp spacer
        // equally. The left column holds the lower bounds and the right column the upper bounds.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Fecha desde",
                    color = AppColors.color20,
                    style = AppTypography.captionBoldStyle
                )
                Spacers.spacerHeight(8)
                // Index 0 makes DateField read and write the from date; any other index means the
                // to date.
                DateField(index = 0, state = uiState)
                Spacers.spacerHeight(16)
                MinAmountField(uiState = uiState)
            }
            Spacers.spacerWidth(16)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Fecha hasta",
                    color = AppColors.color20,
                    style = AppTypography.captionBoldStyle
                )
                Spacers.spacerHeight(8)
                DateField(index = 1, state = uiState)
                Spacers.spacerHeight(16)
                MaxAmountField(uiState = uiState)
            }
        }
    }
}

/**
 * The dropdown starts at the stored index and reports the chosen position as MovementTypeChanged.
 * That position is later resolved against categories.
 */
@Composable
private fun MovementTypeField(
    viewModel: SearchViewModel = hiltViewModel(),
    uiState: SearchUiState.Form
) {
    Text(
        text = "Tipo de movimiento",
        color = AppColors.color20,
        style = AppTypography.captionBoldStyle
    )
    Spacers.spacerHeight(8)
    SelectDropdown(
        modifierButton = Modifier
            .background(Color.White)
            .shadow(4.dp),
        propertiesMenu = DropdownProperties(
            propertiesButton = SearchDefaults.dropdownButton()
        ),
        options = categories,
        initialIndex = uiState.movementType,
        onItemSelected = {
            viewModel.dispatch(SearchIntent.MovementTypeChanged(it))
        }
    )
}

/**
 * A read-only date field backed by a dialog. Index 0 edits dateFrom and every other value edits
 * dateTo, both in the picker callback and in the displayed text.
 */
@Composable
fun DateField(
    viewModel: SearchViewModel = hiltViewModel(),
    index: Int,
    state: SearchUiState.Form
) {
    val context = LocalContext.current
    val mYear: Int
    val mMonth: Int
    val mDay: Int

    // The current day becomes the dialog's initial selection. The month is zero-based, as both
    // Calendar and DatePickerDialog use it.
    val mCalendar: Calendar = Calendar.getInstance()
    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)
    // Sets the calendar to the current moment again. Its millis become the picker's maxDate below,
    // so no later day can be chosen.
    mCalendar.time = Date()

    val mDatePickerDialog = DatePickerDialog(
        context,
        Constants.datePickerStyle,
        { _: DatePicker, year: Int, month: Int, day: Int ->
            val mCalendar: Calendar = Calendar.getInstance()
            mCalendar.set(year, month, day)
            val selectedDate = mCalendar.time
            if (index == 0) {
                viewModel.dispatch(SearchIntent.DateFromChanged(selectedDate))
            } else {
                viewModel.dispatch(SearchIntent.DateToChanged(selectedDate))
            }
        },
        mYear,
        mMonth,
        mDay
    )

    // Only the last twelve months up to today can be picked
    val minDate: Calendar = Calendar.getInstance()
    // For example, on 15 March this gives 15 March of the previous year, keeping the current time
    // of day.
    minDate.add(Calendar.MONTH, -12)
    mDatePickerDialog.datePicker.minDate = minDate.time.time

    mDatePickerDialog.datePicker.maxDate = mCalendar.timeInMillis

    // The field is passed enabled = false, so its value changes only through the dialog opened by
    // the clickable modifier.
    BasicTextFieldFrame(
        properties = TextFieldProperties(
            text = if (index == 0) {
                state.dateFrom.format(DateFormatPattern.DD_MMM_YYYY)
            } else {
                state.dateTo.format(DateFormatPattern.DD_MMM_YYYY)
            },
            hint = "dd mes aaaa",
            buttonRight = ButtonSlot.IconSlot(
                size = ButtonSize.L,
                icon = DrawableRes2.dateIcon
            ),
            radiusTop = 5.dp,
            radiusBottom = 2.dp,
            colors = FieldColors(containerColor = AppColors.color16)
        ),
        modifier = Modifier
            .clickable {
                // The dialog is rebuilt on each recomposition. The click shows the instance from
                // the latest composition, with its bounds and initial date.
                mDatePickerDialog.show()
            },
        enabled = false
    ) {}
}

/**
 * Each keystroke is sent raw as MinAmountChanged. On any IME action, or when the field loses focus
 * while holding text, the current text is replaced by parseMoney's value as a string, or by an
 * empty string when parsing yields null.
 */
@Composable
private fun MinAmountField(
    viewModel: SearchViewModel = hiltViewModel(),
    uiState: SearchUiState.Form
) {
    Column {
        Text(
            text = "Importe desde",
            color = AppColors.color20,
            style = AppTypography.captionBoldStyle
        )
        Spacers.spacerHeight(8)
        BasicTextFieldFrame(
            properties = TextFieldProperties(
                text = uiState.amountFrom,
                hint = "Ej. 25€",
                buttonRight = ButtonSlot.IconSlot(
                    size = ButtonSize.L
                ),
                radiusTop = 5.dp,
                radiusBottom = 2.dp
            ),
            message = if (uiState.amountFromError) {
                // The error flag comes from the view model. This field only shows or hides the
                // message.
                UiMessage.ErrorMessage("Importe introducido no válido")
            } else {
                UiMessage.HiddenMessage
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onAny = {
                    viewModel.dispatch(SearchIntent.MinAmountChanged(uiState.amountFrom.parseMoney()?.toString() ?: ""))
                }
            ),
            // Normalises the typed amount when the field loses focus
            modifier = Modifier.onFocusChanged {
                // onFocusChanged also fires with the initial unfocused state. The isNotEmpty check
                // keeps an empty field from dispatching at that point or on later blurs.
                if (!it.isFocused && uiState.amountFrom.isNotEmpty()) {
                    // uiState here is the value captured at the last composition, so the
                    // normalised text comes from that state's amountFrom.
                    viewModel.dispatch(SearchIntent.MinAmountChanged(uiState.amountFrom.parseMoney()?.toString() ?: ""))
                }
            },
            onValueChange = {
                viewModel.dispatch(SearchIntent.MinAmountChanged(it.text))
            }
        )
    }
}

/**
 * Works like MinAmountField but for amountTo and MaxAmountChanged. Unlike it, this one has no
 * wrapping Column, so its label and field are placed straight into the caller's column.
 */
@Composable
private fun MaxAmountField(
    viewModel: SearchViewModel = hiltViewModel(),
    uiState: SearchUiState.Form
) {
    Text(
        text = "Importe hasta",
        color = AppColors.color20,
        style = AppTypography.captionBoldStyle
    )
    Spacers.spacerHeight(8)
    BasicTextFieldFrame(
        properties = TextFieldProperties(
            text = uiState.amountTo,
            hint = "Ej. 200€",
            buttonRight = ButtonSlot.IconSlot(
                size = ButtonSize.L
            ),
            radiusTop = 5.dp,
            radiusBottom = 2.dp
        ),
        message = if (uiState.amountToError) {
            UiMessage.ErrorMessage("Importe introducido no válido")
        } else {
            UiMessage.HiddenMessage
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onAny = {
                viewModel.dispatch(SearchIntent.MaxAmountChanged(uiState.amountTo.parseMoney()?.toString() ?: ""))
            }
        ),
        // Normalises the typed amount when the field loses focus
        modifier = Modifier.onFocusChanged {
            // The same guard as the minimum field: an empty upper bound is never normalised on
            // blur.
            if (!it.isFocused && uiState.amountTo.isNotEmpty()) {
                viewModel.dispatch(SearchIntent.MaxAmountChanged(uiState.amountTo.parseMoney()?.toString() ?: ""))
            }
        },
        onValueChange = {
            viewModel.dispatch(SearchIntent.MaxAmountChanged(it.text))
        }
    )
}

/**
 * The merchant text is sent unchanged on every keystroke. The finished result uses it as the
 * commerce value with no parsing.
 */
@Composable
private fun MerchantField(
    viewModel: SearchViewModel = hiltViewModel(),
    uiState: SearchUiState.Form
) {
    Text(
        text = "Comercio o supermercado",
        color = AppColors.color20,
        style = AppTypography.captionBoldStyle
    )
    Spacers.spacerHeight(8)
    BasicTextFieldFrame(
        properties = TextFieldProperties(
            text = uiState.commerceName,
            hint = "Ej. Mercaluna Bohadilla del Monte",
            buttonRight = ButtonSlot.IconSlot(
                size = ButtonSize.L
            ),
            radiusTop = 5.dp,
            radiusBottom = 2.dp
        ),
        onValueChange = {
            viewModel.dispatch(SearchIntent.MerchantChanged(it.text))
        }
    )
}
