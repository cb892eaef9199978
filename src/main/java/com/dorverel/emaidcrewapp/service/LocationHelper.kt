/*
 * Subscribes one LocationListener to each available provider, GPS and network, and forwards every
 * fix to a MyLocationListener. The caller gets that listener back and must pass it to
 * removeUpdates to stop updates, since nothing here unregisters it.
 */
package com.dorverel.emaidcrewapp.service

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

/**
 * Requests updates from the GPS and network providers and hands every fix to the listener.
 */
class LocationHelper {

    /**
     * Because the permission lint is suppressed, the caller must already hold location permission;
     * without it, requestLocationUpdates throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun startListeningUserLocation(context: Context, myListener: MyLocationListener): LocationListener {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                myListener.onLocationChanged(location)
            }
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            // A provider the device lacks is skipped, because requesting an unknown provider
            // throws IllegalArgumentException.
            if (locationManager.allProviders.contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener)
            }
        }
        return locationListener
    }

    companion object {
        private const val MIN_TIME_MS = 5000L
        private const val MIN_DISTANCE_M = 0f
    }
}
