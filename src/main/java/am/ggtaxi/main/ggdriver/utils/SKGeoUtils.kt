package am.ggtaxi.main.ggdriver.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * General geographic utilities.
 */
object SKGeoUtils {
    const val METERSTOFEET = 3.2808399
    const val METERSTOYARDS = 1.0936133
    const val METERSINKM = 1000
    const val YARDSINMILE = 1760
    const val FEETINMILE = 5280

    /**
     * Calculates an air distance between coordinates.
     * @param firstLocation start location given as GPS coordinates
     * @param lastLocation destination location as GPS coordinates
     * @param isMeasurementUnit true to return the value in miles, false to return the value in meters
     * @return the air distance between given coordinates
     */
    fun calculateAirDistanceBetweenCoordinates(
        firstLocation: LatLng,
        lastLocation: LatLng,
        isMeasurementUnit: Boolean
    ): Double {
        val retValue = calculateAirDistanceBetweenCoordinates(
            firstLocation.longitude,
            firstLocation.latitude, lastLocation.longitude, lastLocation.latitude
        )
        // Miles per meter. For example, 1609.344 m × 0.000621371 ≈ 1.0 mile.
        return if (isMeasurementUnit) retValue * 0.0006213711922373339 else retValue
    }

    /**
     * results[0] receives the distance in meters and results[1] the initial bearing. The array
     * needs at least one slot.
     */
    fun calcAlternate(firstLocation: LatLng, lastLocation: LatLng, isMeasurementUnit: Boolean): Double {
        val results = FloatArray(2)
        Location.distanceBetween(
            firstLocation.latitude, firstLocation.longitude,
            lastLocation.latitude, lastLocation.longitude, results
        )
        val distanceMeters = results[0].toDouble()
        return if (!isMeasurementUnit) distanceMeters
        else distanceMeters * 0.0006213711922373339
    }


    /**
     * Spherical law of cosines, with a and b as colatitudes in radians. Note that longitude comes
     * before latitude in the parameters.
     */
    private fun calculateAirDistanceBetweenCoordinates(
        lon1: Double,
        lat1: Double,
        lon2: Double,
        lat2: Double
    ): Double {
        val a = Math.PI / 2 - lat1 * (Math.PI / 180)
        val c = Math.cos(a)
        val b = Math.PI / 2 - lat2 * (Math.PI / 180)
        val d = Math.cos(b)
        val ab =
            d * c + Math.sin(a) * Math.sin(b) * Math.cos(lon2 * (Math.PI / 180) - lon1 * (Math.PI / 180))
        // Rounding can push ab just outside [-1, 1], where acos gives NaN. Clamping keeps
        // identical or antipodal points finite.
        val angle = Math.acos(if (ab < -1) -1.0 else if (ab > 1) 1.0 else ab)
        // Radius in meters, so the result is in meters. One degree of angle ≈ 111,135 m.
        val r = 6367444.0
        return Math.max(0.0, angle * r)
    }

    /**
     * Exact double comparison, so points differing by any rounding are unequal.
     */
    fun equal(firstLoc: Location, secondLoc: Location): Boolean {
        return (firstLoc.latitude == secondLoc.latitude && firstLoc.longitude == secondLoc.longitude)
    }
}
