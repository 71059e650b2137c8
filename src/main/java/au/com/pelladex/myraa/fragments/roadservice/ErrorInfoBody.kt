/*
 * Gson model that maps the JSON field "ErrorInfo" to errorInfo.
 */
package au.com.pelladex.myraa.fragments.roadservice

import com.google.gson.annotations.SerializedName

data class ErrorInfoBody(
    @SerializedName("ErrorInfo") val errorInfo: String
)
