package com.ixvonix.lib;

/**
 * One reported event as the event report viewer lists it: its name and an optional detail line.
 */
public final class EventEntry {
    public final String name;
    public final String detail;

    public EventEntry(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }
}
