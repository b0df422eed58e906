/*
 * Holds contract start and end dates as strings, either of which may be null.
 */
package com.quatatia.healthscreen.models

data class ContractDatesResponse(
    val contractStartDate: String?,
    val contractEndtDate: String?
)
