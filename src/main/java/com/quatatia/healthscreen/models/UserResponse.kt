/*
 * Wraps exactly one non-null User in its user property.
 */
package com.quatatia.healthscreen.models

data class UserResponse(
    val user: User
)
