/*
 * Shows a searchable list of videos fetched from the web service. The list starts empty. When the
 * response arrives, it is parsed into info, shown through the adapter and scrolled to the last
 * item. Each edit of the search box filters info.video again by title, so the filter always runs
 * over the latest full list and not over what is already on screen.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.evdavia.tw.R
import com.evdavia.tw.adapters.VideosAdapter
import com.evdavia.tw.comunicaciones.WS
import com.evdavia.tw.core.ESTADOS_VOLLEY
import com.evdavia.tw.core.InfoVideos
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.listener.ListenerVolley
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_lista_videos.*

class ListaVideos:BaseActivity(){

    lateinit var adapter:VideosAdapter
    // Holds the full, unfiltered list and is replaced whole when the web service answers.
    lateinit var info:InfoVideos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_videos)

        setCabeceraPie(EnumActivities.LISTA_VIDEOS,getString(R.string.video))

        info = InfoVideos(listOf())

        this.txtBuscar.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

                // Matches the title by substring, ignoring case, so "gue" matches "Guerra". An
                // empty query matches every video, which brings back the full list.
                adapter.setData(info.video.filter { it.titulo.contains(s.toString(),true) })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        WS.getInfoVideos(object : ListenerVolley{
            override fun responseOK(code: ESTADOS_VOLLEY, o: Any?) {
                info = Gson().fromJson(o.toString(),InfoVideos::class.java)

                // An empty response leaves the current list, which starts empty, as it was.
                if (info.video.size>0){
                    runOnUiThread {
                        adapter.setData(info.video)
                        // Jumps to the final item at index size-1, so with 5 videos position 4 is
                        // shown.
                        recyclerVideos.scrollToPosition(info.video.size-1)
                    }
                }
            }

            override fun responseError(code: ESTADOS_VOLLEY, o: Any?) {

            }
        })

        // Binds the recycler to the initial empty list. Taps on items trigger no action.
        adapter = RecyclerHelper.videosLinear(this,recyclerVideos,info.video,object : ListenerGeneric{
            override fun accion(code: AccionesEnum, obj: Any?) {

            }
        })
    }
}
