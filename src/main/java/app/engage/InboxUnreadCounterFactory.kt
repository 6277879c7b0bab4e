package app.engage

fun createInboxUnreadCounter(): InboxUnreadCounter {
    return InboxUnreadCounter()
}
