/*
 * Holds the single GoogleTracker, created when this holder class first initializes.
 */
package com.mivorio.dev260217.app334291;

final class GoogleTrackerHolder {
    public static final GoogleTracker INSTANCE = new GoogleTracker();
}
