/*
 * Shows a header page built from fragment arguments: newInstance packs the text and image
 * reference into a Bundle, onCreate reads them back, and onCreateView binds them to the inflated
 * layout.
 */
package com.evdavia.tw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdavia.tw.R
import com.evdavia.tw.utils.ImagenHelper

class TopFragment : Fragment() {
    private val ARG_TEXTO = "TEXTO"
    private val ARG_IMAGEN = "IMAGEN"
    lateinit var texto: String
    lateinit var imagen: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both arguments must be present: a missing key fails at the non-null assertion, and
            // with no arguments bundle the lateinit fields stay unset, so onCreateView throws on
            // first access.
            texto = it.getString(ARG_TEXTO)!!
            imagen = it.getString(ARG_IMAGEN)!!
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        var view=inflater.inflate(R.layout.fragment_top_page, container, false)
        view.findViewById<TextView>(R.id.txtTitulo).text=texto
        // The title text is still bound but hidden, so only the logo shows.
        view.findViewById<TextView>(R.id.txtTitulo).visibility=View.GONE
        ImagenHelper.load(imagen,view.findViewById<ImageView>(R.id.imgLogo))

        return view
    }

    fun newInstance(texto: String, imagen: String) =
        TopFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TEXTO, texto)
                putString(ARG_IMAGEN, imagen)
            }
        }
}
