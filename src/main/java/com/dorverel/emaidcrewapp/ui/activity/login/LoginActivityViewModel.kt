/*
 * Logs a crew user in and prepares their local data. doLogin calls the login endpoint, stores the
 * returned user details in SharedPref and saves the profile image when one is given. It then calls
 * fetDatFromServer, which requests that day's bookings using the stored id, type and token and
 * hands the schedule to BookingsRepository. The UI hears the outcome only through loginStatus: the
 * bookings status on success, the server message on a rejected login, or "Something went wrong"
 * for any exception.
 */
package com.dorverel.emaidcrewapp.ui.activity.login

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.bookings.ScheduleItem
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = SharedPref
    private val _loginStatus = MutableLiveData<String>()
    val loginStatus: LiveData<String> get() = _loginStatus
    /**
     * prefs is given the application here, before any method reads or writes its fields.
     */
    init {
        prefs.with(application)
    }
    fun doLogin(
        context: Context, username: String, password: String,
        type: String, currentDate: String, firebasetoken: String?
    ) {
        // Running on the Main dispatcher lets the later assignments to _loginStatus.value run
        // directly, since LiveData.value must be set on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response =
                    ApiClient.retrofit.Login(
                        username,
                        password,
                        type,
                        currentDate,
                        firebasetoken.toString()
                    )
                // Every user field is written before the bookings request because fetDatFromServer
                // reads user_id, user_type and token back from prefs. A null userdetails or id
                // fails the !! and ends in the generic failure message.
                if (response.status == "success") {
                    prefs.user_details = Gson().toJson(response.userdetails)
                    prefs.user_id = response.userdetails?.id!!
                    prefs.user_name = response.userdetails.name
                    prefs.user_type = type
                    prefs.token = response.userdetails.token
                    prefs.phone = response.userdetails.phone
                    prefs.email = response.userdetails.email
                    prefs.user_zone = response.userdetails.zone_name.toString()

                    Log.d("Zone", "doLogin: ${response.userdetails.zone_name}")
                    Log.d("login ", "doLogin: $response")

                    // A null image fails the !! and becomes the generic failure. An empty string
                    // clears any previously stored image path.
                    if (response.userdetails.image!!.isNotEmpty())
                    {
                        val url = java.net.URL(response.userdetails.image)
                        // async without a dispatcher runs on Dispatchers.Default, so the blocking
                        // download stays off the main thread. A null bitmap leaves prefs.image as
                        // it was.
                        val image = GlobalScope.async { url.toBitmap() }.await()
                        if (image != null) {
                            prefs.image = image.saveToInternalStorage(context).toString()
                        }
                    }else
                    {
                        prefs.image = ""
                    }
                    fetDatFromServer(context, currentDate)
                }
                else {
                    // A null message fails the !! and is reported as "Something went wrong"
                    // instead.
                    val message = response.message!!
                    _loginStatus.value = message
                }
            } catch (e: Exception) {
                _loginStatus.value = "Something went wrong"
            }
        }
    }
    /**
     * The success status is posted only after insertToDb returns, so an observer seeing it can
     * expect the schedule to be stored. Because this sets _loginStatus.value, it must be called
     * from a main-thread coroutine, as doLogin does.
     */
    suspend fun fetDatFromServer(
        context: Context,
        currentDate: String
    ) {
        try {
            val response = ApiClient.retrofit.getBookings(
                prefs.user_id.toString(),
                prefs.user_type.toString(),
                currentDate,
                prefs.token.toString()
            )
            Log.d(
                "---------------",
                "getBookings: $response"
            )
            if (response.status != "success") {
                _loginStatus.value = "Something went wrong"
                return
            }
            Log.d(
                "CHECK #1",
                "fetDatFromServer: ${response.schedule}"
            )
            response.let {scheduleListResponse->
                val scheduleItems = scheduleListResponse.schedule
                // A missing schedule fails the !! and is caught below as a failure.
                insertToDb(context,scheduleItems!!)
            }
            _loginStatus.value = response.status
        } catch (e: Exception) {
            Log.d("CHECK #2", "fetDatFromServer: ${e.message}")
            _loginStatus.value = "Something went wrong"
        }
    }

      @Throws(MalformedURLException::class)
      private suspend fun insertToDb(context: Context, scheduleItems: List<ScheduleItem>) {
        BookingsRepository.insertData(context,scheduleItems)
    }

    fun URL.toBitmap(): Bitmap?{
        return try {
            // `decodeStream` gives null for data it cannot decode. I/O failures are also mapped to
            // null. The stream is closed once decoded.
            openStream().use { BitmapFactory.decodeStream(it) }
        }catch (e: IOException){
            null
        }
    }
    /**
     * Each call writes a new UUID-named JPEG into the app-private "images" directory, so earlier
     * files are never overwritten.
     */
    fun Bitmap.saveToInternalStorage(context: Context):Uri?{
        val wrapper = ContextWrapper(context)

        // Initializing a new file
        // The bellow line return a directory in internal storage
        var file = wrapper.getDir("images", Context.MODE_PRIVATE)


        // Create a file to save the image
        file = File(file, "${UUID.randomUUID()}.jpg")

        // The absolute file path is returned as a Uri. An IOException while writing yields null.
        return try {
            // Get the file output stream
            val stream: OutputStream = FileOutputStream(file)

            // Compress bitmap
            compress(Bitmap.CompressFormat.JPEG, 100, stream)

            // Flush the stream
            stream.flush()

            // Close stream
            stream.close()

            // Return the saved image uri
            Uri.parse(file.absolutePath)
        }catch (e: IOException){ // Catch the exception
            e.printStackTrace()
            null
        }
    }
}
