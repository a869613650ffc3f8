/*
 * Gets the device location from the Play services fused provider when it is available, or else
 * from the platform LocationManager. Progress and results go to a LocationCallback, and each
 * non-null fix is also pushed to LiveLocation. getUserLocation gives a one-time answer from the
 * cached location, while the start methods register listeners. A missing permission with an
 * activity given starts a request whose code (1997, 1998 or 1999) onRequestPermissionsResult maps
 * back to the method that asked. The shared requestingUpdates flag decides whether each listener
 * removes itself after its first fix.
 */
package com.zenvetor.hqcore.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.zenvetor.hqcore.common.Logger

/**
 * No method here stops updates; listeners are removed only by their own self-removal while
 * requestingUpdates is true.
 */
class CoreLocationService(
		val context: Context,
		val callback: LocationCallback
) {
	/**
	 * When true, both listeners unregister after their first delivered fix. startLocationUpdates
	 * and the getUserLocation fallback set it, and startLocationUpdatesAfterSettings clears it so
	 * fixes keep coming.
	 */
	private var requestingUpdates = false
	/**
	 * Distance threshold in meters for LocationManager registrations, converted to Float at each
	 * call.
	 */
	private val minDistance = 10L
	/**
	 * 1000 * 60 * 1 = 60000 ms, one minute, used as the fused request interval and as the
	 * LocationManager minimum time.
	 */
	private val minTimeMs = (1000 * 60 * 1).toLong()
	private var fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
	/**
	 * setWaitForAccurateLocation(false) lets the first fix be delivered without waiting for a
	 * high-accuracy one.
	 */
	private val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, minTimeMs)
			.setWaitForAccurateLocation(false)
			.build()

	/**
	 * Registered with every enabled platform provider, so a fix from any of them reports
	 * foundLocation.
	 */
	private var locationListener: LocationListener = object : LocationListener {
		override fun onLocationChanged(location: Location) {
			callback.onStateChanged(LocationState.foundLocation)
			callback.onLocationFound(location)

			LiveLocation.getInstance()?.updateLocation(location)

			// removeUpdates(this) drops the listener from all providers at once, so with the flag
			// set only the first fix from whichever provider answers is delivered.
			if (requestingUpdates) {
				val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
				locationManager?.removeUpdates(this)
			}
		}

		// Provider status and enable or disable events are ignored and never change the reported
		// state.
		override fun onStatusChanged(provider: String, status: Int, extras: Bundle) = Unit
		override fun onProviderEnabled(provider: String) = Unit
		override fun onProviderDisabled(provider: String) = Unit
	}

	/**
	 * Fused counterpart of locationListener, registered on the main looper by both start methods.
	 */
	private val fusedCallback = object : com.google.android.gms.location.LocationCallback() {
		override fun onLocationAvailability(availability: LocationAvailability) {
			super.onLocationAvailability(availability)
			// Availability changes are only logged and never reach the callback.
			Logger.logInfo("CoreLocationService -> onLocationAvailability -> isLocationAvailable=${availability.isLocationAvailable}")
		}

		override fun onLocationResult(locationResult: LocationResult) {
			// lastLocation is nullable; a null is still reported with foundLocation and forwarded
			// as is, but only a non-null fix reaches LiveLocation.
			val location = locationResult.lastLocation

			callback.onStateChanged(LocationState.foundLocation)
			callback.onLocationFound(location)

			location?.apply {
				LiveLocation.getInstance()?.updateLocation(this)
			}

			// Same one-shot rule as the platform listener: with the flag set, the fused
			// registration ends after this result.
			if (requestingUpdates) fusedClient.removeLocationUpdates(this)
		}
	}

	companion object {
		/**
		 * Equivalent to calling the constructor directly.
		 */
		fun create(context: Context, callback: LocationCallback): CoreLocationService {
			return CoreLocationService(context, callback)
		}

		private fun handleSettingsResult(activity: AppCompatActivity, task: Task<LocationSettingsResponse>) {
			try {
				// getResult throws the ApiException when the settings check failed; a satisfied
				// check returns quietly.
				task.getResult(ApiException::class.java)
			} catch (exception: ApiException) {
				when (exception.statusCode) {
					// Only the resolvable case is acted on; any other status is dropped without
					// telling the callback.
					LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
						try {
							// A failed cast or intent send is swallowed, so no dialog appears and
							// the callback hears nothing.
							val resolvableApiException = exception as ResolvableApiException
							// The dialog's outcome returns to the activity with code 1999, the
							// same code startLocationUpdatesAfterSettings uses for its permission
							// request.
							resolvableApiException.startResolutionForResult(activity, 1999)
						} catch (e: IntentSender.SendIntentException) {
						} catch (e: ClassCastException) {
						}
					}
				}
			}
		}

		/**
		 * Used only for failures of the fused last-location lookup.
		 */
		private fun logLocationError(exception: Exception) {
			Logger.logError("CoreLocationService -> getUserLocation -> Error={${exception.message}}")
		}
	}

	/**
	 * Prepare GPS and request permissions
	 */
	fun requestLocation(activity: AppCompatActivity) {
		getUserLocation(activity)
	}

	/**
	 * Without an activity a missing permission cannot be requested, so the callback gets
	 * noLocationPermission instead.
	 */
	fun requestLocationWithoutActivity() {
		getUserLocation()
	}

	/**
	 * The check uses the same request as the updates and completes asynchronously in
	 * handleSettingsResult, so this returns before any dialog appears.
	 */
	fun checkLocationSettings(activity: AppCompatActivity) {
		val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest)
				.setAlwaysShow(true)
		val task: Task<LocationSettingsResponse> = LocationServices
				.getSettingsClient(activity)
				.checkLocationSettings(builder.build())
		task.addOnCompleteListener { t: Task<LocationSettingsResponse> -> handleSettingsResult(activity, t) }
	}

	/**
	 * States go findingLocation, then foundLocation or noLocationFound; noLocationPermission is
	 * reported when access is missing and no activity is given.
	 */
	fun getUserLocation(activity: AppCompatActivity? = null) {
		if (hasLocationPermission()) {
			callback.onStateChanged(LocationState.findingLocation)

			if (isPlayServicesAvailable(context)) {
				// The failure listener only logs, so on failure the state stays findingLocation
				// and onLocationFound is never called.
				fusedClient.lastLocation
						.addOnFailureListener { logLocationError(it) }
						.addOnSuccessListener { location->
							location?.apply {
								LiveLocation.getInstance()?.updateLocation(this)
							}

							Logger.logDebug("CoreLocationService -> getUserLocation -> Result=$location")
							// A null cached fix, for example 0 providers with a stored location,
							// reports noLocationFound and still passes null on.
							callback.onStateChanged(if (location != null) LocationState.foundLocation else LocationState.noLocationFound)
							callback.onLocationFound(location)
						}
			} else {
				// Besides returning the manager, this registers locationListener, so one fresh fix
				// arrives after the last-known value below before the listener removes itself.
				requestingUpdates = true
				val locationManager = startLocationManagerUpdates()

				if (locationManager == null) {
					// A null manager (service or permission missing, or no provider enabled) is
					// reported as noLocationPermission, and requestingUpdates stays true.
					callback.onStateChanged(LocationState.noLocationPermission)
					return
				}

				// Preference order is network, then GPS, then passive; each provider is read once
				// for the null test and again for the value.
				var location: Location? = if (locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
					locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
				} else if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
					locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
				} else if (locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null) {
					locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
				} else {
					null
				}

				location?.apply {
					LiveLocation.getInstance()?.updateLocation(this)
				}

				callback.onStateChanged(if (location != null) LocationState.foundLocation else LocationState.noLocationFound)
				callback.onLocationFound(location)
			}
		} else {
			// Code 1998 makes onRequestPermissionsResult retry this method without an activity
			// once granted.
			if (activity != null) requestPermissionsFor(activity, 1998)
			else callback.onStateChanged(LocationState.noLocationPermission)
		}
	}

	fun isPlayServicesAvailable(context: Context?): Boolean {
		// context!! throws NullPointerException for a null argument; any result other than SUCCESS
		// selects the platform fallback.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context!!) == ConnectionResult.SUCCESS
	}

	/**
	 * Start updating location. If already location permission granted, updates start immediately.
	 * Otherwise, permission request will be made first, then updates will start.
	 */
	fun startLocationUpdates(activity: AppCompatActivity? = null) {
		if (hasLocationPermission()) {
			// Set before registering, so the first fix ends the registration in either listener.
			requestingUpdates = true
			// The settings check runs only with an activity and proceeds alongside the
			// registration below, not before it.
			if (activity != null) checkLocationSettings(activity)

			callback.onStateChanged(LocationState.findingLocation)

			if (isPlayServicesAvailable(context)) {
				fusedClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper())
			} else {
				// The return value is ignored; with no provider enabled nothing is registered and
				// the state stays findingLocation.
				startLocationManagerUpdates()
			}
		} else {
			// Code 1997 retries startLocationUpdates without an activity, so the settings check is
			// skipped on that retry.
			if (activity != null) requestPermissionsFor(activity, 1997)
			else callback.onStateChanged(LocationState.noLocationPermission)
		}
	}

	/**
	 * Check that both fine and coarse location permissions are granted to this app.
	 */
	fun hasLocationPermission(): Boolean {
		// Both must be granted; a coarse-only grant counts as no permission.
		return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
				PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
				PackageManager.PERMISSION_GRANTED
	}

	/**
	 * requestCode decides which method onRequestPermissionsResult resumes.
	 */
	fun requestPermissionsFor(activity: AppCompatActivity, requestCode: Int) {
		ActivityCompat.requestPermissions(
				activity,
				arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
				requestCode
		)
	}

	/**
	 * Call this with [requestCode] as the first parameter of the callback of [ActivityCompat.requestPermissions]
	 * for this function to work properly.
	 * @see AppCompatActivity.onRequestPermissionsResult
	 *
	 * NOTE: this function assumes that all requested permissions by the activity has the same
	 * meaning to the caller and only one request is waited for at a time, so that calling this once
	 * is enough though multiple permissions were requested.
	 * All upcoming calls with other [requestCode]s will cause the function to return.
	 */
	fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		Logger.logDebug("requestCode=$requestCode, grantResults=$grantResults")

		// Unknown codes do nothing. Only grantResults[0] is tested, so the coarse result is
		// ignored, and an empty array counts as denial.
		when (requestCode) {
			1997 -> {
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) startLocationUpdates()
				else callback.onStateChanged(LocationState.noLocationPermission)
			}
			1999 -> {
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) startLocationUpdatesAfterSettings()
				else callback.onStateChanged(LocationState.noLocationPermission)
			}
			1998 -> {
				if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) getUserLocation()
				else callback.onStateChanged(LocationState.noLocationPermission)
			}
		}
	}

	fun startLocationUpdatesAfterSettings(activity: AppCompatActivity? = null) {
		// Clearing the shared flag also keeps alive any listener registered earlier by this
		// instance.
		requestingUpdates = false

		// Unlike startLocationUpdates, this never reports findingLocation.
		if (hasLocationPermission()) {
			if (activity != null) checkLocationSettings(activity)

			if (isPlayServicesAvailable(context)) fusedClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper())
			else startLocationManagerUpdates()
		} else {
			// Code 1999 is shared with the settings dialog started in handleSettingsResult.
			if (activity != null) requestPermissionsFor(activity, 1999)
			else callback.onStateChanged(LocationState.noLocationPermission)
		}
	}

	/**
	 * The suppression relies on the hasLocationPermission check just below.
	 */
	@SuppressLint("MissingPermission")
	fun startLocationManagerUpdates(): LocationManager? {
		if (hasLocationPermission()) {
			val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
			val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
			val isPassiveEnabled = locationManager?.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) ?: false
			val isNetworkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

			// With no enabled provider nothing is registered; getUserLocation reports that null as
			// noLocationPermission.
			if (!gpsEnabled && !isNetworkEnabled && !isPassiveEnabled) return null

			// The same listener is registered once per enabled provider, so up to 3 sources feed
			// it until removeUpdates runs.
			if (isNetworkEnabled) locationManager?.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, minTimeMs, minDistance.toFloat(), locationListener
			)
			if (gpsEnabled) locationManager?.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, minTimeMs, minDistance.toFloat(), locationListener
			)
			if (isPassiveEnabled) locationManager?.requestLocationUpdates(
					LocationManager.PASSIVE_PROVIDER, minTimeMs, minDistance.toFloat(), locationListener
			)
			return locationManager
		}
		return null
	}
}
