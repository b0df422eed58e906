/*
 * Runs the kiosk's home screen: on creation it wires the views, starts the view model observers
 * and scheduled workers, checks the app version and contract expiry, then logs in with the stored
 * auth token to learn the device ID. With that ID, startDeviceJobs copies the API's doctor list
 * into Firebase through transactions and listens to that node to fill the doctor list. Only after
 * at least one working doctor appears does it attach the appointments listener, which syncs
 * patients into the local repository. Adverts from the API are stored, downloaded if missing and
 * polled until done, then shown as an image carousel and a looping video playlist, with each
 * showing recorded. workingDoctors is the shared state read by the list adapter, the token dialog
 * spinner, getSelectedDoctorId and the appointment team lookup.
 */
package com.quatatia.healthscreen

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quatatia.healthscreen.adapter.DoctorAdapter
import com.quatatia.healthscreen.api.DeviceExpiryManager
import com.quatatia.healthscreen.api.GetScaleDetailsItem
import com.quatatia.healthscreen.databinding.ActivityAdsScreenBinding
import com.quatatia.healthscreen.databinding.ActivityTokenGeneratedBinding
import com.quatatia.healthscreen.db.Advertisement
import com.quatatia.healthscreen.db.AdvertisementTrack
import com.quatatia.healthscreen.db.ApiWorkerScheduler
import com.quatatia.healthscreen.db.UserViewModel
import com.quatatia.healthscreen.db.UserViewModelFactory
import com.quatatia.healthscreen.interfaces.RetrofitBuilder
import com.quatatia.healthscreen.model.Appointment
import com.quatatia.healthscreen.model.DropdownItem
import com.quatatia.healthscreen.model.MediaItemImageVideo
import com.quatatia.healthscreen.models.Doctor
import com.quatatia.healthscreen.models.UserResponse
import com.quatatia.healthscreen.scalehtml.StaticSelectScales
import com.quatatia.healthscreen.utility.Constants
import com.quatatia.healthscreen.utility.Prefs
import com.quatatia.healthscreen.utility.PrintApiService
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The kiosk's main screen: doctors on duty, token dialog, adverts, and the start-up jobs.
 */
class HomeScreen : AppCompatActivity() {
    /**
     * Holds the "auth_token" and "DeviceID" strings that login, the device jobs, tracking and
     * addDatatoFirebase read; it is assigned in onCreate, so those members depend on onCreate
     * having run.
     */
    lateinit var prefs: Prefs
    /**
     * Shows the averaged progress of all advert downloads while trackDownloadProgress polls them.
     */
    lateinit var circularProgressBar: ProgressBar
    private lateinit var binding: ActivityAdsScreenBinding
    /**
     * Replaced each time the token dialog opens; getSelectedDoctorId reads it, so that method only
     * works after openGenerateTokenDialog has run at least once.
     */
    private lateinit var doctorSpinner: Ref.ObjectRef<Spinner>
    /**
     * Rebuilt on every doctors snapshot with only doctors working today, in snapshot order; the
     * spinner is filled from this same list, so a spinner position indexes straight back into it.
     */
    private var workingDoctors: List<DropdownItem> = emptyList()
    /**
     * The doctors listener fires on every change, so this flag keeps the appointments listener
     * from being added more than once; each extra listener would sync every appointment again.
     */
    private var appointmentsListened = false
    /**
     * Created in showAdvertisements and released in onDestroy; it stays null until adverts have
     * been shown.
     */
    private var player: ExoPlayer? = null
    /**
     * ViewModelLazy creates the view model on first access, using the store, factory and creation
     * extras passed here.
     */
    private val viewModel: UserViewModel by ViewModelLazy(UserViewModel::class,
        HomeScreenViewModelStoreProvider(this), HomeScreenDefaultViewModelFactory(this),
        HomeScreenViewModelCreationExtras(null, this))
    /**
     * Reads the repository from the application object on every access, so the application must be
     * a MyApplication.
     */
    private val repository get() = (application as MyApplication).repository

    // UserViewModel takes the application's repository, so the default factory builds it.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = UserViewModelFactory(repository)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = Prefs(this)
        circularProgressBar = binding.circularProgressBar
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.btnGenerateToken.setOnClickListener { openGenerateTokenDialog() }
        binding.btnRiskCalculator.setOnClickListener { startActivity(Intent(this, StaticSelectScales::class.java)) }

