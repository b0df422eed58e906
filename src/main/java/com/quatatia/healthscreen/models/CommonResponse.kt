/*
 * Carries a single non-null localId string and nothing else.
 */
package com.quatatia.healthscreen.models

data class CommonResponse(
    val localId: String
)
