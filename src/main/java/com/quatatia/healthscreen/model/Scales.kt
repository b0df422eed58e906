/*
 * Holds one scale entry; only id, name and link need supplying, the rest default.
 */
package com.quatatia.healthscreen.model

data class Scales (

    val id: String,
    val name:String,
    val link:String,
    val downloaded: Boolean = false,
    val localPath: String? = null,
    val modifiedAt: String?=null
)
