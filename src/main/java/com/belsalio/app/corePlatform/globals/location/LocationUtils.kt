/*
 * Keeps a process-wide last known device location, fed by fused location updates, and turns it
 * into distance labels and country checks. requestLocationUpdates registers a callback that
 * overwrites currentLocation. calculateDistance, isUserRegionInChina, shouldDisplayFallbackContent
 * and getCountryCode read that shared field and treat a null value or a latitude of exactly 0.0 as
 * having no fix. When permission is missing, the object passes itself as the permission listener,
 * so onPermissionResult re-enters requestLocationUpdates after a grant. Country lookups fall back
 * in order from geocoding that fix, to the configuration locale, to the network provider's last
 * location, and finally to a constant or to the SIM and network country codes.
 */
package com.belsalio.app.corePlatform.globals.location

import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.IBasePermission
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.PermissionUtil
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Being an object, every field here is shared by all callers in the process, so a value written by
 * one screen is seen by the next.
 */
object LocationUtils : IBasePermission {
    /**
     * Last screen type passed to isLocationGPSEnabled(baseActivity, screenType) or
     * askForLocationEnableIfNot; nothing in this object reads it back.
     */
    var type: Int = 0
    /**
     * Starts as an empty-provider Location whose latitude is 0.0, which the readers here treat the
     * same as no fix; the update callback may also set it to null.
     */
    var currentLocation: Location? = Location(AppConstants.EMPTY_STRING)
    /**
     * Values meant to be passed as screenType; they are vars, so any caller could change them.
     */
    var TYPE_NAV_NEAR_ME = 1
    var TYPE_NEAR_ME_LISTING = 2
    var TYPE_NAV_MORE = 3
    var TYPE_SPLASH = 4
    var TYPE_NAV_MORE_PROCEED = 5

    /**
     * Compared, ignoring case, with geocoder country names and regionToCountry results; the
     * geocoder is built with the default locale, so the name can arrive in that locale's language.
     */
    private const val CHINA = "China"
    private const val CHINA_ARABIC = "الصين"
    private const val CHINA_SIMPLIFIED = "中国"

    /**
     * The client and callback of the current subscription, kept so a later requestLocationUpdates
     * can unsubscribe the earlier callback before registering a new one.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * Maps only the China region code (AppConstants.isoChina, matched ignoring case) to CHINA so
     * it compares equal in the checks below; any other region, such as "AE", is returned
     * unchanged.
     */
    private fun regionToCountry(region: String): String =
        if (region.equals(AppConstants.isoChina, ignoreCase = true)) CHINA else region

