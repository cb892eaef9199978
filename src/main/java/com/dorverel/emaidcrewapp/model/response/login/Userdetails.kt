/*
 * The signed-in user's profile, including the token, as Gson reads it from the login reply's
 * userdetails object. Every field is nullable, so a missing key leaves null instead of failing the
 * parse.
 */
package com.dorverel.emaidcrewapp.model.response.login

import com.google.gson.annotations.SerializedName

data class Userdetails(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("token")
    val token: String? = null,

    @field:SerializedName("phone")
    val phone: String? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("zone_name")
    val zone_name: String? = null,

    @field:SerializedName("image")
    val image: String? = null
)
