/*
 * Holds the inner object of an Error body. Its one field is the text under the "message" key and
 * is null when that key is absent.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

/**
 * The details of an error.
 */
@ApiModel(description = "")
public class ErrorError {
    /**
     * There is no default text, so anything shown to a member needs a fallback when this is null.
     */
    @SerializedName("message")
    private String message = null;

    /**
     * A message describing the error.
     */
    @ApiModelProperty(value = "")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "class ErrorError {\n" +
                "    message: " + StringUtil.toIndentedString(message) + "\n" +
                "}";
    }
}
