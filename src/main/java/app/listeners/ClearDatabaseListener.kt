package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.BaseActivity

object ClearDatabaseListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val tracker = BaseActivity.getTracker()
        // DELETE removes every row of the tracker's table, but the table itself remains.
        tracker
            .writableDatabase
            .execSQL("DELETE FROM ${tracker.tableName}")
    }
}
