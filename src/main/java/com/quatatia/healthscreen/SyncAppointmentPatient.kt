/*
 * Reconciles one appointment with local patient storage: it looks up patients matching the
 * appointment's token number and doctor ID, inserts a new patient built from the appointment when
 * none match, and otherwise updates call status by the doctor key and token number.
 */
package com.quatatia.healthscreen

import com.quatatia.healthscreen.db.Patient
import com.quatatia.healthscreen.db.UserRepository
import com.quatatia.healthscreen.model.Appointment
import com.quatatia.healthscreen.utility.Constants
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun syncAppointmentPatient(
    userRepository: UserRepository,
    appointment: Appointment,
    screen: HomeScreen,
    teamIDForAdd: Ref.ObjectRef<String>,
    doctorKey: String

) {
    val patients = userRepository
        .getCheckedTokenExists(
            appointment.patientTokenNumber,
            appointment.doctorID
        )
    delay(500)
    println("@@##Fetch count: ${patients.size}")
    if (patients.size == 0) {
        // New rows are stored with status DONE and call status Pending, the patient ID is an MD5
        // of the patient name, and the device ID comes from preferences with an empty default.
        screen.getUserViewModel().insertPatient(
            Patient(

                patientID = Constants.GenerateMD5(appointment.patientName),
                patientName = appointment.patientName,
                mobileNumber = appointment.mobileNumber,
                doctorID = appointment.doctorID,
                doctorName = appointment.doctorName,
                dateTime = Constants.getCurrentDateTime(),
                tokenNo = appointment.patientTokenNumber.toInt(),
                revisitDateTime ="",
                status = "DONE",
                callStatus = "Pending",
                deviceID = screen.prefs.getString("DeviceID", ""),
                teamID = teamIDForAdd.element,
                insertedDate = Constants.getCurrentDateTime(),
                insertedTime = Constants.getCurrentTimeInGMT530()
            )
        )
    } else {
        screen.getUserViewModel().updateCallStatus(doctorKey, appointment.patientTokenNumber)
    }
}
