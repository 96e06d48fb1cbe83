/*
 * Shows a test table with fixed data. It loads the unit translations, builds lists of row headers,
 * column headers and cells, and passes them to a MyTableViewAdapter attached to the
 * content_container TableView.
 */
package com.evdavia.tw.tests

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evdavia.tw.R
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evrencoskun.tableview.TableView

class TableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table)
        // This runs before any binding takes place, and binding translates row headers through
        // TraduccionesHelper.damePalabra.
        TraduccionesHelper.initUnidades()

        //Crear valores
        val listaFilasID = listOf("Row Header 1", "Row Header 2", "Row Header 3", "Row Header 4", "Row Header 5", "Row Header 6", "Header 7", "Header 8", "Header 9")
        // Six column headers match the six cells in each row below.
        val listaColumnasID = listOf("Header 1", "Header 2", "Header 3", "Header 4", "Header 5", "Header 6")
        // Each inner list is one row, and there are nine of them to match the nine row headers.
        // The adapter reads a cell as row first, then column, so row 2 and column 0 give "Cell
        // 31".
        val listaCeldas : List<List<String>> = listOf(
            listOf("Cell 11", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 21", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 31", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 41", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 51", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 61", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 71", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 81", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6"),
            listOf("Cell 91", "Cell 2", "Cell 3", "Cell 4","Cell 5","Cell 6")
        )

        //Create table adapter
        val tableViewAdapter = MyTableViewAdapter(this)

        val table = findViewById<TableView>(R.id.content_container)
        table.adapter = tableViewAdapter
        // The items are set after the adapter is attached, in the order columns, rows, then cells.
        tableViewAdapter.setAllItems(listaColumnasID, listaFilasID, listaCeldas)

    }

}
