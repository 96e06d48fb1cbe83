/*
 * Feeds a fragment pager one GenericFragment per BaseComponente in informacion, building each
 * page's view from dameVista with the stored context.
 */
package com.evdavia.tw.adapters.managers

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evdavia.tw.componentes.BaseComponente
import com.evdavia.tw.fragments.GenericFragment

class PageViewAdapter(var context: Context, fragmentManager: FragmentManager, var informacion: List<BaseComponente>) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Builds a new fragment each time the pager asks. The !! throws NullPointerException if
     * newInstance returns null.
     */
    override fun getItem(position: Int): Fragment =
        GenericFragment().newInstance(informacion[position].dameVista(context, null))!!

    override fun getCount() = informacion.size

    /**
     * Reporting every page as gone makes the pager drop and recreate all fragments on
     * notifyDataSetChanged, so a reassigned informacion shows up.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE //-2

}
