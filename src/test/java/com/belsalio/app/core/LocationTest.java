/*
 * Tests location handling: location updates started by the splash fill LocationUtils' current fix,
 * distances from that fix become text that is cut off beyond the dictionary's limit, and a China
 * check decides which map app a directions request opens. setUp runs the splash to its end, so the
 * dictionary is stored, and it drains the intents started so far. Fixes are fed through the
 * LocationManager shadow and reach the app only when the main looper runs. The @After hook puts an
 * empty Location and English back.
 */
package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.belsalio.app.corePlatform.globals.location.LocationUtils;
import com.belsalio.app.corePlatform.utilities.AppUtil;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.belsalio.app.resources.localization.LocaleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/** Fused location updates, the distance text and the China check. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        Start.device();
        splash = Start.splashPastClip(); // the dictionary (maxDistanceLimit 50) is stored
        // The shadow of this manager is what delivers simulated fixes to the app.
        locationManager = (LocationManager) splash.getSystemService(Context.LOCATION_SERVICE);
        // Draining every queued start means later getNextStartedActivity calls see only intents
        // the test itself causes, such as the map intent.
        while (shadowOf(splash).getNextStartedActivity() != null) { } // Home was opened
    }

    @After
    public void forget() { // the fix and the locale outlive the test in this JVM
        // The fresh Location has zero latitude and longitude, so no coordinates from this test
        // carry over.
        LocationUtils.INSTANCE.setCurrentLocation(new Location(""));
        LocaleHelper.INSTANCE.setLocale(app, "en");
        Locale.setDefault(Locale.US);
    }

    /**
     * Builds a GPS location at the given point with 5 m accuracy and timestamps of the current
     * moment on both the wall clock and the elapsed-realtime clock.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void splashStartsFusedUpdatesAndDistancesFollowTheFix() {
        shadowOf(locationManager).simulateLocation(fix(24.4539, 54.3773));
        // The fix reaches LocationUtils only after the main looper runs the queued update, hence
        // the idle before reading it back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24.4539, LocationUtils.INSTANCE.getCurrentLocation().getLatitude(), 1e-9);
        // about 4.4 km east along the Corniche; Dubai lies beyond the 50 km limit of the dictionary
        String near = LocationUtils.INSTANCE.calculateDistance(splash, 24.4539, 54.4210);
        // A distance of a few kilometres is shown with one decimal and a km unit.
        assertTrue(near, near.matches("4\\.\\d km"));
        // Past the limit the text is empty instead of a number.
        assertEquals("", LocationUtils.INSTANCE.calculateDistance(splash, 25.2048, 55.2708));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the request's 3 s interval
        // A longitude of 54.4200 is 0.001 degrees from the target; at latitude 24.45 that is about
        // 101 m, so the text switches to metres.
        shadowOf(locationManager).simulateLocation(fix(24.4539, 54.4200));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationUtils.INSTANCE.calculateDistance(splash, 24.4539, 54.4210).endsWith(" m"));

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the GPS provider off, no distance is given even though a fix is stored.
        assertEquals("no distance with GPS off", "", LocationUtils.INSTANCE.calculateDistance(splash, 24.4539, 54.4210));
    }

    @Test
    public void distanceTextRoundsUpAndHonoursTheLimit() {
        // 1234 m is 1.234 km and rounds up to 1.3 km, not down to 1.2 km; likewise 12.34 m shows
        // as 12.4 m.
        assertEquals("1.3 km", LocationUtils.INSTANCE.distanceText(1234f, "50", app));
        assertEquals("12.4 m", LocationUtils.INSTANCE.distanceText(12.34f, "50", app));
        // 6000 m is 6 km, over a 5 km limit, so the text is empty.
        assertEquals("beyond the km limit", "", LocationUtils.INSTANCE.distanceText(6000f, "5", app));
        // With an empty limit no cut-off applies, so 6000 m reads 6.0 km.
        assertEquals("no usable limit: shown", "6.0 km", LocationUtils.INSTANCE.distanceText(6000f, "", app));
        // A zero distance gives empty text even though it is under the limit.
        assertEquals("", LocationUtils.INSTANCE.distanceText(0f, "5", app));
    }

    @Test
    public void chinaCheckPicksTheDirectionsApp() {
        LocationUtils.INSTANCE.setCurrentLocation(fix(24.4539, 54.3773));
        assertFalse(LocationUtils.INSTANCE.isUserRegionInChina(splash));
        // Outside China a view intent opens a maps URL whose saddr and daddr carry the origin and
        // destination in the order passed.
        AppUtil.INSTANCE.openGoogleMap(splash, "24.4539", "54.3773", "24.4539", "54.421");
        Intent maps = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.ae/maps?saddr=24.4539,54.3773&daddr=24.4539,54.421", maps.getDataString());

        LocaleHelper.INSTANCE.setLocale(app, "zh"); // a Chinese-language user counts as in China
        assertTrue(LocationUtils.INSTANCE.isUserRegionInChina(splash));
        AppUtil.INSTANCE.openGoogleMap(splash, "24.4539", "54.3773", "24.4539", "54.421");
        // In the China branch, when the target map package is missing, no intent starts and a
        // toast in the current Chinese language is shown instead.
        assertNull("no Baidu Maps installed: nothing opens", shadowOf(splash).getNextStartedActivity());
        assertEquals("找不到与此活动相关的应用。", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once the package is registered with the shadow package manager, the next call targets it
        // with an origin in latlng form.
        shadowOf(app.getPackageManager()).installPackage(baidu);
        AppUtil.INSTANCE.openGoogleMap(splash, "24.4539", "54.3773", "24.4539", "54.421");
        Intent bd = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", bd.getPackage());
        assertTrue(bd.getDataString(), bd.getDataString().contains("origin=latlng:24.4539,54.3773"));
    }
}
