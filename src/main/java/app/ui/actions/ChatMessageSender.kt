/*
 * Posts a trimmed chat message as a new child under the activity's database reference, with the
 * customer id, customer name and a server-side timestamp, then clears the input field.
 */
package app.ui.actions

import app.util.DeviceUtils
import com.google.firebase.database.ServerValue
import com.jalrivio.activities.DeliveryChatActivity

class ChatMessageSender(val activity: DeliveryChatActivity) {
    fun sendMessage(s: String?) {
        if (s == null) return
        // Trimming drops every character up to and including space, so null or all-blank input
        // sends nothing and leaves the field untouched.
        if (!s.trim { it <= ' ' }.isNotEmpty()) return
        val ref = activity.databaseReference
        // push() creates a fresh unique key, so each message becomes its own child node.
        val postId = activity.databaseReference.push()
        val mapForDb = ref.child(postId.key)
        val map = HashMap<String, Any>()
        map["msg"] = s.trim { it <= ' ' }
        map["id"] = DeviceUtils.getCustomerId(activity)
        map["name"] = DeviceUtils.getCustomerName(activity)
        // The database fills this placeholder with its own clock when the write arrives.
        map["timestamp"] = ServerValue.TIMESTAMP
        mapForDb.updateChildren(map)
        activity.contentViewBinding.searchInput.setText("")
    }
}
