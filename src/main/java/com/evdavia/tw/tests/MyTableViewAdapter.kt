package com.evdavia.tw.tests

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evdavia.tw.R
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.utils.ImagenHelper
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * Column headers are unit keys and row headers are ids with a matching "<id>.png" image. Cells are
 * strings set through the html extension.
 */
class MyTableViewAdapter(var context: Context) : AbstractTableAdapter<String, String, String>(context){

    /**
     * This is where you create your custom Cell ViewHolder. This method is called when Cell
     * RecyclerView of the TableView needs a new RecyclerView.ViewHolder of the given type to
     * represent an item.
     *
     * @param viewType : This value comes from "getCellItemViewType" method to support different type
     * of viewHolder as a Cell item.
     *
     * @see .getCellItemViewType
     */
    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val itemModel = LayoutInflater.from(context).inflate(R.layout.item_celda, parent, false)
        return MyCellViewHolder(itemModel)
    }

    override fun onBindCellViewHolder(
        holder: AbstractViewHolder,
        cellItemModel: Any,
        columnPosition: Int,
        rowPosition: Int
    ) {
        val itemHolder : MyCellViewHolder = holder as MyCellViewHolder
        // Reads mCellItems by row, then column, instead of using cellItemModel. Each row list must
        // therefore hold at least columnPosition + 1 entries.
        val s: String = mCellItems.get(rowPosition).get(columnPosition)
        itemHolder.cell_textview.html(s)
    }

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_celda_cabecera, parent, false)
        return HeaderViewHolder(layout);
    }

    override fun onBindColumnHeaderViewHolder(
        holder: AbstractViewHolder,
        columnHeaderItemModel: Any,
        position: Int
    ) {
        val s: String = mColumnHeaderItems.get(position)
        // A null result clears the text and image that a recycled holder still shows.
        val unidad = UnidadesHelper.getUnidad(s, false, false)
        val itemHolder: HeaderViewHolder = holder as HeaderViewHolder

        unidad?.apply {
            itemHolder.txtInfo.setText(nombre)
            ImagenHelper.load(imagen, itemHolder.imagen)
        } ?: run {
            itemHolder.txtInfo.setText("")
            itemHolder.imagen.setImageDrawable(null)
        }

        // The listener is reset on every bind so a recycled holder opens the unit it now shows.
        // With no unit, a click does nothing.
        itemHolder.imagen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                unidad?.apply {
                    // The chosen unit is passed through GlobalVariables, which must already hold a
                    // CONTEXT when the image is clicked.
                    GlobalVariables.UNIDAD = unidad
                    HelperFlujos.abrirDetalleUnidades(GlobalVariables.CONTEXT)
                }
            }
        })
    }

    inner class HeaderViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        /**
         * These ids are taken from com.evdavia.tw.sh2.R, not from this module's R.
         */
        val txtInfo: TextView = itemView.findViewById(com.evdavia.tw.sh2.R.id.txtInfo)
        val imagen: ImageView = itemView.findViewById(com.evdavia.tw.sh2.R.id.imgLogo)
    }

    /**
     * This is where you create your custom Row Header ViewHolder. This method is called when Row
     * Header RecyclerView of the TableView needs a new RecyclerView.ViewHolder of the given type
     * to represent an item.
     *
     * @param viewType : This value comes from "getRowHeaderItemViewType" method to support different
     * type of viewHolder as a row Header item.
     *
     * @see .getRowHeaderItemViewType
     */
    override fun onCreateRowHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractViewHolder {

        // Get Row Header xml Layout
        val layout = LayoutInflater.from(context).inflate(R.layout.item_celda_fila, parent, false)

        // Create a Custom ViewHolder for a Row Header item.
        return FilaViewHolder(layout)
    }

    override fun onBindRowHeaderViewHolder(
        holder: AbstractViewHolder,
        rowHeaderItemModel: Any,
        position: Int
    ) {

        // Get Row title
        val id = mRowHeaderItems.get(position)
        // The row id is both the translation key within CLASE_UNIDADES and the image file stem: id
        // "Row Header 1" loads "Row Header 1.png".
        val texto = TraduccionesHelper.damePalabra(id, Constantes.CLASE_UNIDADES)

        // Get the holder to update row title
        val rowHeaderViewHolder = holder as FilaViewHolder
        ImagenHelper.load(id + ".png", rowHeaderViewHolder.imgFila)
        // Every "?" is stripped, so "abc?" shows as "abc".
        rowHeaderViewHolder.txtInfo.setText(
                texto.replace("?", "")
        )

    }

    override fun onCreateCornerView(): View {
        // Inflated with no parent, so this inflate ignores any layout params on the layout's root.
        return LayoutInflater.from(context).inflate(R.layout.table_view_corner_layout, null)
    }

    /**
     *
     *
     * This method is used in order to specify a model at a specified position in order to switch
     * between different ViewHolder to display a content. If you are using different cell ViewHolder
     * (itemType), then you have to override this method.
     *
     *
     * @param column
     * @return
     */
    override fun getCellItemViewType(column: Int): Int {
        // By this way, you can expand cell type count, create your custom ViewHolders for Cell item
        // on onCreateCellViewHolder() implement your cell item binding logic on
        // onBindCellViewHolder() and return your cell item type count in below;
        return 0
    }

    /**
     *
     *
     * This method is used in order to specify a model at a specified position in order to switch
     * between different ViewHolder to display a content. If you are using different column header
     * ViewHolder (itemType), then you have to override this method.
     *
     *
     * @param column
     * @return
     */
    override fun getColumnHeaderItemViewType(column: Int): Int {
        // By this way, you can create different Column Header View Holders.
        return 0
    }

    /**
     *
     *
     * This method is used in order to specify a model at a specified position in order to switch
     * between different ViewHolder to display a content. If you are using different rows header
     * ViewHolder (itemType), then you have to override this method.
     *
     *
     * @param row
     * @return
     */
    override fun getRowHeaderItemViewType(row: Int): Int {
        // By this way, you can create different Row Header View Holders.
        return 0
    }

    inner class MyCellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val cell_textview: TextView = itemView.findViewById(R.id.cell_data)
    }

    inner class FilaViewHolder(itemView: View) : AbstractViewHolder(itemView) {
        val imgFila: ImageView = itemView.findViewById(R.id.imgFila)
        /**
         * Shares the txtInfo id from com.evdavia.tw.sh2.R with the column header layout.
         */
        val txtInfo: TextView = itemView.findViewById(com.evdavia.tw.sh2.R.id.txtInfo)
    }

}
