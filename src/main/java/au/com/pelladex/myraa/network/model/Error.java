/*
 * Wraps a server error body whose JSON nests the details under an "error" key. A caller reads
 * getError().getMessage(), and getError() may be null.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

/**
 * An error returned by the server.
 */
@ApiModel(description = "")
public class Error {
    /**
     * Null when the body has no "error" key or setError(null) was called.
     */
    @SerializedName("error")
    private ErrorError error = null;

    /**
     * The error.
     */
    @ApiModelProperty(value = "")
    public ErrorError getError() {
        return error;
    }

    public void setError(ErrorError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "class Error {\n" +
                "    error: " + StringUtil.toIndentedString(error) + "\n" +
                "}";
    }
}
