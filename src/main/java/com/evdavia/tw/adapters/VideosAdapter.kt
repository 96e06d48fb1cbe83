/*
 * Lists Videos as numbered rows, each holding an embedded YouTube player that is cued but not
 * played with the row's video. setData must run before the RecyclerView asks for the count.
 * Binding stores the id in the holder and hands the player a callback that cues that id.
 */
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

import kotlinx.android.synthetic.main.item_youtube.view.*

class VideosAdapter(var listener: ListenerGeneric) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {

    // Being lateinit, this throws UninitializedPropertyAccessException if read before setData, so
    // getItemCount fails if the adapter is attached first.
    lateinit var videos: List<Videos>

    fun setData(data: List<Videos>) {
        this.videos = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_youtube, parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(videos[position], position, listener)
    }

    override fun getItemCount() = if (videos.isEmpty()) 0 else videos.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // The video of the last bind; one callback per row cues it, at once when the player is
        // ready or when it gets ready.
        var videoId = ""
        /**
         * Reads videoId when the callback runs, not when it was created, so a row rebound before
         * its player is ready still cues the newest id. 0f starts the video at second zero.
         */
        val cuePlayer = object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.cueVideo(videoId, 0f)
            }
        }

        fun bind(video: Videos, position: Int, listener: ListenerGeneric) = with(itemView) {
            txtInformacion.html(video.titulo)
            // Shows a 1-based index, so position 0 shows #1.
            txtIndice.text = "#${position+1}"
            videoId = video.id
            youtube_player_view.getYouTubePlayerWhenReady(cuePlayer)
        }
    }
}
