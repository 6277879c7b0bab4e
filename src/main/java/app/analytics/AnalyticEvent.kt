package app.analytics

/**
 * Represents an analytics event.
 *
 */
class AnalyticEvent private constructor(
    val eventName: String, // Main Key for the event to track
    val eventValue: String,
    val eventType: EventType,
    val eventDetail: String, // Useful when the event value carries no meaning on its own, for example: Login with google
    val params: Map<String, String>?,
) {

    /**
     * Builder class for constructing AnalyticEvent instances.
     */
    class Builder {
        /**
         * Every field has a default, so build succeeds on an empty builder only if the event type
         * is changed from PARAMETER.
         */
        private var eventName: String = ""
        private var eventValue: String = ""
        /**
         * PARAMETER is the default type, so a builder with no params set fails build unless
         * another type is chosen.
         */
        private var eventType: EventType = EventType.PARAMETER
        private var eventDetail: String = ""
        /**
         * Stays null unless setParams is called; PARAMETER events reject both null and an empty
         * map.
         */
        private var params: Map<String, String>? = null

        /**
         * Sets the detail for the analytics event.
         * get more details in eventType section
         *
         * @param eventDetail The detail to set.
         * @return The current Builder object.
         */
        fun setEventDetail(eventDetail: String): Builder {
            this.eventDetail = eventDetail
            return this
        }

        /**
         * Sets the event name for the analytics event.
         * get more details in eventType section below
         *
         * @param eventName The name to set.
         * @return The current Builder object.
         */
        fun setEventName(eventName: String): Builder {
            this.eventName = eventName
            return this
        }

        /**
         * get more details in EventType section
         * Sets the eventType for the analytics event.
         *
         * @param eventType The event type set parameter as default type.
         * @return The current Builder object.
         */
        fun setEventType(eventType: EventType): Builder {
            this.eventType = eventType
            return this
        }


        /**
         * Sets the event value for the analytics event.
         * eventValue cant null neither be empty when eventType (USER_ID,USER_PROPERTY or SCREEN_NAME) .
         * get more details in eventType section
         *
         * @param eventValue The event value to set.
         * @return The current Builder object.
         */
        fun setEventValue(eventValue: String): Builder {
            this.eventValue = eventValue
            return this
        }


        /**
         * Sets the Map of parameters for the analytics event.
         * for any event type you can set the params to send them with event.
         *
         * @param params The Map of parameters to set.
         * @return The current Builder object.
         */
        fun setParams(params: Map<String, String>): Builder {
            // The map is stored as given, not copied, so later changes by the caller show up in
            // the built event.
            this.params = params
            return this
        }

        /**
         * Builds and returns the AnalyticEvent instance based on the provided parameters.
         *
         * @throws Exception if the parameters are not valid.
         * @return A new AnalyticEvent instance.
         */
        fun build(): AnalyticEvent {

            // Only PARAMETER requires params; all other types may carry null params.
            if (eventType == EventType.PARAMETER && (params == null || params!!.isEmpty()))
                throw Exception("params can not be null or empty when eventType is C4EventType.PARAMETER")
            // USER_ID, SCREEN_NAME and USER_PROPERTY need a non-blank value; "  " counts as blank
            // and is rejected. TRANSVERSAL and EVENT accept an empty value.
            if ((eventType == EventType.USER_ID && eventValue.isBlank()) || (eventType == EventType.SCREEN_NAME && eventValue.isBlank()) || (eventType == EventType.USER_PROPERTY && eventValue.isBlank()))
                throw Exception("eventValue can not be null or empty when eventType is C4EventType.USER_ID or C4EventType.SCREEN_NAME ")
            return AnalyticEvent(
                eventName = eventName,
                eventValue = eventValue,
                eventType = eventType,
                eventDetail = eventDetail,
                params = params
            )
        }
    }
}
