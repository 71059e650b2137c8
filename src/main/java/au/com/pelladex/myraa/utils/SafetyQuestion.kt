/*
 * Gson-mapped title and question text, Serializable so it can be put in a Bundle or Intent extra.
 */
package au.com.pelladex.myraa.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SafetyQuestion(
	@SerializedName("title") val title: String,
	@SerializedName("question") val question: String
) : Serializable
