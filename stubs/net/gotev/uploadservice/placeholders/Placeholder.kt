// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Placeholders that notification texts may hold; they are filled in when shown.
package net.gotev.uploadservice.placeholders

object Placeholder {
    const val ElapsedTime = "[[ELAPSED_TIME]]"
    const val UploadRate = "[[UPLOAD_RATE]]"
    const val Progress = "[[PROGRESS]]"
}
