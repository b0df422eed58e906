/*
 * Wraps a total count and a list of Info app version records; only assignedUserId may be null.
 */
package com.quatatia.healthscreen.models

data class ChcekAppVersion(
    val total: Int,
    val list:List<Info>
    ) {
    data class Info (
        val id: String,
        val createdAt: String,
        val appversion: String,
        val type:String,
        val createdById: String,
        val assignedUserId: String?,

    )
}
