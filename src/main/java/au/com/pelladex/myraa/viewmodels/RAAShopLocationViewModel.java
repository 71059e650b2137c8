/*
 * Plain data holder for a shop location, built from JSON by Gson matching the private field names.
 */
package au.com.pelladex.myraa.viewmodels;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class RAAShopLocationViewModel
{
    private String address1;
    private String address2;
    private String suburb;
    private String state;
    private String postcode;
    private double latitude;
    private double longitude;

    public static RAAShopLocationViewModel getRAAShopLocationViewModel(String json)
    {
        return new Gson().fromJson(json, RAAShopLocationViewModel.class);
    }

    public static List<RAAShopLocationViewModel> getRAAShopLocationsListFromJsonArray(String json)
    {
        // Arrays.asList returns a fixed-size list backed by the parsed array, so adding or
        // removing elements throws.
        return Arrays.asList(new Gson().fromJson(json, RAAShopLocationViewModel[].class));
    }

    public String getDisplayAddress()
    {
        // Line one is address1 and a newline; address2 is appended only when non-empty, then
        // suburb, state and postcode follow with single spaces, e.g. "A", "B", "S", "T", "P" gives
        // "A\nB S T P".
        String bothLines = address1 + "\n";

        if (address2 != null && !address2.isEmpty()) bothLines += address2;

        return bothLines + " " + suburb + " " + state + " " + postcode;

    }

    public String getAddress1() { return address1; }

    public String getAddress2() { return address2; }

    public String getPostcode() { return postcode; }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }
}
