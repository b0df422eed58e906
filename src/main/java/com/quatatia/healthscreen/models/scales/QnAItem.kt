/*
 * Mutable question entry holding five strings that default to empty and an integer score
 * defaulting to zero.
 */
package com.quatatia.healthscreen.models.scales

data class QnAItem(
    var title: String = "",
    var question_id: String = "",
    var label: String = "",
    var score: Int = 0,
    var answer: String = "",
    var b64data: String = ""
)
