/*
 * Mutable holder for an interpretation text and three integer scores, all starting empty or zero.
 */
package com.quatatia.healthscreen.models.scales

data class Interpretation(
    var finalInterpretation: String = "",
    var finalResult: Int = 0,
    var dyspeptic: Int = 0,
    var reflux: Int = 0
)
