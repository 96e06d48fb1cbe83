/*
 * Implements every ITableViewListener callback as an empty body, so clicks and long presses on
 * cells, column headers and row headers do nothing. To respond to a touch, add code to these
 * bodies; column and row give its position.
 */
package com.evdavia.tw.tests

import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.listener.ITableViewListener

class MyTableViewListener : ITableViewListener {

    override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
    }
    override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
    }
    override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
    }
    override fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
    }

    override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
    }

    override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
    }

}
