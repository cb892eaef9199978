/*
 * Key-value store for the signed-in user's session and app settings, backed by one private
 * SharedPreferences file. with() must run first to bind the file; every property then reads and
 * writes it directly, so values survive restarts and all callers see the same data. clearSession()
 * wipes the file without needing with().
 */
package com.dorverel.emaidcrewapp.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPref {

    /**
     * Keys into the preferences file; renaming one makes values saved under the old key
     * unreachable.
     */
    private const val USER_ID = "userid"
    private const val USER_NAME = "username"
    private const val USER_TYPE = "usertype"
    private const val USER_DETAILS = "userDetails"
    private const val USER_IMAGE = "userimage"
    private const val USER_PHONE = "userphone"
    private const val USER_EMAIL = "useremail"
    private const val COMPANY_NAME = "company_name"
    private const val ADD_LOCATION = "add_location"
    private const val SHOW_OTHER_DATE = "show_other_dates"
    private const val USER_ZONE = "userzone"
    private const val TOKEN = "token"
    private const val FIREBASE_TOKEN = "firebasetoken"
    private const val BASE_URL = "baseurl"
    private const val VIEW_STATUS = "viewstatus"
    private const val LATITUDE = "latitude"
    private const val LONGITUDE = "longitude"
    private const val PUSHID = "pushId"
    private const val PDF_URL = "pdf_url"
    private const val DRIVER_BASED = "driverBased"
    private const val CUSTOMER_SIGN = "customer_sign"
    private const val INVOICE_ID = "invoice_id"
    private const val IS_HIDE = "is_hide"
    private const val IS_MAID_HIDE = "is_maid_hide"
    private const val IS_PAYMENT_HIDE = "is_payment_hide"
    private const val SCREEN_ORIENTATION = "screen_orientation"

    /**
     * File name shared by with() and clearSession(); both must open the same file for clearing to
     * affect what the properties read.
     */
    private const val PREF_NAME = "prefName"
    /**
     * Set only by with(); touching any property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Looks the file up itself, so it works even if with() has not run; clear plus apply removes
     * every key, with reads through the properties seeing defaults at once while the disk write
     * finishes in the background.
     */
    fun clearSession(context: Context) {
        val preferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Uses the application context so this singleton holds no reference to an activity; calling it
     * again just rebinds to the same file.
     */
    fun with(context: Context) {
        sharedPreferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Nullable string properties return getString as is, falling back to an empty string when the
     * key is absent.
     */
    var user_details: String?
        get() = sharedPreferences.getString(USER_DETAILS, "")
        set(value) {
            sharedPreferences.edit().putString(USER_DETAILS, value).apply()
        }


    /**
     * Defaults to 0 when never written, which callers cannot tell apart from a stored 0.
     */
    var user_id: Int
        get() = sharedPreferences.getInt(USER_ID, 0)
        set(value) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after a set sees the new value.
            sharedPreferences.edit().putInt(USER_ID, value).apply()
        }

    var user_name: String?
        get() = sharedPreferences.getString(USER_NAME, "")
        set(value) {
            sharedPreferences.edit().putString(USER_NAME, value).apply()
        }

    var user_type: String?
        get() = sharedPreferences.getString(USER_TYPE, "")
        set(value) {
            sharedPreferences.edit().putString(USER_TYPE, value).apply()
        }

    var token: String?
        get() = sharedPreferences.getString(TOKEN, "")
        set(value) {
            sharedPreferences.edit().putString(TOKEN, value).apply()
        }

    var image: String?
        get() = sharedPreferences.getString(USER_IMAGE, "")
        set(value) {
            sharedPreferences.edit().putString(USER_IMAGE, value).apply()
        }

    var phone: String?
        get() = sharedPreferences.getString(USER_PHONE, "")
        set(value) {
            sharedPreferences.edit().putString(USER_PHONE, value).apply()
        }

    var email: String?
        get() = sharedPreferences.getString(USER_EMAIL, "")
        set(value) {
            sharedPreferences.edit().putString(USER_EMAIL, value).apply()
        }

    /**
     * Coordinates are stored as strings, empty when none is saved, so numeric use needs parsing.
     */
    var latitude: String?
        get() = sharedPreferences.getString(LATITUDE, "")
        set(value) {
            sharedPreferences.edit().putString(LATITUDE, value).apply()
        }

    var longitude: String?
        get() = sharedPreferences.getString(LONGITUDE, "")
        set(value) {
            sharedPreferences.edit().putString(LONGITUDE, value).apply()
        }

    var firebasetoken: String?
        get() = sharedPreferences.getString(FIREBASE_TOKEN, "")
        set(value) {
            sharedPreferences.edit().putString(FIREBASE_TOKEN, value).apply()
        }

    /**
     * toString() turns the platform String? into a non-null String; a missing key yields an empty
     * string.
     */
    var baseurl: String
        get() = sharedPreferences.getString(BASE_URL, "").toString()
        set(value) {
            sharedPreferences.edit().putString(BASE_URL, value).apply()
        }

    var is_driver_based: String
        get() = sharedPreferences.getString(DRIVER_BASED, "").toString()
        set(value) {
            sharedPreferences.edit().putString(DRIVER_BASED, value).apply()
        }

    /**
     * Defaults to false when never written.
     */
    var customer_sign: Boolean
        get() = sharedPreferences.getBoolean(CUSTOMER_SIGN, false)
        set(value) {
            sharedPreferences.edit().putBoolean(CUSTOMER_SIGN, value).apply()
        }

    var invoice_id: String
        get() = sharedPreferences.getString(INVOICE_ID, "").toString()
        set(value) {
            sharedPreferences.edit().putString(INVOICE_ID, value).apply()
        }

    /**
     * Flag-like values such as this are strings, not booleans, so callers compare text; unset
     * reads as an empty string.
     */
    var is_hide: String
        get() = sharedPreferences.getString(IS_HIDE, "").toString()
        set(value) {
            sharedPreferences.edit().putString(IS_HIDE, value).apply()
        }

    /**
     * Like user_id, reads 0 when no push id has been stored.
     */
    var push_id: Int
        get() = sharedPreferences.getInt(PUSHID, 0)
        set(value) {
            sharedPreferences.edit().putInt(PUSHID, value).apply()
        }

    var show_other_dates: String
        get() = sharedPreferences.getString(SHOW_OTHER_DATE, "").toString()
        set(value) {
            sharedPreferences.edit().putString(SHOW_OTHER_DATE, value).apply()
        }

    var is_maid_hide: String
        get() = sharedPreferences.getString(IS_MAID_HIDE, "").toString()
        set(value) {
            sharedPreferences.edit().putString(IS_MAID_HIDE, value).apply()
        }

    var is_payment_hide: String
        get() = sharedPreferences.getString(IS_PAYMENT_HIDE, "").toString()
        set(value) {
            sharedPreferences.edit().putString(IS_PAYMENT_HIDE, value).apply()
        }

    var pdfUrl: String
        get() = sharedPreferences.getString(PDF_URL, "").toString()
        set(value) {
            sharedPreferences.edit().putString(PDF_URL, value).apply()
        }

    var user_zone: String
        get() = sharedPreferences.getString(USER_ZONE, "").toString()
        set(value) {
            sharedPreferences.edit().putString(USER_ZONE, value).apply()
        }

    var screen_orientation: String
        get() = sharedPreferences.getString(SCREEN_ORIENTATION, "").toString()
        set(value) {
            sharedPreferences.edit().putString(SCREEN_ORIENTATION, value).apply()
        }

    /**
     * Empty string, not null, when never set, even though the type allows null.
     */
    var company_name: String?
        get() = sharedPreferences.getString(COMPANY_NAME, "")
        set(value) {
            sharedPreferences.edit().putString(COMPANY_NAME, value).apply()
        }

    var add_location: String?
        get() = sharedPreferences.getString(ADD_LOCATION, "")
        set(value) {
            sharedPreferences.edit().putString(ADD_LOCATION, value).apply()
        }
}
