/*
 * Gson fills this Serializable holder from a reply's "status" and "pdfurl" keys, leaving missing
 * keys null.
 */
package com.dorverel.emaidcrewapp.model.response.PdfUrl

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponsePdfUrl (

    @SerializedName("status") val status : String? = null,
    @SerializedName("pdfurl") val pdfurl : String? = null
) : Serializable
