package com.ixvonix.lib;

/**
 * The event sink the app uses: each event goes to the app's log with its value and extra data.
 */
public class DefaultEventSink implements EventSink {

    public void sendEvent(String name, long value, Object extra) {
        AppLog.d("EventSink", name + "=" + value + (extra == null ? "" : " " + extra));
    }
}
