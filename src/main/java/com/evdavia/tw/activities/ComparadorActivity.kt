/*
 * Shows the units chosen for comparison side by side in a TableView. Each selected unit becomes a
 * column headed by its key, and each row is one attribute that appears both in
 * Caracteristicas.unidades and among the fields declared on Unidades; the cell values are read by
 * reflection. The delete-all button clears the global list, saves an empty JSON array under the
 * same preference that Init restores, and reloads the screen. When nothing is selected, a dialog
 * offers to open the menu, and the table is still built with no columns.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.evdavia.tw.R
import com.evdavia.tw.core.Caracteristicas
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.reload
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.listener.ListenerDialog
import com.evdavia.tw.tests.MyTableViewAdapter
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.PreferenciasHelper
import com.evdavia.tw.utils.Utils
import com.evrencoskun.tableview.TableView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ComparadorActivity() : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_comparador)
        val actividad = EnumActivities.COMPARADOR_ACTIVITY
        val tituloActividad = getString(R.string.comparador)
        setCabeceraPie(actividad, tituloActividad)

        //acción eliminar todo
        findViewById<Button>(R.id.btnEliminarTodo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The list is saved as "[]" rather than removed, so Init restores an empty list on
                // the next start; reload then rebuilds this screen from the cleared global.
                GlobalVariables.UNIDADES_COMPARAR = mutableListOf()
                var json = Gson().toJson(
                    GlobalVariables.UNIDADES_COMPARAR,
                    object : TypeToken<ArrayList<Unidades>>() {}.type
                )
                PreferenciasHelper.put(ctx, Constantes.PRF_COMPARADOR_UNIDADES, json)
                this@ComparadorActivity.reload()
            }
        })
        val unidadesParaComparar = GlobalVariables.UNIDADES_COMPARAR
        if(unidadesParaComparar.isEmpty()){
            // The dialog does not stop onCreate, so the table below is still set up, with empty
            // columns and rows that have no cells.
            Utils.dialog(ctx,"No hay unidades para comparar <br> Seleccione primero las unidades a comparar",true, object : ListenerDialog {
                override fun ok(code: Int, obj: Any?) {
                    HelperFlujos.abrirMenu(ctx)

                }

                override fun cancel(code: Int, obj: Any?) {
                }
            }
            )
        }

        //definimos la tabla principal
        val tableViewAdapter = MyTableViewAdapter(this)



        val columnas : MutableList<String> = mutableListOf()
        val filas = mutableListOf<MutableList<String>>()
        val cabecerasSeleccionadas = mutableListOf<String>()
        val keyCabeceras = mutableListOf<String>()//es la key del campo del objeto


        //recorro todos los campos del objeto para llenar la cabecera y ya
        //trocearla para contener sólo las cabeceras que queremos mostrar
        val cabecerasNoFiltradas : MutableList<String> = mutableListOf()
        val claseUnidades = Unidades::class.java
        // Only fields declared directly on Unidades are collected; inherited fields are not
        // included.
        for (field in claseUnidades.declaredFields){
            cabecerasNoFiltradas.add(field.name)
        }

        //cargamos las unidades seleccionadas
        unidadesParaComparar.forEach {
            columnas.add(it.key)
        }
        // Rows follow the order of Caracteristicas.unidades, and names with no matching field are
        // dropped; both lists end up holding the same names.
        Caracteristicas.unidades.forEach {
            if(cabecerasNoFiltradas.contains(it)){
                cabecerasSeleccionadas.add(it)
                keyCabeceras.add(it)
            }
        }
        // i is the current row and indexes keyCabeceras; it advances once per header.
        var i = 0

        //vamos a sacar los atributos de cada objeto unidades
        TraduccionesHelper.initUnidades()
        cabecerasSeleccionadas.forEach{ itCabecera ->
            val lista = mutableListOf<String>()
            filas.add(lista)

            // posUnidad indexes unidadesParaComparar alongside columnas, which was filled from
            // that same list in the same order.
            var posUnidad = 0
            columnas.forEach { itUnidad ->
                val unidad = unidadesParaComparar[posUnidad]
                val field = claseUnidades.getDeclaredField(keyCabeceras[i])
                field.isAccessible = true
                // Every selected field must hold a non-null String on every unit, otherwise this
                // cast throws.
                var valor: String = field.get(unidad) as String
                valor= valor.trim()
                // A 17-character value keeps its first 10 characters followed by "..."; nombre is
                // always kept in full.
                if (valor.length > 10) {
                    if(keyCabeceras[i] != "nombre"){
                        valor = valor.substring(0, 10) + "..."
                    }
                }



                // The name cell is wrapped in bold and big tags so it stands out from the other
                // cells.
                if(keyCabeceras[i] == "nombre"){
                    lista.add("<b><big>$valor</big></b>")
                }else{
                    lista.add(valor)
                }
                posUnidad ++
            }
            i++

        }
        findViewById<TableView>(R.id.tabla).adapter = tableViewAdapter
        // columnas are the column headers, cabecerasSeleccionadas the row headers, and filas the
        // cells row by row, with one entry per unit in each inner list.
        tableViewAdapter.setAllItems(columnas, cabecerasSeleccionadas, filas)
        // The row-header width is set after the items are loaded.
        findViewById<TableView>(R.id.tabla).rowHeaderWidth = 250

    }





}
