/*
 * Extends Error, whose getError and setError it overrides, adding a list of invalid field names
 * read from the "detailsState" key. The overriding accessors use the error field declared here,
 * and toString prints super.toString() before both local fields.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The error to capture when the member details are invalid.
 */
@ApiModel(description = "")
public class MemberRegisterError extends Error {
    /**
     * Starts as an empty list, so a payload without "detailsState" still gives getDetails a
     * non-null list; setDetails keeps the caller's list itself.
     */
    @SerializedName("detailsState")
    private List<String> details = new ArrayList<>();
    @SerializedName("error")
    private ErrorError error = null;

    /**
     * An array of invalid fields
     */
    @ApiModelProperty(value = "An array of invalid fields")
    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    /**
     * The error.
     */
    @Override
    @ApiModelProperty(value = "")
    public ErrorError getError() {
        return error;
    }

    @Override
    public void setError(ErrorError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "class MemberRegisterError {\n" +
                "    " + StringUtil.toIndentedString(super.toString()) + "\n" +
                "    detailsState: " + StringUtil.toIndentedString(details) + "\n" +
                "    error: " + StringUtil.toIndentedString(error) + "\n" +
                "}";
    }
}
