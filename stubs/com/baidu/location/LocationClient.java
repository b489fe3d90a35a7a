/*
 * Device stand-in for Baidu's location SDK (not served by Maven Central): fixes come from Android's
 * LocationManager, every scan span while started, with the coordinates as the device reports them
 * (Baidu's servers, their coordinate systems and addresses are not reproduced).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener deviceListener = location -> {
        BDLocation fix = toBDLocation(location);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
    };
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        for (String provider : deviceProviders()) {
            // The scan span is passed to LocationManager as the minimum time between updates, so a
            // span of 0 asks for continuous updates, whereas Baidu treats a span under 1000 ms as
            // a single fix.
            locationManager.requestLocationUpdates(provider, option.getScanSpan(), 0, deviceListener, Looper.getMainLooper());
        }
        started = true;
    }

    public void stop() {
        locationManager.removeUpdates(deviceListener);
        started = false;
    }

    public BDLocation getLastKnownLocation() {
        Location latest = null;
        for (String provider : deviceProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (latest == null || location.getTime() > latest.getTime())) latest = location;
        }
        return latest == null ? null : toBDLocation(latest);
    }

    private List<String> deviceProviders() {
        List<String> providers = locationManager.getProviders(true);
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    private static BDLocation toBDLocation(Location location) {
        BDLocation fix = new BDLocation();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        // Every fix that does not come from GPS is typed as a network fix, including fixes from
        // fused or other providers.
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        return fix;
    }
}
