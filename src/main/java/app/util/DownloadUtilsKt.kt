/*
 * Queues a file download through the system DownloadManager, saving it in the public Downloads
 * directory under the given name and MIME type and sending an authKey header. On success it shows
 * a toast; any exception is printed and reported with a generic toast.
 */
package app.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.jalrivio.R

fun download(context: Context?, url:String?, fileName:String?, mimeTypeStr:String?){
    try {
        val downloadManager: DownloadManager?
        val uri: Uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        if (context != null) {
            request.setDescription(context.resources.getString(R.string.download_started))
        } else {
            // A null context jumps straight to the catch block, which then shows no toast because
            // it has no context to use.
            throw NullPointerException()
        }
        request.setTitle(fileName)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.addRequestHeader("authKey", AuthKeyHelper.getInstance().authKey)
        request.setMimeType(mimeTypeStr)

        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        downloadManager.enqueue(request)
        ToastUtils.showToast(context, context.getString(R.string.download_started), Toast.LENGTH_LONG)
    } catch (e:Exception){
        e.printStackTrace()
        if (context != null) {
            ToastUtils.showToast(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
        }
    }
}
