/*
 * Shows one Outbrain recommendation in a RecyclerView row. The holder looks up its title, source,
 * thumbnail and disclosure views once, when it is built. The adapter calls bind each time the
 * holder is reused, and bind fills those views again. Taps on the row and taps on the disclosure
 * icon go to two listeners supplied from outside, and both listeners are handed the row view.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.fenbevex.newsapps.R

class OutbrainViewHolder(
    itemView: View,
    private val onClickListener: View.OnClickListener,
    private val disclosureOnClickListener: View.OnClickListener
):RecyclerView.ViewHolder(itemView){
    val titleTextView:TextView = itemView.findViewById(R.id.outbrainTitleText)
    val sourceTextView:TextView = itemView.findViewById(R.id.outbrainSourceText)
    val recommendationImage:ImageView = itemView.findViewById(R.id.outbrainRecommendationImage)
    val disclosureImage:ImageView = itemView.findViewById(R.id.outbrainRecommendationDisclosureImage)

    fun bind(recommendation: OBRecommendation){
        // The wrapper passes the clicked view, which is the row itself, on to the supplied
        // listener.
        itemView.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                onClickListener.onClick(v)
            }
        })

        // Paid recommendations may require an ad transparency (disclosure) icon
        if (recommendation.isPaid && recommendation.shouldDisplayDisclosureIcon()) {
            disclosureImage.visibility = View.VISIBLE
            disclosureImage.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v: View?) {
                    // This passes itemView rather than the icon, so the disclosure listener gets
                    // the same row view that the row listener gets.
                    disclosureOnClickListener.onClick(itemView)
                }
            })
            // Glide loads the disclosure icon into the image view asynchronously.
            Glide.with(disclosureImage.context).load(recommendation.disclosure.iconUrl).into(disclosureImage)
        } else {
            // Holders are recycled, so this branch has to hide the icon and clear its listener;
            // otherwise a row that once showed a paid item would keep a visible, clickable icon.
            disclosureImage.visibility = View.GONE
            disclosureImage.setOnClickListener(null)
        }

        titleTextView.text = recommendation.content
        sourceTextView.text = recommendation.sourceName
        Glide.with(recommendationImage.context).load(recommendation.thumbnail.url).into(recommendationImage)


    }
}
