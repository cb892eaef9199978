/*
 * Single-method callback that LocationService implements and passes to LocationHelper to receive
 * location fixes.
 */
package com.dorverel.emaidcrewapp.service

import android.location.Location

interface MyLocationListener {
    fun onLocationChanged(location: Location)
}
