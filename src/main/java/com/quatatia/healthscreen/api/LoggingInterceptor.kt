/*
 * Supplies a new OkHttp logging interceptor on each call, set to log whole requests and responses,
 * bodies included.
 */
package com.quatatia.healthscreen.api

import okhttp3.logging.HttpLoggingInterceptor

//create Interceptor for logging
object LoggingInterceptor {
    fun getLogger(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}
