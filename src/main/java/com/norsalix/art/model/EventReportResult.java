package com.norsalix.art.model;

/**
 * The backend's answer to a report or upload. errorCode 0 means it was taken.
 */
public class EventReportResult {

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "EventReportResult(errorCode=" + errorCode + ", errorMsg=" + errorMsg + ")";
    }
}
