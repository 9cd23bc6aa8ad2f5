/*
 * Binds an Outbrain header row: registers its text view with the SDK for a request and forwards
 * logo taps to the listener given at construction. Both views are looked up once, when the holder
 * is made.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.fenbevex.newsapps.R

class OutbrainHeaderViewHolder(itemView: View, private val onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    private val obTextView: OBTextView = itemView.findViewById(R.id.outbrainTextView)
    private val obLogo: ImageView = itemView.findViewById(R.id.outbrainHeaderImage)

    fun bind(request: OBRequest) {
        Outbrain.registerOBTextView(obTextView, request)

        // Each bind replaces the logo's earlier click listener.
        obLogo.setOnClickListener { onClickListener.onClick(it) }
    }
}
