package com.ixvonix.lib;

public interface EventSink {

    /**
     * Forwards an event to the implementation with no extra data.
     */
    final class EventSinkHelper {
        /**
         * impl must be a DefaultEventSink, or the cast fails. Null is passed as the extra data.
         */
        public static void sendEvent(
                EventSink impl,
                String name,
                long value
        ) {
            ((DefaultEventSink) impl).sendEvent(name, value, null);
        }
    }
}
