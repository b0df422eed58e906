/*
 * Holds one doctor entry as mutable fields, each defaulting to empty or false, so it can be
 * created without arguments and filled later.
 */
package com.quatatia.healthscreen.model

data class DropdownItem(
    var DoctorID:String="",
    var DoctorName: String="",
    var workingToday:Boolean=false,
    var doctorIsActive:Boolean=false,
    var currentToken:String="",
    var teamID:String="",
    var Title:String="",
    var Speciality:String="",
    var avatarId:String="",
    var SalutationName:String=""
)
