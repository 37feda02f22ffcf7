/*
 * Keeps a geocode result cache keyed by address text and persists it in AppPreferences as a
 * JSON-encoded GeocodeMapWrapper. performFiltering reloads the in-memory map from preferences and
 * returns the results of the first key that contains the query. savePlaceDataToCache adds an entry
 * and writes the merged map back.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.local.GeocodeMapWrapper
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.utils.extensions.json
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Stored cache entries above this count are not merged back on save
private const val MAX_CACHE = 250

class PlacesAutoCompleteAdapter(private val preferences: AppPreferences) {

    private var cachePlaceData: MutableMap<String, List<GeocodeDataModel>> = mutableMapOf()

    fun performFiltering(constraint: CharSequence?): MutableList<GeocodeDataModel> {
        val filteredPlaceData = mutableListOf<GeocodeDataModel>()

        if (preferences.geocodeData.isNullOrEmpty())
            return filteredPlaceData

        preferences.geocodeData?.let {
            // Each call replaces the in-memory map with the stored one, so entries added but never
            // persisted are lost at this point.
            cachePlaceData = json.decodeFromString<GeocodeMapWrapper>(it).geocodeMap.toMutableMap()

            if (cachePlaceData.isEmpty()) {
                cachePlaceData = mutableMapOf()
            }

            constraint?.let {

                var placeFromCache: List<GeocodeDataModel>? = getPlaceDataFromCache(it)

                placeFromCache?.let {
                    filteredPlaceData.addAll(it)
                }
            }
        }

        return filteredPlaceData
    }


    private fun getPlaceDataFromCache(constraint: CharSequence): List<GeocodeDataModel>? {
        cachePlaceData.entries.forEach {
            // Matching is a case-sensitive substring test, and the first hit in iteration order
            // wins. For example, the query "Aram" matches the key "Aram street" but not "aram
            // street".
            if (it.key.contains(constraint)) {
                return it.value
            }
        }
        return null
    }

    fun savePlaceDataToCache(address: String, dataList: List<GeocodeDataModel>) {

        if (address.length > 0) {
            cachePlaceData[address] = dataList
        }

        preferences.geocodeData?.takeIf { it.isNotEmpty() }?.let { it ->
            json.decodeFromString<GeocodeMapWrapper>(it).geocodeMap.let {
                // With more than 250 stored entries the method returns before writing, so the new
                // entry exists only in memory until the next reload.
                if (it.size > MAX_CACHE) {
                    return
                }
                // Stored entries overwrite in-memory entries that have the same key.
                cachePlaceData.putAll(it)
            }
        }
        GeocodeMapWrapper(cachePlaceData).let {
            preferences.geocodeData = Json.encodeToString(it)
        }
    }
}
