package com.quatatia.healthscreen.models

/**
 * The User list answer ({"total":N,"list":[...]}) for the doctors. Fields the back end leaves
 * empty arrive as null.
 */
data class Doctor(
    val list: List<Info>
) {
    data class Info(
        val id: String,
        val name: String,
        val salutationName: String?,
        val title: String?,
        val speciality: String?,
        val avatarId: String?,
        val teamsIds: List<String>?,
        val workingToday: Boolean,
        val isActive: Boolean
    )
}
