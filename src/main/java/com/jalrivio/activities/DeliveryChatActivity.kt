/*
 * Chats about an order through the realtime database node chat/<incrementId>. A ChildEventListener
 * turns each added child into an ItemModel, appends it to messages, and has MessageAdapter show
 * the new row. The same listener instance is registered in onCreate and removed in onDestroy. A
 * ChatMessageSender bound to the layout is given this activity. When a push token is stored, the
 * token is also sent to the server on the IO scheduler.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DeliveryChatObserver
import app.logging.updateTokenOnCloud
import app.ui.actions.ChatMessageSender
import app.ui.binding.ImageTextBinding
import app.ui.binding.SearchListBinding
import app.ui.model.items.ItemModel
import app.util.Preferences
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Chat with the person delivering an order (extra incrementId). The messages live under the
 * order's node of the realtime database; each new one is appended to the list.
 */
class DeliveryChatActivity : BaseActivity() {

    lateinit var contentViewBinding: SearchListBinding
    lateinit var databaseReference: DatabaseReference

    /**
     * Written only by MessageListener and read only by MessageAdapter. The database delivers its
     * callbacks on the main thread, so no locking is needed.
     */
    private val messages = ArrayList<ItemModel>()
    /**
     * Kept in a field so that onDestroy removes the exact instance that was added.
     */
    private val messageListener = MessageListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_chat)
        // The layout has no toolbar of its own: the theme's action bar carries the title.
        title = getString(R.string.order_x, intent.getStringExtra("incrementId") ?: "")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without the incrementId extra the path is just chat/, the parent of every order's node.
        databaseReference = FirebaseDatabase.getInstance().getReference("chat/" + (intent.getStringExtra("incrementId") ?: ""))
        contentViewBinding.setState(ChatMessageSender(this))
        val layoutManager = LinearLayoutManager(this)
        // Rows fill from the bottom, so a short chat sits next to the input area with the newest
        // message last.
        layoutManager.stackFromEnd = true
        contentViewBinding.recyclerView.layoutManager = layoutManager
        contentViewBinding.recyclerView.adapter = MessageAdapter()
        // Registered after the adapter is set, because onChildAdded notifies it. The database
        // first calls onChildAdded once for every stored message, then once for each new one.
        databaseReference.addChildEventListener(messageListener)
        // Registers this device for the order's chat notifications once it has a push token.
        if (!Preferences.getFcmToken(this).isNullOrEmpty()) {
            updateTokenOnCloud(this, "customer")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(DeliveryChatObserver(this, this, false))
        }
    }

    override fun onDestroy() {
        // Removed before super, so no callback touches views after the activity is gone.
        databaseReference.removeEventListener(messageListener)
        super.onDestroy()
    }

    /** Appends each message stored under the order: sender name, text and time. */
    inner class MessageListener : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            val message = ItemModel()
            // A missing or null name becomes an empty string rather than "null".
            message.title = snapshot.child("name").getValue()?.toString() ?: ""
            // The row's round badge shows the sender's initial (circleTextDrawable of imageUrl).
            message.imageUrl = message.title
            message.label = snapshot.child("msg").getValue()?.toString() ?: ""
            val time = snapshot.child("timestamp").getValue()
            // Only a numeric timestamp is formatted, read as epoch milliseconds in a 12-hour
            // pattern with AM/PM. Any other value leaves the date empty.
            message.date = if (time is Number) DateFormat.format("dd/MM hh:mm a", time.toLong()).toString() else ""
            messages.add(message)
            // The new item's index is size minus one: after the third message, position 2 is
            // inserted.
            contentViewBinding.recyclerView.adapter?.notifyItemInserted(messages.size - 1)
            // Scrolls to each new message, including every stored one replayed at start.
            contentViewBinding.recyclerView.scrollToPosition(messages.size - 1)
        }

        /**
         * Edits, removals and moves are ignored, so the list only ever grows.
         */
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        }

        /**
         * A cancelled listen is ignored, and the list keeps whatever it already holds.
         */
        override fun onCancelled(error: DatabaseError) {
        }
    }

    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = DataBindingUtil.inflate<ImageTextBinding>(
                LayoutInflater.from(this@DeliveryChatActivity), R.layout.delivery_chat_message, parent, false
            )
            return object : RecyclerView.ViewHolder(row.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = DataBindingUtil.getBinding<ImageTextBinding>(holder.itemView)
            row?.setItem(messages[position])
            row?.executePendingBindings()
        }
    }
}
