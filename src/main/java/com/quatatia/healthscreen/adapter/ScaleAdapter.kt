/*
 * Shows each Scales entry as a button in a RecyclerView and passes the clicked entry to the
 * supplied callback.
 */
package com.quatatia.healthscreen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.db.Scales

class ScaleAdapter(
    private val scales: List<Scales>,
    private val onClick: (Scales) -> Unit
) : RecyclerView.Adapter<ScaleAdapter.ScaleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scale, parent, false)
        // The root of item_scale must be a Button; any other root type makes this cast throw
        // ClassCastException.
        return ScaleViewHolder(view as Button)
    }

    override fun onBindViewHolder(holder: ScaleViewHolder, position: Int) {
        val scale = scales[position]
        holder.button.text = scale.name
        // The listener captures the scale bound at this position, and rebinding the holder
        // replaces it.
        holder.button.setOnClickListener { onClick(scale) }
    }

    override fun getItemCount(): Int = scales.size

    inner class ScaleViewHolder(val button: Button) : RecyclerView.ViewHolder(button)
}
