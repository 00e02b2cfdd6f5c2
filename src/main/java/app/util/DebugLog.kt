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
            // The first frame outside DebugLog is the caller of log() or e()
            val stackTrace = Throwable().stackTrace
            val frame = stackTrace.firstOrNull { it.className != DebugLog::class.java.name } ?: stackTrace[1]
            lastFileName = frame.fileName
            lastMethodName = frame.methodName
            lastLineNumber = frame.lineNumber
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
