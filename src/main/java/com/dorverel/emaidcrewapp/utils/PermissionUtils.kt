/*
 * Stateless helpers around the fine location permission and device location settings: one pair
 * requests and checks the permission, one reports whether any location provider is on, and two
 * show blocking dialogs that ask the user to turn on location or sync.
 */
package com.dorverel.emaidcrewapp.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorverel.emaidcrewapp.R

/**
 * This just contains helper methods to handle permissions
 */
object PermissionUtils {
    /**
     * Shows the system prompt; the user's answer arrives in the activity's
     * onRequestPermissionsResult carrying the same requestId, so callers match on it.
     */
    fun requestAccessFineLocationPermission(activity: Activity, requestId: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
            requestId
        )
    }

    /**
     * Checks only fine location, so a device that granted just coarse location gets false.
     */
    fun isAccessFineLocationGranted(context: Context): Boolean {
        return ContextCompat
            .checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the device location is on
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider is enough: true when GPS or network location is on, false only when both
        // are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Not cancelable, so back presses and outside taps leave it open; its button sends the user to
     * the system location settings screen.
     */
    fun showGPSNotEnabledDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.enable_gps))
            .setMessage(context.getString(R.string.required_for_this_app))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.enable_now)) { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
    }

    fun showSyncNotEnabledDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.enable_sync))
            .setMessage(context.getString(R.string.required_bookings_sync))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.enable_sync_now)) { _, _ ->
            }.show()
    }
}
