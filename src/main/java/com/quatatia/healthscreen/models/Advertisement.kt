package com.quatatia.healthscreen.models

/**
 * The CAdvertisement list answer ({"total":N,"list":[...]}), one AdvertisementDetails per advert.
 */
data class Advertisement(
    val list: List<AdvertisementDetails>
)
