package au.com.pelladex.myraa.roadservice;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's geocoder as the app sees it (a shadow of android.location.Geocoder): it knows the addresses a test
 * gives it, finds them by any words of their address line within the search box, and names the point nearest
 * (within 100 m) to a location.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    static final List<Address> known = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String name, int max, double lowLat, double lowLon, double highLat, double highLon,
            Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address a : known) {
            boolean inBox = a.getLatitude() >= lowLat && a.getLatitude() <= highLat && a.getLongitude() >= lowLon && a.getLongitude() <= highLon;
            if (inBox && found.size() < max && a.getAddressLine(0).toLowerCase().contains(name.trim().toLowerCase())) {
                found.add(a);
            }
        }
        listener.onGeocode(found);
    }

    @Implementation
    protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        float[] metres = new float[1];
        for (Address a : known) {
            Location.distanceBetween(lat, lon, a.getLatitude(), a.getLongitude(), metres);
            if (metres[0] < 100 && found.size() < max) {
                found.add(a);
            }
        }
        listener.onGeocode(found);
    }

    @Resetter
    public static void reset() {
        known.clear();
    }
}
