/*
 * Runs the held item's scale fetch-and-save for the home screen, printing any exception's message
 * and stack trace instead of rethrowing.
 */
package com.quatatia.healthscreen

import com.quatatia.healthscreen.api.GetScaleDetailsItem
import kotlin.jvm.internal.Ref

fun loadScaleDetails(
    getScaleDetails: Ref.ObjectRef<GetScaleDetailsItem>,
    screen: HomeScreen ) {
    try {
        getScaleDetails.element.fetchScalesAndSave(screen)
    } catch (e: Exception) {
        println("Error fetching scales: ${e.message}")
        e.printStackTrace()
    }
}
