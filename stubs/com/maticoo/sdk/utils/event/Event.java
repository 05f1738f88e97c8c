// Stand-in for the Maticoo SDK (ad service, not rebuilt): one event the SDK reports.
package com.maticoo.sdk.utils.event;

public final class Event {
}
