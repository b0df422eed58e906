/*
 * Shows patients in a RecyclerView using the platform's built-in two-line list item, with the name
 * on the first line and the patient ID on the second. setUsers swaps in a whole new list and
 * redraws every row.
 */
package com.quatatia.healthscreen.db

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class UserAdapter(private var users: List<Patient>) : RecyclerView.Adapter<UserAdapter.UserViewHolder>() {

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtName: TextView = itemView.findViewById(android.R.id.text1)  // Built-in layout ID
        val txtPatientId: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.txtName.text = user.patentName
        holder.txtPatientId.text = user.patentID
    }

    override fun getItemCount(): Int = users.size

    /**
     * Keeps the given list reference as it is. notifyDataSetChanged rebinds all rows because no
     * diff is computed.
     */
    fun setUsers(newUsers: List<Patient>) {
        users = newUsers
        notifyDataSetChanged()
    }
}
