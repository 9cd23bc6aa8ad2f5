/*
 * Holds a loading row's view for a RecyclerView and binds nothing.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
