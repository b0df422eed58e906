package com.quatatia.healthscreen.api

import android.content.Context
import android.os.Build
import com.quatatia.healthscreen.db.AppDatabase
import com.quatatia.healthscreen.db.Scales
import com.quatatia.healthscreen.interfaces.ApiCalls
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.utility.PermissionHelper
import com.quatatia.healthscreen.utility.Prefs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetScaleDetailsItem(private val context: Context) {


    private  val apiService: ApiCalls = RetrofitBuilder.apiService
    var prefs: Prefs = Prefs(context)
    /**
     * Blocks the calling thread on a synchronous request. Returns null on a non-2xx code, a null
     * body or an IOException, so the caller can tell a failed request from a device with no scales.
     */
    fun fetchScaleIds(): List<String?>? {

        val deviceId = prefs.getString("DeviceID","")
        val authToken = prefs.getString("auth_token", "")
        val url = "${System.getProperty("healthscreen.baseUrl", "https://helpdesk.example/api/v1/")}CDeviceScaleRelationship?select=scaleId,scaleName,deviceId,deviceName,name&maxSize=20&offset=0&orderBy=createdAt&order=desc&where[0][type]=isTrue&where[0][attribute]=active&where[0][value]=&where[1][type]=equals&where[1][attribute]=deviceId&where[1][value]=$deviceId"


        println("URL is $url")
        // Logs only whether the token exists, never its value.
        println("Auth Token is ${if (authToken.isNullOrEmpty()) "missing" else "present"}")

        try {
            val call = apiService.getScaleDetails(url, authToken)
            val response = call.execute()

            println("Response Code: ${response.code()}")

            if (response.isSuccessful && response.body() != null) {
                println("Response Body: ${response.body()}")
                return response.body()!!.scaleIds
            } else {
                println("Error Response Body: ${response.errorBody()}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    fun fetchScalesAndSave(context: Context) {
        // The ID fetch runs on the caller's thread before the coroutine starts, and null IDs are
        // dropped. A failed fetch leaves the local scales as they are.
        val scaleIds: List<String> = fetchScaleIds()?.filterNotNull() ?: return
        val authToken = prefs.getString("auth_token", "")
        val db = AppDatabase.getInstance(context)


        // Fire-and-forget: this returns before the sync finishes, and nothing here waits for or
        // cancels the job.
        CoroutineScope(Dispatchers.IO).launch {
            // 1⃣ Remove local scales NOT present in API
            val localScaleIds = db.userDao().getAllScaleIds()
            // An empty ID list (a device with no scales) selects every local scale for deletion.
            val scalesToDelete = localScaleIds.filterNot { scaleIds.contains(it) }
            if (scalesToDelete.isNotEmpty()) {
                db.userDao().deleteScalesByIds(scalesToDelete)
            }

            // 2⃣ Sync remaining scales
            for (scaleId in scaleIds) {
                // Each scale has its own try, so one failing request or DB write does not stop the
                // remaining scales.
                try {
                    val url = "${System.getProperty("healthscreen.baseUrl", "https://helpdesk.example/api/v1/")}CScale/$scaleId"
                    val response = apiService.getScaleDetailsById(url, authToken).execute()

                    if (response.isSuccessful) {
                        // A successful response with no body skips this scale and leaves its local
                        // row unchanged.
                        val apiScale = response.body() ?: continue
                        val localScale = db.userDao().getScaleById(scaleId)

                        var needDownload = false

                        // 3⃣ Case: UUID exists locally
                        if (localScale != null) {
                            // A download is needed when there is no row, no stored path, the row
                            // is not marked downloaded, or the server's page is newer; the stale
                            // file is removed so that the download does not reuse it.
                            if (localScale.localPath.isNullOrEmpty() || !localScale.downloaded) {
                                needDownload = true
                            } else if ((apiScale.modifiedAt ?: "") > localScale.modifiedAt) {
                                File(localScale.localPath).delete()
                                needDownload = true
                            }
                        } else {
                            needDownload = true
                        }

                        // 4⃣ Download if needed
                        var downloadedLocalPath: String? = localScale?.localPath
                        if (needDownload) {
                            try {
                                // Returns null on any failure, so the row is saved with downloaded
                                // = false and retried on the next sync.
                                downloadedLocalPath = downloadScaleHtml(
                                    context,
                                    Scales(
                                        scaleId = apiScale.id,
                                        name = apiScale.name,
                                        link = apiScale.link,
                                        downloaded = false,
                                        localPath = null,
                                        modifiedAt = apiScale.modifiedAt ?: ""
                                    ),
                                    PermissionHelper
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // 5⃣ Case: UUID missing in DB → insert new record
                        if (localScale == null) {
                            db.userDao().addScale(
                                Scales(
                                    scaleId = apiScale.id,
                                    name = apiScale.name,
                                    link = apiScale.link,
                                    downloaded = !downloadedLocalPath.isNullOrEmpty(),
                                    localPath = downloadedLocalPath,
                                    modifiedAt = apiScale.modifiedAt ?: ""
                                )
                            )
                        } else {
                            // 6⃣ Check modifiedAt
                            val isApiNewer = (apiScale.modifiedAt ?: "") > localScale.modifiedAt

                            // modifiedAt is compared as a plain string, which matches time order
                            // only for same-format, fixed-width timestamps. A missing API value
                            // becomes "" and never counts as newer.
                            if (isApiNewer || needDownload) {
                                // Update DB
                                db.userDao().updateScale(
                                    localScale.copy(
                                        name = apiScale.name,
                                        link = apiScale.link,
                                        downloaded = !downloadedLocalPath.isNullOrEmpty(),
                                        localPath = downloadedLocalPath ?: localScale.localPath,
                                        modifiedAt = apiScale.modifiedAt ?: localScale.modifiedAt,
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    suspend fun downloadScaleHtml(context: Context, scale: Scales, permissionHelper: PermissionHelper): String? {
        return withContext(Dispatchers.IO) {
            try {
                // A blank link or missing storage permission skips the download and gives null.
                if (scale.link.isEmpty()) return@withContext null
                if (!permissionHelper.hasStoragePermission(context)) return@withContext null

                // Prepare folder for scale files
                val folder: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android Q on, files go to app-specific storage. On older versions other
                    // apps with storage permission can write anywhere on external storage, so the
                    // pages, which run with the app's bridges, go to internal storage.
                    File(context.getExternalFilesDir("Scales"), "")
                }else {
                    File(context.filesDir, "HealthScreen/Scales")
                }
                if (!folder.exists()) folder.mkdirs()

                val file = File(folder, scale.scaleId + ".html")
                // An existing file is reused as-is; the caller removes it when the server's page is
                // newer.
                if (file.exists()) return@withContext file.absolutePath // Already downloaded

                // Download file
                val url = URL(scale.link)
                val connection = url.openConnection() as HttpURLConnection
                // Timeouts are in milliseconds: 10 s to connect, 15 s between reads.
                connection.connectTimeout = 10000
                connection.readTimeout = 15000
                // HTTP error codes throw here, so the catch below returns null. The page is written
                // beside the file and moved in once whole, so a broken download leaves no file.
                val inputStream = connection.inputStream
                val part = File(folder, scale.scaleId + ".html.part")
                inputStream.use { input ->
                    FileOutputStream(part).use { output -> input.copyTo(output) }
                }
                part.renameTo(file)

                return@withContext file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

}
