/*
 * Lists remote config keys in keyList order, each with its value looked up in entries. Both
 * collections are public fields the adapter does not watch, so changes show only after a notify
 * call.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.paint.by.numbers.color.`fun`.R

/** Rows of remote config: each key of [keyList] with its value from [entries]. */
class FirebaseAdapter(private val context: Context) : RecyclerView.Adapter<FirebaseAdapter.Holder>() {
    @JvmField
    val entries = HashMap<String, Any>()

    @JvmField
    val keyList = ArrayList<String>()

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        // Both ids must exist in item_firebase_config, otherwise the !! throws when a row is
        // created.
        val key: TextView = view.findViewById(R.id.tv_key)!!
        val value: TextView = view.findViewById(R.id.tv_value)!!
    }

    override fun getItemCount() = keyList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_firebase_config, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val key = keyList[position]
        holder.key.text = key
        // A key with no entry shows the text "null", since toString on a null value gives that.
        holder.value.text = entries[key].toString()
    }
}
