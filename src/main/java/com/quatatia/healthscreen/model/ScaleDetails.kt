package com.quatatia.healthscreen.model

/**
 * The CDeviceScaleRelationship list answer ({"total":N,"list":[...]}): one row per scale linked to
 * the device.
 */
data class ScaleDetails(
    val list: List<Relationship>
) {
    data class Relationship(
        val scaleId: String?
    )

    /**
     * The linked scales' ids, in the order the back end listed them.
     */
    val scaleIds: List<String?> get() = list.map { it.scaleId }
}
