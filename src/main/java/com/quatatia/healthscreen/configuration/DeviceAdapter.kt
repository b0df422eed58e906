/*
 * Shows the discovered LAN devices as rows of id and IP address from the list it is given, kept as
 * passed; tapping a row hands that row's DeviceInfo to onClick.
 */
package com.quatatia.healthscreen.configuration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.models.DeviceInfo

class DeviceAdapter(
    private val devices: List<DeviceInfo>,
    private val onClick: (DeviceInfo) -> Unit
) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    /**
     * Looks up both text views once per inflated row, so rebinding a recycled row only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDeviceId: TextView = view.findViewById(R.id.tvDeviceId)
        val tvDeviceIp: TextView = view.findViewById(R.id.tvDeviceIp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false))

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = devices[position]
        holder.tvDeviceId.text = device.deviceId
        holder.tvDeviceIp.text = device.ip
        // Set on every bind, so a recycled row reports the device it now shows, not the one it
        // held before.
        holder.itemView.setOnClickListener { onClick(device) }
    }
}
