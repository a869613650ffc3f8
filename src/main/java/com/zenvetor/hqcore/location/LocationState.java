/*
 * Enumerates four location states, from a missing permission to found or not found.
 */
package com.zenvetor.hqcore.location;

public enum LocationState {
    noLocationPermission,
    findingLocation,
    foundLocation,
    noLocationFound
}
