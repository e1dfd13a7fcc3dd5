/*
 * Keeps one device location in a singleton whose longitude and latitude getters read 0.0 until a
 * fix arrives. startLocating picks an enabled provider (network first, then GPS, then passive) and
 * checks for a location permission. It then uses the last known fix, or registers a listener that
 * handles the first update and unregisters itself. Each fix overwrites both coordinates. Only
 * while the app is in the background is the fix also reverse-geocoded, and the results are just
 * logged.
 */
package com.cytatro.inews.splash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.common.LogTag;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位管理器
 *
 */

public final class LocManager {

    private static final String logTag = LogTag.LOCATION.getTag();
    private Context context;
    /**
     * Created when the class is first loaded, taking its context from RunningContext at that
     * moment.
     */
    private static final LocManager instance = new LocManager(RunningContext.getContext());
    private double longitude = 0.00D;
    private double latitude = 0.00D;

    private LocManager(Context context) {
        this.context = context;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public static LocManager getInstance() {
        return instance;
    }

    public void startLocating() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true returns only enabled providers.
        List<String> providers = locationManager.getProviders(true);
        if (ListUtils.isEmpty(providers)) {
            LogUtil.warn(logTag, "没有一个位置提供器");
            return;
        }
        String locationProvider;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        } else {
            LogUtil.warn(logTag, "没有可用的位置提供器");
            return;
        }
        // Gives up only when both permissions are missing; either one is enough to read a
        // location.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager
                .PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            LogUtil.warn(logTag, "没有获取到权限："+Manifest.permission.ACCESS_FINE_LOCATION+"，或："+Manifest.permission
                    .ACCESS_COARSE_LOCATION);
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null){
            handleLocation(location);
        } else {
            // Asks for updates at least 3000 ms and 100 m apart, but the listener removes itself
            // after the first one, so this acts as a one-shot request.
            locationManager.requestLocationUpdates(locationProvider, 3000, 100, locationListener);
        }
    }

    private void handleLocation(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        LogUtil.debug(logTag, "经度：" + longitude + "，纬度：" + latitude);
        if (RunningContext.isInBackground()) {
            reverseGeocode(longitude, latitude);
        }
    }

    private void reverseGeocode(double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> result = null;
        try {
            // Geocoder takes latitude before longitude, the reverse of this method's parameters,
            // and at most 1 address is requested; an IOException leaves result null, which the
            // empty check below skips.
            result = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!ListUtils.isEmpty(result)) {
            Address address = result.get(0);
            String countryName = address.getCountryName();
            LogUtil.debug(logTag, "countryName = " + countryName);
            String locality = address.getLocality();
            LogUtil.debug(logTag, "locality = " + locality);
            // getAddressLine returns null past the last line index, which ends the loop; for
            // example, an address with two lines logs indices 0 and 1.
            for (int i = 0; address.getAddressLine(i) != null; i++) {
                String addressLine = address.getAddressLine(i);
                LogUtil.debug(logTag, "addressLine = " + addressLine);
            }
        }
    }

    /**
     * Shared by every call through the singleton; it is an instance field, so it already exists
     * when the constructor finishes.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handleLocation(location);
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        }

        // Provider status and enable or disable events are ignored, so a provider disabled before
        // any update arrives leaves the stored coordinates unchanged.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
}
