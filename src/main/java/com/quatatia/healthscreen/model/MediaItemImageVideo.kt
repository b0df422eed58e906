/*
 * Pairs a file path with a flag telling video from image.
 */
package com.quatatia.healthscreen.model

data class MediaItemImageVideo(val filePath: String, val isVideo: Boolean)
