// Stand-in for the Fetch2 download library (not served by the registry): one download.
package com.tonyodev.fetch2;

public interface Download {
}
