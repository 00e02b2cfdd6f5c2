package app.util

import android.os.Environment

object DebugLog {
    var enabled = false
    val logDirectory = "${Environment.getExternalStorageDirectory().path}/HealthFirst_LogData"
    private val debugLogDirectory = "$logDirectory/DebugLog"

    /**
     * These keep the caller's location from the last enabled log() call and go stale while logging
     * is disabled.
     */
    var lastFileName:String? = null
    var lastMethodName:String? = null
    var lastLineNumber:Int = 0

    fun log(message:String){
        // When disabled, no Throwable is created, so calls to log() skip the stack walk entirely.
        if (enabled) {
            // Frame 1 is the caller of log()
            val stackTrace = Throwable().stackTrace
            lastFileName = stackTrace[1].fileName
            lastMethodName = stackTrace[1].methodName
            lastLineNumber = stackTrace[1].lineNumber
            val tag = lastFileName
            val text = "[$lastMethodName:$lastLineNumber]$message"
        }
    }


    /** Same as log; the name some callers use. */
    fun e(message: String) = log(message)

    fun logException(e: Exception) {
        if (enabled) {
            e.printStackTrace()
        }
    }
}
