/*
 * An EventDispatcher.Listener that overrides nothing and adds no behaviour.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.EventDispatcher

class NoopListener : EventDispatcher.Listener
