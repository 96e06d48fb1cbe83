/*
 * Display modes that PresentacionController switches on to choose its container and adapter.
 */
package com.evdavia.tw.adapters.managers

enum class TiposPresentacion{
    VIEWPAGER,RECYCLER,BANNER
}
