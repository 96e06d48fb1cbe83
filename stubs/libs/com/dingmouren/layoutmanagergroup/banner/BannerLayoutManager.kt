// Stand-in for LayoutManagerGroup's BannerLayoutManager (not served here): the pages in one horizontal row.
package com.dingmouren.layoutmanagergroup.banner

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BannerLayoutManager(context: Context, recyclerView: RecyclerView, realCount: Int) :
    LinearLayoutManager(context, HORIZONTAL, false)
