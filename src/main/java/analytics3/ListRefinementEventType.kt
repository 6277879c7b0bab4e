package analytics3

/**
 * The "my lists" screens a user-lists event reports (AnalyticsTracker.sendUserListsEvent).
 */
enum class ListRefinementEventType {
    MY_LIST_PRODUCTS,
    REPEAT_ORDER,
    REPEAT_ORDER_DETAIL,
    MY_LISTS,
    MY_LIST_DETAIL,
}
