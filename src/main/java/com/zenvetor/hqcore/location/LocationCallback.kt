/*
 * Receives state changes, optional by default, and found locations, which may be null.
 */
package com.zenvetor.hqcore.location

import android.location.Location

interface LocationCallback {
	fun onStateChanged(state: LocationState) = Unit
	fun onLocationFound(location: Location?)
}
