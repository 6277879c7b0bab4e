package app.analytics

/*
    Types of analytics events, each handled differently by the analytics clients.
 */
enum class EventType {

    /*
        This type of events aims to store params that are sent by the caller.
        so its necessary to let the params fulfill.
    */
    PARAMETER,

    /*
        This type of events aims to set the user id.
        eventValue must not be blank.
    */
    USER_ID,

    /*
        This type of events aims to set a user property.
        eventValue must not be blank.
    */
    USER_PROPERTY,

    /*
        This type of events aims to set the screen name.
        eventValue must not be blank.
    */
    SCREEN_NAME,

    /*
        This type of events is tracked as a transversal event.
    */
    TRANSVERSAL,

    /*
        This type of events is tracked as a normal event with eventName and params.
    */
    EVENT

}