    /**
     * request for location update
     *
     * @param baseActivity from which request to be made
     */
    fun requestLocationUpdates(baseActivity: BaseActivity) {
        // Asks for high-accuracy fixes every AppConstants.LOCATION_UPDATE_INTERVAL, which
        // LocationRequest reads as milliseconds.
        val locationRequest: LocationRequest = LocationRequest()
        locationRequest.interval = AppConstants.LOCATION_UPDATE_INTERVAL

        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val client: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(baseActivity);
        //ask permission
        if (PermissionUtil(baseActivity).isLocationPermissionEnabled) {
            // Subscribing happens on the main thread; removing the previous callback first keeps
            // only the latest callback subscribed through this object, so repeated calls don't
            // stack updates.
            Handler(Looper.getMainLooper()).post {
                locationCallback?.let { locationClient?.removeLocationUpdates(it) }
                locationClient = client
                client.requestLocationUpdates(
                    locationRequest, object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult?) {
                            // A null result sets currentLocation to null, which readers treat as
                            // no fix until the next result arrives.
                            currentLocation = locationResult?.lastLocation
                        }
                    }.also { locationCallback = it },
                    null
                )
            }
        } else
            PermissionUtil(baseActivity).askForLocationPermissions(
                baseActivity,
                this
            )
    }

    override fun onPermissionResult(
        baseActivity: BaseActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Requests updates only when the permission was granted. requestLocationUpdates
            // re-checks the permission itself.
            AppConstants.REQUEST_CODE_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates(baseActivity)
            }
        }
    }

    /**
     * calculate distance between locations
     *
     * @param baseActivity activity of view
     * @param fromLatitude latitude of the location
     * @param fromLongitude longitude of the location
     * @return distance text from the current location, or empty
     */
    fun calculateDistance(
        baseActivity: BaseActivity,
        fromLatitude: Double,
        fromLongitude: Double
    ): String {
        var distanceText = AppConstants.EMPTY_STRING
        // Both the GPS provider switch and a non-zero latitude are required, otherwise the result
        // stays empty. The coordinates are copied into fresh Location objects so distanceTo works
        // on plain latitude and longitude.
        if (isLocationGPSEnabled(baseActivity) && currentLocation != null && currentLocation!!.latitude != 0.0) {
            val targetLocation = Location(AppConstants.EMPTY_STRING)
            targetLocation.latitude = fromLatitude
            targetLocation.longitude = fromLongitude

            val currentLocation = Location(AppConstants.EMPTY_STRING)
            currentLocation.latitude = LocationUtils.currentLocation!!.latitude
            currentLocation.longitude = LocationUtils.currentLocation!!.longitude

            // distanceTo returns meters, which distanceText compares with the configured limit in
            // kilometers.
            val distance = (targetLocation.distanceTo(currentLocation))
            distanceText = distanceText(
                distance,
                AppConfigManager.getInstance().getConfigValue(
                    baseActivity,
                    ConfigConstants.MAX_DISTANCE_LIMIT
                ), baseActivity
            )
        }
        return distanceText;
    }

    /**
     * convert a distance in meters into display text, empty if it exceeds the max distance (in km)
     */
    fun distanceText(
        distance: Float,
        maxDistance: String?,
        context: Context
    ): String
    {
        // Stays empty when the distance exceeds the limit, or when formatting throws in both
        // attempts.
        var text = AppConstants.EMPTY_STRING
        try
        {
            // The limit is read as whole kilometers: with maxDistance "5" the bound is 5000 m, so
            // 4200 m gives "4.2 km" and 6000 m gives empty. A null or non-integer limit throws,
            // and the catch formats the distance with no limit at all.
            if(distance <= maxDistance!!.toInt() * 1000f )
            {
                text = calculateDistance(distance,context)
            }
        }
        catch (ex:Exception)
        {
            try
            {
                text = calculateDistance(distance,context)
            }
            catch (ex:Exception)
            {
                VADLog.error(ex)
            }
        }
        return text;
    }

    /**
     * Input is in meters. 1234.5 m is 1.2345 km, which BigDecimal rounds up to one decimal as 1.3,
     * giving "1.3 km"; 250 m gives "250.0 m". Because rounding is upward, 0.04 m still shows "0.1
     * m", and only exactly 0 yields empty.
     */
    private fun calculateDistance(distanceTruncated:Float,context: Context):String
    {
        if (distanceTruncated / 1000 >= 1) {
            val distanceKm = distanceTruncated / 1000
            val distanceInKm =
                BigDecimal(distanceKm.toString()).setScale(
                    1,
                    RoundingMode.UP
                )
                    .toDouble().toFloat()
            return "$distanceInKm ${context.getString(R.string.km)}"
        } else {
            val distanceToTextInM =
                BigDecimal(distanceTruncated.toString()).setScale(1, RoundingMode.UP)
                    .toDouble().toFloat()
            return if (distanceToTextInM != 0.0f)
                "$distanceToTextInM ${context.getString(R.string.m)}"
            else
                AppConstants.EMPTY_STRING
        }
    }

    /**
     * @param distance received distance
     * @param maxDistance distance limit
     * @param context context
     * @return distance with suffix
     */
    fun convertIntoDistanceText(
        distance: String,
        maxDistance: String?,
        context: Context
    ): String {
        try {
            // An unparsable distance such as "abc" throws here and reaches the outer catch, which
            // logs it and returns an empty string.
            val distanceValue = distance.toFloat();
            try {
                // Unlike distanceText, distance and limit are compared in the same unit with no
                // scaling, and strictly, so a distance equal to the limit gives empty. A null or
                // non-numeric limit falls to the inner catch, which formats the distance without a
                // limit.
                if( distanceValue < maxDistance!!.toFloat()){
                    return calculateDistanceWithGivenValues(distanceValue,context)
                } else{
                    return AppConstants.EMPTY_STRING
                }
            }catch (ex:Exception){
                return calculateDistanceWithGivenValues(distanceValue,context)
            }
        } catch (ex: Exception) {
            VADLog.error(ex)
            return ""
        }
    }

    /**
     * Input is in kilometers. 2.34 rounds up to "2.4 km"; 0.25 is scaled to 250.0 and shown as
     * "250.0 m". Values of 1 or more stay in km, and zero yields empty.
     */
    private fun calculateDistanceWithGivenValues(distance:Float,context: Context):String{
        if (distance >= 1) {
            val distanceInKm =
                BigDecimal(distance.toString()).setScale(
                    1,
                    RoundingMode.UP
                )
                    .toDouble().toFloat()

            return "$distanceInKm ${context.getString(R.string.km)}"
        } else {
            val distanceToTextInM =
                BigDecimal((distance*1000).toString()).setScale(1, RoundingMode.UP)
                    .toDouble().toFloat()
            return if (distanceToTextInM != 0.0f)
                "$distanceToTextInM ${context.getString(R.string.m)}"
            else
                AppConstants.EMPTY_STRING
        }
    }

    /**
     * check if location gps is enabled or not
     *
     * @return true/false
     */
    fun isLocationGPSEnabled(baseActivity: BaseActivity): Boolean {
        // Only the GPS provider counts, so a device with just network location on reports false,
        // which also blocks calculateDistance and the GPS-based country steps.
        val locationManager: LocationManager =
            baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnabled: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return isGPSEnabled
    }

    /**
     * check if location gps is enabled or not, storing the screen type
     *
     * @return true/false
     */
    fun isLocationGPSEnabled(baseActivity: BaseActivity, screenType: Int): Boolean {
        // Same check as the one-argument overload, with the side effect of recording screenType in
        // type.
        type = screenType
        val locationManager: LocationManager =
            baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnabled: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return isGPSEnabled
    }

    fun askForLocationEnableIfNot(activity: BaseActivity, screenType: Int) {
        type = screenType
        // Only when GPS is off is the activity asked, through askToEnableLocationMore, to have it
        // turned on, and it gets the same screen type.
        if (!LocationUtils.isLocationGPSEnabled(activity, screenType)) {
            activity.askToEnableLocationMore(screenType)
        }
    }

    /**
     * Check if network provider is enabled
     * @param baseActivity
     * @return true/false
     */

    fun isLocationNetworkProviderEnabled(baseActivity: BaseActivity): Boolean {
        val locationManager: LocationManager =
            baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Used as a gate before reading the network provider's last known location in the country
        // lookups.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * To check if device is currently in China
     * Priority is given to GPS location, device locale country and network location respectively
     * @param baseActivity - context
     * @return true if the country is China or the app language is Chinese
     */

    fun isUserRegionInChina(baseActivity: BaseActivity): Boolean {


        var userCurrentCountry = AppConstants.EMPTY_STRING

        // Step one geocodes the shared fix to at most one address. If getCountryName returns null,
        // the cast throws, the catch logs it, and the country stays empty for the next step.
        if (isLocationGPSEnabled(baseActivity) && currentLocation != null && currentLocation!!.latitude != 0.0) {
            try {

                val geocoder: Geocoder = Geocoder(baseActivity, Locale.getDefault())

                val addresses: List<Address>? =
                    geocoder.getFromLocation(
                        currentLocation!!.latitude,
                        currentLocation!!.longitude,
                        1
                    )

                addresses?.let {
                    if (addresses.isNotEmpty()) {
                        userCurrentCountry = addresses.get(0).getCountryName() as String
                    }
                }

            } catch (ex: Exception) {
                VADLog.error(ex)
            }
        }
        try {
            if (TextUtils.isEmpty(userCurrentCountry)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The locale country is a region code such as "CN", mapped to CHINA here, and
                    // it is almost always non-empty. That usually ends the lookup before the
                    // network step.
                    userCurrentCountry =
                        regionToCountry(baseActivity.resources.configuration.locales
                            .get(0).country)
                } else {
                    userCurrentCountry = regionToCountry(baseActivity.resources.configuration.locale.country)
                }
            }
        } catch (ex: Exception) {
            VADLog.error(ex)
        }
        try {
            if (TextUtils.isEmpty(userCurrentCountry)) {
                // Step three runs only with location permission and the network provider on, and
                // uses that provider's cached last location, which may be null.
                if (PermissionUtil(baseActivity).isLocationPermissionEnabled && LocationUtils.isLocationNetworkProviderEnabled(
                        baseActivity
                    )
                ) {
                    val locationNetwork: Location? =
                        (baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(
                            LocationManager.NETWORK_PROVIDER
                        )
                    if (locationNetwork != null) {
                        val geocoder: Geocoder = Geocoder(baseActivity, Locale.getDefault())
                        val addresses: List<Address>? =
                            geocoder.getFromLocation(
                                locationNetwork.latitude,
                                locationNetwork.longitude,
                                1
                            )
                        addresses?.let {
                            if (addresses.isNotEmpty()) {
                                userCurrentCountry = addresses.get(0).countryName
                            }
                        }

                    }
                }
            }
        } catch (ex: Exception) {
            VADLog.error(ex)
        }


        // When every step leaves the country empty, AppConstants.ABU_DHABI is used, which matches
        // none of the China names, so only the language check can then make the result true.
        if (TextUtils.isEmpty(userCurrentCountry)) {
            userCurrentCountry = AppConstants.ABU_DHABI
        }

        // True when the country matches any of the three China names, or when
        // LocaleHelper.language contains "zh" whatever the country; a language containing "zh"
        // returns true even with a country of "Germany".
        return userCurrentCountry.equals(CHINA, ignoreCase = true) || userCurrentCountry.equals(
            CHINA_SIMPLIFIED,
            ignoreCase = true
        )
                || userCurrentCountry.equals(CHINA_ARABIC, ignoreCase = true) ||
                LocaleHelper.language.contains("zh", ignoreCase = true)
    }

    fun shouldDisplayFallbackContent(baseActivity: BaseActivity): Boolean {
        // Runs the same three lookups as isUserRegionInChina, but countryName may be null here, so
        // the variable is nullable and checked for null before the last step.
        var userCurrentCountry: String? = AppConstants.EMPTY_STRING

        if (LocationUtils.isLocationGPSEnabled(baseActivity) && LocationUtils.currentLocation != null &&
            LocationUtils.currentLocation!!.latitude != 0.0
        ) {
            try {
                val geocoder = Geocoder(baseActivity, Locale.getDefault())
                val addresses = geocoder.getFromLocation(
                    LocationUtils.currentLocation!!.latitude,
                    LocationUtils.currentLocation!!.longitude, 1
                )
                if (addresses != null && addresses.isNotEmpty()) {
                    userCurrentCountry = addresses[0].countryName
                }
            } catch (ex: Exception) {
                VADLog.error(ex)
            }
        }
        try {
            if (TextUtils.isEmpty(userCurrentCountry)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    userCurrentCountry = regionToCountry(baseActivity.resources.configuration.locales[0].country)
                } else {
                    userCurrentCountry = regionToCountry(baseActivity.resources.configuration.locale.country)
                }
            }
        } catch (ex: Exception) {
            VADLog.error(ex)
        }
        try {
            if (TextUtils.isEmpty(userCurrentCountry)) {
                if (PermissionUtil(baseActivity).isLocationPermissionEnabled && LocationUtils.isLocationNetworkProviderEnabled(
                        baseActivity
                    )
                ) {
                    val locationNetwork =
                        (baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(
                            LocationManager.NETWORK_PROVIDER
                        )
                    val geocoder = Geocoder(baseActivity, Locale.getDefault())
                    if (locationNetwork != null) {
                        val addresses = geocoder.getFromLocation(
                            locationNetwork.latitude,
                            locationNetwork.longitude, 1
                        )
                        if (addresses != null && addresses.isNotEmpty()) {
                            userCurrentCountry = addresses[0].countryName
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            VADLog.error(ex)
        }

        if (userCurrentCountry == null || TextUtils.isEmpty(userCurrentCountry)) {
            // Instead of a fixed default, the last resort is the SIM or network country from
            // getUserCountry, which can itself be empty and then matches no China name.
            userCurrentCountry = getUserCountry(baseActivity)
        }
        // Reverses the language rule of isUserRegionInChina: true only for a China country name
        // when the app language does not contain "zh", so a China location with a Chinese language
        // gives false.
        return (userCurrentCountry.equals(CHINA, ignoreCase = true) ||
                userCurrentCountry.equals(
                    CHINA_SIMPLIFIED,
                    ignoreCase = true
                ) ||
                userCurrentCountry.equals(CHINA_ARABIC, ignoreCase = true)) &&
                !LocaleHelper.language.contains("zh", ignoreCase = true)
    }


    /**
     * Gets the user's country as China, others or empty
     * Note: This approach uses sim country and Network country, it wont use location cords
     * @param context - context
     * @return country
     */

    private fun getUserCountry(context: Context): String {
        // Returns CHINA, AppConstants.others or empty, never the ISO code itself; any exception
        // from the telephony service is logged and gives whatever was set so far.
        var country = AppConstants.EMPTY_STRING
        try {
            val tm =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            // The SIM code is used only when it is exactly two characters, so "cn" gives CHINA and
            // "ae" gives others. The network code is tried only when the SIM code is unusable and
            // the phone is not CDMA, so a CDMA phone without a SIM code returns empty.
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                country = simCountry.toLowerCase(Locale.US)
                if (country.equals(AppConstants.isoChina, ignoreCase = true)) {
                    country = CHINA
                } else {
                    country = AppConstants.others
                }
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                val networkCountry = tm.networkCountryIso

                if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                    country = networkCountry.toLowerCase(Locale.US)
                    if (country.equals(AppConstants.isoChina, ignoreCase = true)) {
                        country = CHINA
                    } else {
                        country = AppConstants.others
                    }
                }
            }
        } catch (ex: Exception) {
            VADLog.error(ex)
        }
        return country
    }

    /**
     * Returns an upper-cased ISO country code, such as "AE" from "ae", or an empty string when no
     * source yields one.
     */
    fun getCountryCode(baseActivity: BaseActivity): String {
        var countryCode = AppConstants.EMPTY_STRING
        // With a GPS fix only the geocoded code is used; a failed or empty geocoding leaves the
        // result empty, because the SIM and network branch lies in the else.
        if (LocationUtils.isLocationGPSEnabled(baseActivity) && LocationUtils.currentLocation != null &&
            LocationUtils.currentLocation!!.latitude != 0.0
        ) {
            try {
                val geocoder = Geocoder(baseActivity, Locale.getDefault())
                val addresses = geocoder.getFromLocation(
                    LocationUtils.currentLocation!!.latitude,
                    LocationUtils.currentLocation!!.longitude, 1
                )
                if (addresses != null && addresses.isNotEmpty()) {
                    countryCode = addresses[0].countryCode
                }
            } catch (ex: Exception) {
                VADLog.error(ex)
            }
        } else {
            try {
                val tm = baseActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountryIso: String = tm.simCountryIso
                try {
                    countryCode =
                        if (!simCountryIso.isNullOrEmpty() || tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                            simCountryIso
                        } else {
                            tm.networkCountryIso
                        }
                } catch (exception: Exception) {
                    VADLog.error(exception)
                    countryCode = simCountryIso
                }
            } catch (exception: Exception) {
                VADLog.error(exception)
            }
        }
        // Upper-casing uses Locale.US so the result does not depend on the device locale's casing
        // rules.
        if (!countryCode.isNullOrEmpty())
            countryCode = countryCode.toUpperCase(Locale.US)

        return countryCode
    }
}
