package app.mapper2

import app.card2.CreditProgramingInfo
import app.banking.model.ProgrammingInfo
import app.convert.orFalse

/**
 * Mapper from response into an specific model
 */
fun mapFlags(response: ProgrammingInfo?): CreditProgramingInfo = CreditProgramingInfo(
    isProgrammingReceiptsAllowed = response?.programmingReceiptsAllowed.orFalse(),
    isEnable = response?.purchase?.enabled.orFalse(),
    purchaseAmount = response?.purchase?.amount.orEmpty(),
    minValue = response?.purchase?.minValue.orEmpty(),
    maxValue = response?.purchase?.maxValue.orEmpty(),
    isWithdrawalEnable = response?.purchase?.withdrawal.orFalse()
)
