/*
 * Room entity for table contract_dates, holding nullable contract start and end date strings.
 */
package com.quatatia.healthscreen.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contract_dates")
data class ContractDatesEntity(
    @PrimaryKey val id: Int = 1, // Single row only
    val contractStartDate: String?,
    val contractEndtDate: String?
)
