/*
 * Header fragment shown at the top of a screen, built through newInstance with the screen's type
 * and a section title. onCreate reads both back from the arguments Bundle, and onCreateView
 * inflates the header, sets the title, and wires the back, logo, share and contact buttons to
 * HelperFlujos and RedesSociales. A blank title hides the title text, and on the contact screen
 * the share and contact buttons are hidden.
 */
package com.evdavia.tw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdavia.tw.R
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.rrss.RedesSociales
import com.evdavia.tw.utils.EnumActivities

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
 */
internal const val ARG_TIPO_ACTIVITY = "TIPO_ACTIVITY"

internal const val ARG_TITULO = "TITULO"

/**
 * A simple [Fragment] subclass.
 * Use the [CabeceraFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CabeceraFragment : androidx.fragment.app.Fragment() {
    /**
     * Null until onCreate reads the arguments; onCreateView reads it with !!.
     */
    private var titulo: String? = null
    /**
     * The screen type, compared with EnumActivities.CONTACTO in onCreateView.
     */
    lateinit var tipo: EnumActivities

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values come from the arguments Bundle, which is restored when the fragment is
        // recreated. Without arguments, tipo stays unset and titulo stays null, and onCreateView
        // needs both.
        arguments?.let {
            titulo = it.getString(ARG_TITULO)
            tipo = it.getSerializable(ARG_TIPO_ACTIVITY) as EnumActivities
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
      val view=inflater.inflate(R.layout.fragment_cabecera, container, false)
        view.findViewById<TextView>(R.id.txtTitulo).text=titulo
        // The top back button goes through the activity's normal back handling, while btnVolver
        // below goes through HelperFlujos.irAnterior.
        view.findViewById<Button>(R.id.btnVolverTop).setOnClickListener {
            activity!!.onBackPressed()
        }

        // Only whitespace counts as blank, so a title of " " hides the text view just as "" does.
        if (titulo!!.trim().length==0){
            view.findViewById<TextView>(R.id.txtTitulo).visibility=View.GONE
        }
        view.findViewById<ImageView>(R.id.imgLogo).setOnClickListener{
            HelperFlujos.abrirMenu(context!!)
        }
        view.findViewById<Button>(R.id.btnVolver).setOnClickListener {
            HelperFlujos.irAnterior(activity!!)
        }
        view.findViewById<ImageView>(R.id.btnTwitter).setOnClickListener {
            RedesSociales.twitter(activity!!, Config.MENSAJE_GRAL_SHARE)
        }
        view.findViewById<ImageView>(R.id.btnFacebook).setOnClickListener {
            RedesSociales.facebook(activity!!,Config.URL_GOOGLE_PLAY,Config.MENSAJE_GRAL_SHARE)
        }
        view.findViewById<ImageView>(R.id.btnContacto).setOnClickListener {
            HelperFlujos.abrirContacto(activity!!)
        }

        // The contact screen hides the buttons that share or open contact.
        if (tipo==EnumActivities.CONTACTO){
            view.findViewById<ImageView>(R.id.btnFacebook).visibility=View.GONE
            view.findViewById<ImageView>(R.id.btnTwitter).visibility=View.GONE
            view.findViewById<ImageView>(R.id.btnContacto).visibility=View.GONE
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(tipo:EnumActivities,tituloSeccion:String) =
            CabeceraFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITULO,tituloSeccion)
                    putSerializable(ARG_TIPO_ACTIVITY,tipo)
                }
            }
    }
}
