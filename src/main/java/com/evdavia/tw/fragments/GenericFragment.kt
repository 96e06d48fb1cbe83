package com.evdavia.tw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.evdavia.tw.R

class GenericFragment : Fragment() {
    /**
     * Set through newInstance. It is held only in this field, not in arguments, so a fragment that
     * the system recreates has none and shows an empty panel.
     */
    lateinit var vistaFragmento: View
    var ctx=this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val vista = inflater.inflate(R.layout.fragment_generico, container, false)
        // A View can have only one parent, so a view recreated for this fragment takes it from the
        // panel of the view it replaces.
        if (::vistaFragmento.isInitialized) {
            (vistaFragmento.parent as? ViewGroup)?.removeView(vistaFragmento)
            vista.findViewById<LinearLayout>(R.id.panel).addView(vistaFragmento)
        }

        return vista
    }

    /**
     * Called on an existing instance, but it always returns a new fragment, never this one.
     */
    fun newInstance(vista: View): GenericFragment? {
        val fragment = GenericFragment()
        fragment.vistaFragmento=vista
        return fragment
    }
}
