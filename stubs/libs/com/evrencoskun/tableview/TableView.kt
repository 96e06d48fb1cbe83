// Stand-in for TableView's TableView (not served here): shows the corner, column headers, row headers
// and cells that its adapter makes, as rows of a TableLayout that scrolls both ways. It is rebuilt
// whenever the adapter, the row header width or the adapter's items change.
package com.evrencoskun.tableview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TableLayout
import com.evrencoskun.tableview.adapter.AbstractTableAdapter

class TableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    private val table = TableLayout(context)

    var adapter: AbstractTableAdapter<*, *, *>? = null
        set(value) {
            field = value
            value?.tableView = this
            rebuild()
        }

    /** Width in pixels of the row header column; 0 leaves it as wide as its views need. */
    var rowHeaderWidth = 0
        set(value) {
            field = value
            rebuild()
        }

    init {
        addView(HorizontalScrollView(context).apply { addView(table) })
    }

    internal fun rebuild() {
        table.removeAllViews()
        adapter?.fillTable(table, rowHeaderWidth)
    }
}
