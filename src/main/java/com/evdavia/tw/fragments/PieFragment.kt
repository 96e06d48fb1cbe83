package com.evdavia.tw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evdavia.tw.R
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.utils.EnumActivities
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds


/**
 * A simple [Fragment] subclass.
 * Use the [PieFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PieFragment : Fragment() {
    private var titulo: String? = null
    /**
     * Only assigned when arguments exist, so reading it on an instance not built by newInstance
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tipo: EnumActivities

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            titulo = it.getString(ARG_TITULO)
            tipo = it.getSerializable(ARG_TIPO_ACTIVITY) as EnumActivities
        }
    }

    lateinit var mAdView: AdView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_pie, container, false)


        // Ads load only when the admob flag is set. Otherwise the ad view is GONE, so it takes no
        // layout space.
        if (GlobalVariables.informacionApp.admob) {
            MobileAds.initialize(activity!!) { }
            mAdView = view.findViewById(com.evdavia.tw.sh2.R.id.adView)
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            view.findViewById<AdView>(R.id.adView).visibility = View.VISIBLE
        } else {
            view.findViewById<AdView>(R.id.adView).visibility = View.GONE
        }
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param tipo Activity type.
         * @param tituloSeccion Section title.
         * @return A new instance of fragment PieFragment.
         */
        @JvmStatic
        fun newInstance(tipo: EnumActivities, tituloSeccion: String) =
            PieFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITULO, tituloSeccion)
                    // onCreate casts this value back to EnumActivities, so any other type stored
                    // under this key makes that cast fail.
                    putSerializable(ARG_TIPO_ACTIVITY, tipo)
                }
            }
    }
}
