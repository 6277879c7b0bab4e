package app.mapper2

import app.card2.CreditProgrammingInfo
import app.banking.model.ProgrammingInfo
import app.convert.orFalse

/**
 * Mapper from response into an specific model
 */
fun mapFlags(response: ProgrammingInfo?): CreditProgrammingInfo = CreditProgrammingInfo(
    PreferenceEnabledProgrammation = response?.programmingReceiptsAllowed.orFalse(),
    PurchasePreferenceEnabled = response?.purchase?.enabled.orFalse(),
    purchaseValue = response?.purchase?.amount.orEmpty(),
    preferenceMinimumValue = response?.purchase?.minValue.orEmpty(),
    preferenceMaxValue = response?.purchase?.maxValue.orEmpty(),
    isItWithdrawPreferredValue = response?.purchase?.withdrawal.orFalse()
)
