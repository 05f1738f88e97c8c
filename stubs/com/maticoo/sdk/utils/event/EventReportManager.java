// Stand-in for the Maticoo SDK (ad service, not rebuilt; obfuscated member name kept): reports the SDK's events; this one keeps nothing but the last.
package com.maticoo.sdk.utils.event;

public final class EventReportManager {
    public Event lastEvent;

    public static void a(EventReportManager manager, Event event) {
        manager.lastEvent = event;
    }
}
