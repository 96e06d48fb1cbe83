// Stand-in for TableView's ITableViewListener (not served here): callbacks for taps on cells and headers.
package com.evrencoskun.tableview.listener

import androidx.recyclerview.widget.RecyclerView

interface ITableViewListener {
    fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int)
    fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int)
    fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int)
    fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, column: Int)
    fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int)
    fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int)
}
