package com.ixvonix.lib;

/**
 * One event by name with an optional detail line: a reported event as the event report viewer lists
 * it, or an event of the event tab that has been loaded, which is loaded again once marked dirty.
 */
public final class EventEntry {
    public final String name;
    public final String detail;
    private boolean dirty;

    public EventEntry(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
