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
     * Must be set through newInstance before onCreateView runs. It is held only in this field, not
     * in arguments.
     */
    lateinit var vistaFragmente: View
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
        // A View can have only one parent, so the same vista cannot be placed in two fragments at
        // once.
        vista.findViewById<LinearLayout>(R.id.panel).addView(vistaFragmente)

        return vista
    }

    /**
     * Called on an existing instance, but it always returns a new fragment, never this one.
     */
    fun newInstance(vista: View): GenericFragment? {
        val fragment = GenericFragment()
        fragment.vistaFragmente=vista
        return fragment
    }
}
