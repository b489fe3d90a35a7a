package com.galravio.guardian_fp279

/**
 * A place from or for the page: bd09ll coordinates and an address; absent fields keep these defaults.
 */
data class LocationInfo(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var address: String = "",
)
