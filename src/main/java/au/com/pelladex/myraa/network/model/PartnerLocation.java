/*
 * Holds one partner location read by Gson: a street address and a latitude and longitude pair. The
 * coordinates are boxed Doubles that stay null when the JSON lacks them, so code that unboxes them
 * needs both checked first. toString lists the three fields and prints null for any missing one.
 */
package au.com.pelladex.myraa.network.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.StringUtil;

/**
 * A location of a partner.
 */
@ApiModel(description = "")
public class PartnerLocation {
    @SerializedName("streetAddress")
    private String streetAddress = null;
    /**
     * Null, not 0.0, marks a missing latitude, which keeps it apart from a real position on the
     * equator.
     */
    @SerializedName("lat")
    private Double lat = null;
    @SerializedName("lon")
    private Double lon = null;

    /**
     * The street address of the location.
     */
    @ApiModelProperty(value = "")
    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    /**
     * The latitude of the location.
     */
    @ApiModelProperty(value = "")
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * The longitude of the location.
     */
    @ApiModelProperty(value = "")
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "class PartnerLocation {\n" +
                "    streetAddress: " + StringUtil.toIndentedString(streetAddress) + "\n" +
                "    lat: " + StringUtil.toIndentedString(lat) + "\n" +
                "    lon: " + StringUtil.toIndentedString(lon) + "\n" +
                "}";
    }
}