        // These observers and the two scheduled workers start on every creation, whether or not
        // the login below succeeds.
        getUserViewModel().startObservingDatabase()
        getUserViewModel().startObservingUpdateCallStatusToEspo()
        ApiWorkerScheduler.SendAdverticeTracking(this)
        ApiWorkerScheduler.SendScalesTest(this)
        // The version check's outcome is handled entirely by CheckAppUpdateCallback.
        RetrofitBuilder.apiService.CheckAppVersion("YOUR_API_KEY", "appversion,type").enqueue(CheckAppUpdateCallback())
        DeviceExpiryManager(this).checkContractExpiryAndShowAlert()

        // The stored auth_token names the device; the returned user's cDeviceId is its DeviceID.
        RetrofitBuilder.apiService.login(prefs.getString("auth_token")).enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                // A missing body leaves the previously saved DeviceID in place, so the device jobs
                // still start with whatever ID was stored last; this also holds for error
                // responses.
                response.body()?.let { prefs.saveString("DeviceID", it.user.cDeviceId) }
                startDeviceJobs(prefs.getString("DeviceID"))
            }

            // On failure startDeviceJobs is never called, so doctors, appointments and adverts are
            // not loaded during this creation.
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                println("Login failed: ${t.message}")
            }
        })
    }

    /**
     * Starts every job that needs the device ID: contract dates, scale details, the Firebase
     * doctor and appointment listeners, and the advert download and display.
     */
    private fun startDeviceJobs(deviceId: String) {
        val token = prefs.getString("auth_token")
        DeviceExpiryManager(this).fetchAndSaveContractDates()
        lifecycleScope.launch(Dispatchers.IO) {
            // Scale details are loaded on the IO dispatcher so this work stays off the main
            // thread.
            loadScaleDetails(Ref.ObjectRef<GetScaleDetailsItem>().apply { element = GetScaleDetailsItem(this@HomeScreen) }, this@HomeScreen)
        }

        val doctorsRef = FirebaseDatabase.getInstance().getReference("Doctors").child(deviceId)
        // The date segment comes from repository.formattedDate once, here, so the listener stays
        // on that day's node until startDeviceJobs runs again.
        val appointmentsRef = FirebaseDatabase.getInstance().getReference("Appointments").child(deviceId).child(repository.formattedDate)
        // Today's appointments, per doctor, reach the local patient table.
        val appointmentsListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Runs in the activity's lifecycle scope because the repository calls suspend; the
                // work is cancelled when the activity is destroyed.
                lifecycleScope.launch {
                    for (doctor in snapshot.children) {
                        // The team comes from workingDoctors by matching the snapshot key to
                        // DoctorID; a doctor who is not in that list gets an empty team.
                        val teamID = Ref.ObjectRef<String>().apply { element = workingDoctors.find { it.DoctorID == doctor.key }?.teamID ?: "" }
                        for (node in doctor.children) {
                            val appointment = node.getValue(Appointment::class.java)!!
                            // A known appointment is synced again only once its status has moved on from a new one's.
                            if (appointment.status != getStatus() || repository.getCheckedTokenExists(appointment.patientTokenNumber, appointment.doctorID).isEmpty())
                                // The doctor's node key is passed as the doctor ID together with
                                // the team that was looked up above.
                                syncAppointmentPatient(repository, appointment, this@HomeScreen, teamID, doctor.key!!)
                        }
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                println("Appointments read failed: ${error.message}")
            }
        }

        // Asks for up to 200 doctors from offset 0, ordered by name ascending, with the filter
        // arguments that follow, including the link to this device.
        RetrofitBuilder.apiService.getWorkingDoctorsList(token, "application/json", "regular",
            "id,name,salutationName,title,speciality,avatarId,teamsIds,workingToday,isActive", 200, 0, "name", "asc",
            "equals", "type", "regular", "isTrue", "isActive", "linkedWith", "cDevices", deviceId).enqueue(object : Callback<Doctor> {
            override fun onResponse(call: Call<Doctor>, response: Response<Doctor>) {
                // Each doctor is written through a transaction on its own child keyed by its ID.
                // Optional fields fall back to "", and only the first team ID is kept.
                response.body()?.list?.forEach { d ->
                    doctorsRef.child(d.id).runTransaction(DoctorsListTransactionHandler(mutableMapOf("DoctorID" to d.id,
                        "DoctorName" to d.name, "WorkingToday" to d.workingToday, "doctorIsActive" to d.isActive,
                        "teamID" to (d.teamsIds?.firstOrNull() ?: ""), "Title" to (d.title ?: ""), "Speciality" to (d.speciality ?: ""),
                        "avatarId" to (d.avatarId ?: ""), "SalutationName" to (d.salutationName ?: ""))))
                }
            }

            override fun onFailure(call: Call<Doctor>, t: Throwable) {
                println("Doctors failed: ${t.message}")
            }
        })
        doctorsRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Only nodes whose WorkingToday is the Boolean true are kept. A missing
                // currentToken becomes "", but other missing fields turn into the text "null"
                // through string templates.
                workingDoctors = snapshot.children.map { it.value as Map<*, *> }.filter { it["WorkingToday"] == true }.map {
                    DropdownItem("${it["DoctorID"]}", "${it["DoctorName"]}", true, it["doctorIsActive"] == true,
                        "${it["currentToken"] ?: ""}", "${it["teamID"]}", "${it["Title"]}", "${it["Speciality"]}",
                        "${it["avatarId"]}", "${it["SalutationName"]}")
                }
                // A new adapter is set on every snapshot, so the list always matches the latest
                // doctors node.
                binding.recyclerView.adapter = DoctorAdapter(this@HomeScreen, workingDoctors)
                // Appointments are read once doctors are listed, so each patient row gets its doctor's team.
                if (workingDoctors.isNotEmpty() && !appointmentsListened) {
                    appointmentsListened = true
                    appointmentsRef.addValueEventListener(appointmentsListener)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                println("Doctors read failed: ${error.message}")
            }
        })

        // Asks for up to 50 adverts linked with this device, ordered by orderNumber ascending.
        RetrofitBuilder.apiService.getAdvertisement(token, "id,name,toShow,adLink,adidId,adidName,orderNumber", 50, 0,
            "orderNumber", "asc", "linkedWith", "cDevices", deviceId).enqueue(object : Callback<com.quatatia.healthscreen.models.Advertisement> {
            override fun onResponse(call: Call<com.quatatia.healthscreen.models.Advertisement>, response: Response<com.quatatia.healthscreen.models.Advertisement>) {
                val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                val downloads = mutableListOf<Pair<Long, String>>()
                response.body()?.list?.forEach { ad ->
                    val file = File(getExternalFilesDir("Ads"), ad.adidName)
                    getUserViewModel().insertAdvertisement(Advertisement(ad.adidId, ad.id, ad.name, ad.adLink, ad.adidName,
                        file.absolutePath, ad.orderNumber, ad.toShow == true))
                    // A download is queued only when the file is missing, so files already on disk
                    // are not fetched again; the ID is paired with the name for progress
                    // reporting.
                    if (!file.exists()) downloads.add(downloadManager.enqueue(DownloadManager.Request(Uri.parse(ad.adLink))
                        .setDestinationUri(Uri.fromFile(file))) to ad.adidName)
                }
                // Polling runs on IO and display returns to Main; with nothing to download the
                // loop ends at once and the adverts show immediately.
                lifecycleScope.launch(Dispatchers.IO) {
                    trackDownloadProgress(downloads, downloadManager, DownloadCompleteLogger(), DownloadProgressLogger(),
                        circularProgressBar, DownloadCompleteAction(this@HomeScreen))
                    withContext(Dispatchers.Main) { showAdvertisements(getUserViewModel().fetchAdverticeOnce()) }
                }
            }

            override fun onFailure(call: Call<com.quatatia.healthscreen.models.Advertisement>, t: Throwable) {
                println("Advertisements failed: ${t.message}")
            }
        })
    }

    // Images go to the carousel, videos to the player; each showing is stored as an AdvertisementTrack.
    private fun showAdvertisements(advertisements: List<Advertisement>) {
        // A path counts as a video only if it ends in ".mp4", and the check is case-sensitive; for
        // example "promo.MP4" goes to the image carousel.
        val media = advertisements.map { MediaItemImageVideo(it.filePath!!, it.filePath.endsWith(".mp4")) }
        val images = media.filter { !it.isVideo }
        binding.specialityCarouselView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_image, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes the images-only list, so image positions do not line up
                // with positions in the advertisement list.
                Glide.with(holder.itemView).load(File(images[position].filePath)).into(holder.itemView as ImageView)
            }
            override fun getItemCount() = images.size
        }
        binding.specialityCarouselView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The file name is the key that trackShowing uses to find the stored advert.
            override fun onPageSelected(position: Int) = trackShowing(File(images[position].filePath).name)
        })
        player = ExoPlayer.Builder(this).build().apply {
            binding.playerView.player = this
            addListener(object : Player.Listener {
                // lastPathSegment of a file Uri is the bare file name, which matches the key the
                // carousel passes.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = trackShowing(mediaItem!!.localConfiguration!!.uri.lastPathSegment!!)
            })
            // Only videos join the playlist, and REPEAT_MODE_ALL loops it endlessly.
            setMediaItems(media.filter { it.isVideo }.map { MediaItem.fromUri(Uri.fromFile(File(it.filePath))) })
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
            play()
        }
    }

    /**
     * Looks up the stored advert by file name and records one showing, stamped by
     * Constants.getCurrentTimeInGMT530 and tagged with the stored DeviceID; if no advert matches,
     * nothing is recorded.
     */
    private fun trackShowing(fileName: String) {
        lifecycleScope.launch {
            getUserViewModel().getFileByName(fileName)?.let {
                getUserViewModel().insertAdverticeTracking(AdvertisementTrack(advertisementId = it.aid,
                    time = Constants.getCurrentTimeInGMT530(), deviceId = prefs.getString("DeviceID")))
            }
        }
    }

    /**
     * Builds the token form. Each text watcher gets the button and the other field, so the
     * button's state can depend on both inputs.
     */
    private fun openGenerateTokenDialog() {
        val view = layoutInflater.inflate(R.layout.customdialog_generate_token, null)
        val patientName = Ref.ObjectRef<EditText>().apply { element = view.findViewById(R.id.editTextPatientName) }
        val mobileNumber = Ref.ObjectRef<EditText>().apply { element = view.findViewById(R.id.editTextMobileNumber) }
        doctorSpinner = Ref.ObjectRef<Spinner>().apply { element = view.findViewById(R.id.spinnerDoctors) }
        // The spinner lists names in workingDoctors order, which is what lets getSelectedDoctorId
        // map a position back to an ID.
        doctorSpinner.element.adapter = ArrayAdapter(this, R.layout.custom_spinner_dropdown, workingDoctors.map { it.DoctorName })
        val generateToken = Ref.ObjectRef<Button>().apply { element = view.findViewById(R.id.btnGT) }
        patientName.element.addTextChangedListener(GenerateTokenTextWatcher(generateToken, mobileNumber))
        mobileNumber.element.addTextChangedListener(GenerateTokenTextWatcher(generateToken, patientName))
        // The dialog is passed on so saveNewPatientToken can act on it once the token is saved.
        val dialog = Ref.ObjectRef<AlertDialog>().apply { element = AlertDialog.Builder(this@HomeScreen).setView(view).show() }
        generateToken.element.setOnClickListener {
            lifecycleScope.launch {
                // A fresh IntRef and the current time are created on each click and handed to
                // saveNewPatientToken.
                saveNewPatientToken(repository, Ref.IntRef(), this@HomeScreen, patientName, mobileNumber, doctorSpinner, Date(), dialog)
            }
        }
    }

    fun getUserViewModel(): UserViewModel = viewModel

    /**
     * Assumes workingDoctors has not changed since the dialog filled the spinner; otherwise the
     * position may point at another doctor.
     */
    fun getSelectedDoctorId(): String = workingDoctors[doctorSpinner.element.selectedItemPosition].DoctorID

    /**
     * The same status value is written for new appointments and compared against in the
     * appointments listener.
     */
    fun getStatus(): String = "Pending"

    // Today's appointments are kept per device, date and doctor, one node per token.
    fun addDatatoFirebase(patientName: String, mobileNumber: String, doctorName: String, dateTime: String,
                          tokenNo: String, doctorID: String, status: String) {
        // For example, token 12 for doctor D1 is written to
        // Appointments/DeviceID/formattedDate/D1/12; setValue replaces any appointment already
        // stored under that token.
        FirebaseDatabase.getInstance().getReference("Appointments").child(prefs.getString("DeviceID"))
            .child(repository.formattedDate).child(doctorID).child(tokenNo)
            .setValue(Appointment(dateTime, patientName, doctorName, doctorID, mobileNumber, tokenNo, status))
    }

    /**
     * Shows the token on screen and sends the same number to the printer in one step.
     */
    fun showGenerateTokenDialog(doctorName: String, token: Int) {
        val tokenBinding = ActivityTokenGeneratedBinding.inflate(layoutInflater)
        tokenBinding.tvTokeninfo.text = "Your token number for $doctorName"
        tokenBinding.tvTokeno.text = "$token"
        AlertDialog.Builder(this).setView(tokenBinding.root).show()
        PrintApiService.printToken("Your token number", doctorName, "$token")
    }

    fun requestInstallPermission(context: Context) {
        // The settings screen opens only while this package is not yet allowed to install
        // packages.
        if (!context.packageManager.canRequestPackageInstalls()) {
            startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}")))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources; nothing happens if adverts were never shown.
        player?.release()
    }

    /**
     * Polls DownloadManager once per second for each download not yet finished, reporting per-file
     * progress and the average to the bar, and calls onAllComplete on Main once every ID is
     * finished.
     */
    suspend fun trackDownloadProgress(
        downloadList: List<Pair<Long, String>>,
        downloadManager: DownloadManager,
        onComplete: (String) -> Unit,
        onProgress: (String, Int) -> Unit,
        progressBar: ProgressBar,
        onAllComplete: () -> Unit
    ) {
        // IDs that are finished, whether they succeeded or failed, so each one is counted only
        // once.
        val completedDownloads = mutableSetOf<Long>()
        // Latest percentage per ID; only IDs that have returned a row appear here.
        val progressMap = mutableMapOf<Long, Int>()

        // An empty list skips the loop and goes straight to onAllComplete.
        while (completedDownloads.size < downloadList.size) {
            downloadList.forEach { (id, fileName) ->
                if (completedDownloads.contains(id)) return@forEach

                val query = DownloadManager.Query().setFilterById(id)
                val cursor: Cursor? = downloadManager.query(query)

                cursor?.use {
                    if (it.moveToFirst()) {
                        val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val bytesTotal = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val bytesDownloaded = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                withContext(Dispatchers.Main) { onComplete(fileName) }
                                completedDownloads.add(id)
                                progressMap[id] = 100
                            }
                            DownloadManager.STATUS_FAILED -> {
                                // A failed download whose local file is present still counts as complete
                                val uriStr = it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                                val file = File(Uri.parse(uriStr ?: "").path ?: "")
                                if (file.exists()) {
                                    withContext(Dispatchers.Main) { onComplete(fileName) }
                                    completedDownloads.add(id)
                                    progressMap[id] = 100
                                } else {
                                    // A failure with no file still counts as finished, but it is
                                    // reported through onProgress at 0 rather than through
                                    // onComplete.
                                    withContext(Dispatchers.Main) { onProgress(fileName, 0) }
                                    completedDownloads.add(id)
                                    progressMap[id] = 0
                                }
                            }
                            else -> {
                                // Multiplying as Long keeps large files from overflowing; for
                                // example 3,000,000 of 6,000,000 bytes gives 300,000,000 /
                                // 6,000,000 = 50. An unknown or zero total shows as 0.
                                val progress = if (bytesTotal > 0) (bytesDownloaded.toLong() * 100 / bytesTotal).toInt() else 0
                                progressMap[id] = progress
                                withContext(Dispatchers.Main) { onProgress(fileName, progress) }
                            }
                        }
                    }
                }
            }

            // The bar shows the plain average of the reported percentages; for example entries of
            // 100 and 40 give 70.
            val overallProgress = if (progressMap.isNotEmpty()) progressMap.values.sum() / progressMap.size else 0
            withContext(Dispatchers.Main) { progressBar.progress = overallProgress }
            // Waits one second before polling the unfinished downloads again.
            delay(1000)
        }

        // Runs on Main because the caller's completion action works with the activity.
        withContext(Dispatchers.Main) { onAllComplete() }
    }

}
