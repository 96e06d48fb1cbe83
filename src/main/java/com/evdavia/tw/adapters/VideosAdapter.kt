package com.evdavia.tw.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdavia.tw.R
import com.evdavia.tw.core.Videos
import com.evdavia.tw.extensions.html
import com.evdavia.tw.listener.ListenerGeneric
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

import kotlinx.android.synthetic.main.item_youtube.view.*

class VideosAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {

    // Reading this before setData throws UninitializedPropertyAccessException, including
    // getItemCount.
    lateinit var atributos: List<Videos>

    fun setData(data: List<Videos>) {
        this.atributos = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_youtube, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(atributos[position], position, listener)
    }

    override fun getItemCount() = if (atributos.isEmpty()) 0 else atributos.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(video: Videos, position: Int, listener: ListenerGeneric) = with(itemView) {
            txtInformacion.html(video.titulo.toString())
            // The shown index is 1-based: position 0 displays "#1".
            txtIndice.text = "#${position+1}"
            youtube_player_view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // cueVideo prepares the video at second 0 without starting playback.
                    youTubePlayer.cueVideo(video.id, 0f)
                }
            })
        }
    }
}
