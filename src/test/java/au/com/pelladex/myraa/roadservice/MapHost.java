/*
 * Stands in for the map renderer under Robolectric, using dynamic proxies for the factory and map
 * delegates. Factory calls come back as wrapped records of the call, and the map delegate unwraps
 * camera updates and applies them to one shared CameraPosition. Each addMarker appends a Pin and
 * returns a marker proxy bound to it, so tests can read every marker's position and visibility.
 * The constructor installs the factory delegates, so a MapHost must exist before the app builds
 * camera updates or descriptors for its map.
 */
package au.com.pelladex.myraa.roadservice;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What Play services' map renderer gives the app (Robolectric has none): a GoogleMap over a delegate that keeps the
 * camera and the markers, for the app's onMapReady callbacks. Camera updates carry their factory call.
 */
final class MapHost {
    /** A marker the app added: where it is and whether it shows. */
    static final class Pin {
        LatLng position;
        boolean visible;
    }

    CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    /**
     * Markers in the order they were added; a marker's zzj call with no arguments answers its
     * index here.
     */
    final List<Pin> pins = new ArrayList<>();
    final GoogleMap map;

    MapHost() {
        // Each call wraps its first argument, or the method name when it takes none.
        BitmapDescriptorFactory.zza(proxy(zze.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? m.getName() : a[0])));
        // Each update wraps the factory method's name and its argument array (null when it has
        // none), and move reads them back.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(new Object[] {m.getName(), a})));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    // Animated or not, the move takes effect at once; durations and callbacks are
                    // ignored.
                    move((Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                    return null;
                case "addMarker":
                    return marker((MarkerOptions) a[0]);
                case "getUiSettings":
                    // Every settings call answers defaultFor its return type, so setters do
                    // nothing.
                    return proxy(IUiSettingsDelegate.class, (q, n, b) -> defaultFor(n.getReturnType()));
                default:
                    return defaultFor(m.getReturnType());
            }
        }));
    }

    /**
     * Factory names not listed here leave the camera unchanged.
     */
    private void move(Object[] update) {
        Object[] args = (Object[]) update[1];
        switch ((String) update[0]) {
            case "newCameraPosition":
                camera = (CameraPosition) args[0];
                break;
            case "newLatLng":
                // Keeps the zoom: from the initial camera, newLatLng on PROSPECT gives PROSPECT at
                // zoom 2.
                camera = CameraPosition.fromLatLngZoom((LatLng) args[0], camera.zoom);
                break;
            case "newLatLngZoom":
                camera = CameraPosition.fromLatLngZoom((LatLng) args[0], (Float) args[1]);
                break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                // Centres on the bounds at a fixed zoom of 13, ignoring padding and size.
                camera = CameraPosition.fromLatLngZoom(((LatLngBounds) args[0]).getCenter(), 13);
                break;
            default:
        }
    }

    /**
     * The proxy answers from the same Pin it added, so later setPosition and setVisible calls show
     * in pins.
     */
    private zzt marker(MarkerOptions options) {
        Pin pin = new Pin();
        pin.position = options.getPosition();
        pin.visible = options.isVisible();
        pins.add(pin);
        return proxy(zzt.class, (p, m, a) -> {
            switch (m.getName()) {
                case "setPosition":
                    pin.position = (LatLng) a[0];
                    return null;
                case "getPosition":
                    return pin.position;
                case "setVisible":
                    pin.visible = (Boolean) a[0];
                    return null;
                case "isVisible":
                    return pin.visible;
                case "zzj":
                    // With no arguments it answers the pin's index in pins; with one, whether that
                    // argument is this same proxy.
                    return a == null ? pins.indexOf(pin) : (Object) (p == a[0]);
                default:
                    return defaultFor(m.getReturnType());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends IInterface> T proxy(Class<T> type, InvocationHandler handler) {
        // Object's methods are answered here: equals and hashCode by identity, and toString by the
        // interface's simple name.
        return (T) Proxy.newProxyInstance(MapHost.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) ->
                m.getDeclaringClass() == Object.class ? (m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode")
                        ? System.identityHashCode(p) : type.getSimpleName()) : handler.invoke(p, m, a));
    }

    /**
     * Proxy throws NullPointerException when a handler returns null for a primitive return type,
     * hence these zeros and false.
     */
    private static Object defaultFor(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
