/*
 * Issues the next patient token for the selected doctor: it reads all stored patients, derives the
 * token, writes the record through the home screen, shows the token dialog and dismisses the entry
 * dialog. The token is written back into the shared IntRef so the caller sees the issued number.
 */
package com.quatatia.healthscreen

import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.quatatia.healthscreen.db.UserRepository
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun saveNewPatientToken(
    userRepository: UserRepository,
    token: Ref.IntRef,
    screen: HomeScreen,
    patientNameEditText: Ref.ObjectRef<EditText>,
    mobileNumberEditText: Ref.ObjectRef<EditText>,
    doctorSpinner: Ref.ObjectRef<Spinner>,
    currentDateTime: Date,
    dialog: Ref.ObjectRef<AlertDialog>
) {
    val patients = userRepository
        .fetchPatientsOnce()
    delay(500)
    println("@@##Fetch count: ${patients.size}")
    if (patients.isNotEmpty()) {
        // The token is one past the highest tokenNo among this doctor's patients, e.g. tokens 3
        // and 7 give 8; if only other doctors have patients, the result is 0 + 1 = 1.
        token.element = (patients
            .filter { it.doctorID == screen.getSelectedDoctorId() }
            .maxOfOrNull { it.tokenNo }
            ?: 0) + 1
        println("@@##New token: ${token.element}")
    } else {

        println("@@##No patients found, setting token to 1")
        token.element = 1
    }
    println("@@##token g ${token.element}")

    val patientName = patientNameEditText.element.text.toString()
    val mobileNumber = mobileNumberEditText.element.text.toString()
    val doctorName = doctorSpinner.element.selectedItem.toString()
    val dateTime = currentDateTime.toString()

    screen.addDatatoFirebase(
        patientName,
        mobileNumber,
        doctorName,
        dateTime,
        token.element.toString(),
        screen.getSelectedDoctorId(),
        screen.getStatus()
    )

    screen.showGenerateTokenDialog(
        doctorSpinner.element.selectedItem.toString(),
        token.element
    )
    dialog.element.dismiss()
}
