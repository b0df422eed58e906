/*
 * Sends the app-version request through the shared Retrofit client with CheckAppUpdateCallback and
 * checks the callback's printed output. One test covers a success. The other covers an error
 * status and then a refused connection. The call is enqueued and returns at once, so each outcome
 * is awaited through printed().
 */
package com.quatatia.healthscreen.api

import com.quatatia.healthscreen.CheckAppUpdateCallback
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import org.junit.Test

/** CAppVersion through CheckAppUpdateCallback, as HomeScreen asks for it. */
class CheckAppVersionTest : BackendTestBase() {

    /**
     * The default key is the one BackendTestBase seeds. Any other key is refused.
     */
    private fun checkAppVersion(apiKey: String = "YOUR_API_KEY") =
        RetrofitBuilder.apiService.CheckAppVersion(apiKey, "appversion,type").enqueue(CheckAppUpdateCallback())

    @Test
    fun eachVersionIsPrinted() {
        server.add("CAppVersion", """{"appversion":"1.4.0","type":"apk","createdAt":"2024-01-01"}""")
        server.add("CAppVersion", """{"appversion":"1.5.0","type":"apk","createdAt":"2024-03-01"}""")
        checkAppVersion()
        // Both versions are printed as consecutive lines, in the order the server returns them.
        waitUntil { printed().contains("App Version: 1.4.0, Type: apk\nApp Version: 1.5.0, Type: apk") }
    }

    @Test
    fun errorStatusAndRefusedConnectionTakeTheirOwnBranches() {
        checkAppVersion("wrong key")
        // An unknown key gets a 401 response, which reaches the error branch instead of onFailure.
        waitUntil { printed().contains("Error: 401") }
        // With the server stopped, the connection is refused and the callback's failure branch
        // prints the exception message.
        server.stop()
        checkAppVersion()
        waitUntil { printed().contains("Failed: Failed to connect") }
    }
}
