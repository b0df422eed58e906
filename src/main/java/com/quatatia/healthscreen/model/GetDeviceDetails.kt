/*
 * Immutable data class describing a device record with clinic, audit and team fields; the assigned
 * user fields are typed Any, so callers must check their type before use.
 */
package com.quatatia.healthscreen.model

data class GetDeviceDetails(
    val assignedUserId: Any,
    val assignedUserName: Any,
    val clinicId: String,
    val clinicName: String,
    val createdAt: String,
    val createdById: String,
    val createdByName: String,
    val deleted: Boolean,
    val description: String,
    val id: String,
    val isFollowed: Boolean,
    val modifiedAt: String,
    val modifiedById: String,
    val modifiedByName: String,
    val name: String,
    val teamsIds: List<String>,
    val teamsNames: TeamsNames
) {
    /**
     * Declares exactly one string property, so it represents only that single key of the team
     * names.
     */
    data class TeamsNames(
        val `677fa1b6d7df4029c`: String
    )
}
