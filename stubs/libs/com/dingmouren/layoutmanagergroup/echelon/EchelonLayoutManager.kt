// Stand-in for LayoutManagerGroup's EchelonLayoutManager (not served here): the pages in one vertical stack,
// anchored at its end so that the last item (the caller reverses the pages: its first page) shows first.
package com.dingmouren.layoutmanagergroup.echelon

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class EchelonLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    init {
        stackFromEnd = true
    }
}
