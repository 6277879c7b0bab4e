package zensatec

import app.cheque2.RewardStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The shop's triple cards block (savings cheque, coupons, brochures) of the mall on screen.
 * [ZensaTecRepository] tells it each time another mall is shown, so the block is loaded again for
 * that mall.
 */
class TripleCardsShopRepository {

    private val mallsShown = MutableStateFlow(0)

    /** Counts the malls shown so far; a new value means the block belongs to another mall. */
    val mallChanges: StateFlow<Int> = mallsShown.asStateFlow()

    fun onMallShown() {
        mallsShown.update { it + 1 }
    }

    private val savedRewardStatus = MutableStateFlow<RewardStatus?>(null)

    /** The savings cheque's state the home last resolved, for the block's cheque card. */
    val rewardStatus: StateFlow<RewardStatus?> = savedRewardStatus.asStateFlow()

    fun saveRewardStatus(status: RewardStatus) {
        savedRewardStatus.value = status
    }
}
