// Stand-in for TableView's AbstractTableAdapter (not served here): holds the column headers, row
// headers and cells, and makes and binds a view holder for each through the subclass.
package com.evrencoskun.tableview.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import com.evrencoskun.tableview.TableView
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

abstract class AbstractTableAdapter<CH : Any, RH : Any, C : Any>(private val mContext: Context) {

    protected var mColumnHeaderItems: List<CH> = emptyList()
    protected var mRowHeaderItems: List<RH> = emptyList()
    protected var mCellItems: List<List<C>> = emptyList()

    internal var tableView: TableView? = null

    abstract fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder
    abstract fun onBindCellViewHolder(holder: AbstractViewHolder, cellItemModel: Any, columnPosition: Int, rowPosition: Int)
    abstract fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder
    abstract fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder, columnHeaderItemModel: Any, position: Int)
    abstract fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder
    abstract fun onBindRowHeaderViewHolder(holder: AbstractViewHolder, rowHeaderItemModel: Any, position: Int)
    abstract fun onCreateCornerView(): View
    abstract fun getCellItemViewType(column: Int): Int
    abstract fun getColumnHeaderItemViewType(column: Int): Int
    abstract fun getRowHeaderItemViewType(row: Int): Int

    fun setAllItems(columnHeaderItems: List<CH>, rowHeaderItems: List<RH>, cellItems: List<List<C>>) {
        mColumnHeaderItems = columnHeaderItems
        mRowHeaderItems = rowHeaderItems
        mCellItems = cellItems
        tableView?.rebuild()
    }

    /** Adds the header row (corner and column headers), then one row per row header with its cells. */
    internal fun fillTable(table: TableLayout, rowHeaderWidth: Int) {
        // Every header and cell view is made and bound here, all at once and anew on each rebuild.
        // In TableView, headers and cells live in RecyclerViews, which make and bind holders only
        // for the items shown and reuse them.
        val header = TableRow(mContext)
        header.addView(withWidth(onCreateCornerView(), rowHeaderWidth))
        mColumnHeaderItems.forEachIndexed { column, item ->
            val holder = onCreateColumnHeaderViewHolder(header, getColumnHeaderItemViewType(column))
            onBindColumnHeaderViewHolder(holder, item, column)
            header.addView(holder.itemView)
        }
        table.addView(header)

        mRowHeaderItems.forEachIndexed { row, item ->
            val tableRow = TableRow(mContext)
            val holder = onCreateRowHeaderViewHolder(tableRow, getRowHeaderItemViewType(row))
            onBindRowHeaderViewHolder(holder, item, row)
            tableRow.addView(withWidth(holder.itemView, rowHeaderWidth))
            mCellItems.getOrNull(row).orEmpty().forEachIndexed { column, cell ->
                val cellHolder = onCreateCellViewHolder(tableRow, getCellItemViewType(column))
                onBindCellViewHolder(cellHolder, cell, column, row)
                tableRow.addView(cellHolder.itemView)
            }
            table.addView(tableRow)
        }
    }

    private fun withWidth(view: View, width: Int): View {
        if (width > 0) {
            view.layoutParams = TableRow.LayoutParams(width, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return view
    }
}
