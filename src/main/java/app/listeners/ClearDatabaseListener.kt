package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.BaseActivity

object ClearDatabaseListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val database = BaseActivity.getDatabase()
        // DELETE removes every row of the recently viewed table, but the table itself remains.
        database
            .writableDatabase
            .execSQL("DELETE FROM ${database.tableName}")
    }
}
