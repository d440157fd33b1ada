/*
 * Only Android's own location service is used, and there is no time limit. A fix that never comes
 * is waited for indefinitely, and onProcessTypeChanged is never called. The library's default
 * configuration instead reports its process type as it moves between location sources, and fails
 * with its timeout type once its wait period ends.
 */
package com.yayandroid.locationmanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.listener.LocationListener;

/**
 * Stand-in for yayandroid LocationManager 2.x (the library is served by no registry), written
 * from the app's callers. get() asks for the location permission (after the configuration's
 * rationale, where Android says to show one), asks to switch location on (with the configuration's
 * GPS message) where no provider is on, and then delivers the newest last known location, or else
 * the next fix, from Android's location service to the listener. A refusal is reported through
 * onLocationFailed with FAIL_PERMISSION_DENIED or FAIL_GPS_DENIED.
 */
public class LocationManager {
    public static final int FAIL_PERMISSION_DENIED = 1;
    public static final int FAIL_GPS_DENIED = 2;

    private static final int REQUEST_PERMISSION = 2301;
    private static final int REQUEST_SETTINGS = 2302;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] PROVIDERS = {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationConfiguration configuration;
    private final Activity activity;
    private final Fragment fragment;
    private LocationListener listener;
    /** A fix was asked for and has not come yet. */
    private boolean waiting;

    private final android.location.LocationListener updates = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stopUpdates();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (listener != null) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onProviderDisabled(provider);
            }
        }
    };

    private LocationManager(Builder builder) {
        context = builder.context;
        configuration = builder.configuration;
        activity = builder.activity;
        fragment = builder.fragment;
        listener = builder.listener;
    }

    public static class Builder {
        private final Context context;
        private LocationConfiguration configuration;
        private Activity activity;
        private Fragment fragment;
        private LocationListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder configuration(LocationConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder notify(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public LocationManager build() {
            return new LocationManager(this);
        }
    }

    public void get() {
        if (hasPermission()) {
            if (listener != null) {
                listener.onPermissionGranted(true);
            }
            locate();
        } else if (activity == null) {
            fail(FAIL_PERMISSION_DENIED);
        } else if (!TextUtils.isEmpty(configuration.rationaleMessage)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSIONS[0])) {
            new AlertDialog.Builder(activity)
                    .setMessage(configuration.rationaleMessage)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermission())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> fail(FAIL_PERMISSION_DENIED))
                    .show();
        } else {
            requestPermission();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onPermissionGranted(false);
                }
                locate();
                return;
            }
        }
        fail(FAIL_PERMISSION_DENIED);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            if (providerEnabled()) {
                locate();
            } else {
                fail(FAIL_GPS_DENIED);
            }
        }
    }

    public void onResume() {
        if (waiting) {
            startUpdates();
        }
    }

    public void onPause() {
        if (waiting) {
            locationService().removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopUpdates();
        listener = null;
    }

    private boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private void requestPermission() {
        if (fragment != null) {
            fragment.requestPermissions(PERMISSIONS, REQUEST_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    private android.location.LocationManager locationService() {
        return (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean providerEnabled() {
        for (String provider : PROVIDERS) {
            if (locationService().isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    private void locate() {
        if (!providerEnabled()) {
            if (activity == null || TextUtils.isEmpty(configuration.gpsMessage)) {
                fail(FAIL_GPS_DENIED);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(configuration.gpsMessage)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> openLocationSettings())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> fail(FAIL_GPS_DENIED))
                    .show();
            return;
        }
        try {
            // Any last known fix is accepted, whatever its age or accuracy. The library instead
            // checks a cached fix against its configuration's acceptable time period and accuracy
            // before using it.
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location location = locationService().getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                if (listener != null) {
                    listener.onLocationChanged(newest);
                }
                return;
            }
        } catch (SecurityException e) {
            fail(FAIL_PERMISSION_DENIED);
            return;
        }
        waiting = true;
        startUpdates();
    }

    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_SETTINGS);
        } else {
            activity.startActivityForResult(intent, REQUEST_SETTINGS);
        }
    }

    private void startUpdates() {
        try {
            for (String provider : PROVIDERS) {
                if (locationService().isProviderEnabled(provider)) {
                    locationService().requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            stopUpdates();
            fail(FAIL_PERMISSION_DENIED);
        }
    }

    private void stopUpdates() {
        waiting = false;
        locationService().removeUpdates(updates);
    }

    private void fail(int type) {
        if (listener != null) {
            listener.onLocationFailed(type);
        }
    }
}
