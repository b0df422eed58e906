/*
 * Displays a fixed list of DropdownItem entries as doctor cards in a RecyclerView. Each row shows
 * the salutation and doctor name, the current token, the title and the speciality, and it loads
 * the avatar from avatarId. The image is fetched through Glide with an x-api-key header on the
 * request.
 */
package com.quatatia.healthscreen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.quatatia.healthscreen.R
import com.quatatia.healthscreen.model.DropdownItem

/**
 * The list is held by reference and not copied; after it changes, the adapter must be notified
 * before rows update.
 */
class DoctorAdapter(private val context: Context, private val doctors: List<DropdownItem>) :
    RecyclerView.Adapter<DoctorAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Name is SalutationName, a space, then DoctorName; the other fields get a leading space,
        // so token 12 shows as " 12".
        holder.tv_dername.text = doctors[position].SalutationName+" "+ doctors[position].DoctorName
        holder.tv_nextpatient.text =" "+doctors[position].currentToken
        holder.tv_title.text = " "+doctors[position].Title
        holder.tv_speciality.text = " "+doctors[position].Speciality
        println("@@###title " +doctors[position].Title)
        println("@@###title " +doctors[position].avatarId)
        println("@@###Token " +doctors[position].currentToken)
        println("@@###Icon " +doctors[position].avatarId)




        // avatarId is used as the image URL; LazyHeaders adds the x-api-key header to that
        // request.
        val glideUrl = GlideUrl(
            doctors[position].avatarId,
            LazyHeaders.Builder().addHeader("x-api-key", "YOUR_API_KEY").build()
        )

        // Load image using Glide with the custom header
        Glide.with(holder.iv_profile).load(glideUrl)
            .into(holder.iv_profile)


    }

    override fun getItemCount(): Int {
        return doctors.size
    }

    /**
     * Looks up the five views once per holder so binding does not repeat findViewById.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tv_dername : TextView = view.findViewById(R.id.tv_dername)
        val tv_nextpatient : TextView = view.findViewById(R.id.tv_nextpatient)
        val tv_title : TextView = view.findViewById(R.id.tv_title)
        val tv_speciality : TextView = view.findViewById(R.id.tv_speciality)
        val iv_profile: ImageView = view.findViewById(R.id.iv_profile)

    }
}
