package constants

/** Activity result codes the shop search returns to its callers (distinct from RESULT_OK/RESULT_CANCELED). */
enum class ResultCode(val value: Int) {
    SHOP_CHOSEN_OK(100),
    SHOP_GAS_CHOSEN_OK(101)
}
