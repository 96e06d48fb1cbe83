/*
 * Shows the detail page for the unit held in GlobalVariables.UNIDAD. onCreate sets the layout and
 * header, colours the favourite and compare buttons, wires their clicks, and then builds a
 * ComponentManager of content components in display order for PresentacionController. The
 * favourite button flips the unit's favorito flag and writes the unit back to the units table. The
 * compare button toggles the unit in the shared UNIDADES_COMPARAR list by key and saves that list
 * as JSON in preferences. Both click handlers call establecerColoresLetras afterwards, so the
 * button colours follow the new state.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import apps.evdavia.kotlinlib.database.DBUtils
import com.evdavia.tw.R
import com.evdavia.tw.adapters.managers.ComponentManager
import com.evdavia.tw.adapters.managers.PresentacionController
import com.evdavia.tw.componentes.AtributosComp
import com.evdavia.tw.componentes.CaracteristicasComp
import com.evdavia.tw.componentes.DescripcionComp
import com.evdavia.tw.componentes.EfectosComp
import com.evdavia.tw.componentes.FaccionesComp
import com.evdavia.tw.componentes.FortalezasDebilidadesComp
import com.evdavia.tw.componentes.GraficaComp
import com.evdavia.tw.componentes.HabilidadesComp
import com.evdavia.tw.componentes.ImagenDifuminadaComp
import com.evdavia.tw.componentes.PictoComp
import com.evdavia.tw.core.Elementos
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.definiciones.Config
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.PreferenciasHelper
import com.evdavia.tw.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_unidades.*

class UnidadesDetalle : BaseActivity() {

    // Read once, when the activity instance is constructed, so the caller must set
    // GlobalVariables.UNIDAD before starting this screen.
    var unidad = GlobalVariables.UNIDAD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unidades)
        setCabeceraPie(EnumActivities.UNIADES_ACTIVITY,unidad.nombre)
        setMiniItemTop(Elementos.UNIDADES,unidad)
        // Must run after setContentView, because it touches the button views from the layout.
        establecerColoresLetras()
        setOnClicks()
        TraduccionesHelper.initUnidades()
        cargarInformacion()
    }

    fun establecerColoresLetras(){
        // The button is lit only when favorito matches Constantes.SI, and any other value uses the
        // base colour.
        val colorFavorito = if(unidad.favorito.esIgual(Constantes.SI)) {
            R.color.color_letras_iluminado
        } else {
            R.color.color_letras_base
        }

        btnUnidadFavorita.setTextColor(ContextCompat.getColor(ctx, colorFavorito))

        // Membership goes by key: the list holds copies read back from preferences or earlier queries.
        val colorComparar = if(GlobalVariables.UNIDADES_COMPARAR.none { it.key == unidad.key }) {
            R.color.color_letras_base
        } else {
            R.color.color_letras_iluminado
        }

        btnComparar.setTextColor(ContextCompat.getColor(ctx, colorComparar))
    }

    fun cargarInformacion(){
        val manager = ComponentManager()
        // Units whose clase is "com" get a PictoComp header, and every other unit gets a blurred
        // image. Both are given the unit's name and image.
        if(unidad.clase == "com"){
            manager.add(PictoComp("",Constantes.TIPO_UNIDADES,  listOf(unidad.nombre, unidad.imagen)))
        } else{
            manager.add(ImagenDifuminadaComp("",Constantes.TIPO_UNIDADES,  listOf(unidad.nombre, unidad.imagen)))
        }

        // Split the characteristics into blocks of DIVISION_CARACTERISTICAS items
        val lista_caracteristicas = GlobalVariables.UNIDAD.dameCaracteristicas()
        var index = 0
        // The list comes from GlobalVariables.UNIDAD, not the field. With a block size of 4 and 10
        // items, the loop adds subList(0,4), subList(4,8) and then subList(8,10), where jumpIndex
        // 11 is clamped to 9. An empty list still runs once and adds a component with an empty
        // sublist.
        do {
            var jumpIndex = index + Config.DIVISION_CARACTERISTICAS - 1

            if (jumpIndex > lista_caracteristicas.size - 1) jumpIndex = lista_caracteristicas.size - 1

            val compCaracteristicas =
                CaracteristicasComp(
                    getString(R.string.caracteristicas),
                    Constantes.TIPO_UNIDADES, lista_caracteristicas.subList(index, jumpIndex + 1)
                )
            manager.add(compCaracteristicas)

            // Moves to the item after the block just added. The loop ends once index reaches the
            // list size.
            index = jumpIndex + 1
        } while (index < lista_caracteristicas.size)


        manager.add(DescripcionComp("", Constantes.TIPO_UNIDADES, unidad.descripcion_short))

        // Each piece returned becomes its own "Info (n)" page.
        val descripcionLarga = Utils.divideFrase(unidad.descripcion_long, 500)
        var indice = 0
        descripcionLarga.forEach {
            // Incremented before use, so the pages are numbered from 1.
            indice++
            manager.add(DescripcionComp("Info ($indice)", Constantes.TIPO_UNIDADES, it))
        }

        manager.add(HabilidadesComp(getString(R.string.habilidades), Constantes.TIPO_UNIDADES, unidad.dameHabilidades()))

        manager.add(AtributosComp(getString(R.string.atributos), Constantes.TIPO_UNIDADES, unidad.dameAtributos()))

        manager.add(FortalezasDebilidadesComp(getString(R.string.fortalezas_debilidades), Constantes.TIPO_UNIDADES, unidad.dameFortalezasDebilidades()))

        manager.add(EfectosComp(getString(R.string.efectos), Constantes.TIPO_UNIDADES, unidad.dameEfectos()))

        // The three charts get empty data lists and differ only in their title and chart type
        // constant.
        manager.add(GraficaComp(getString(R.string.estadisticas), Constantes.TIPO_GRAFICO_UNIDADES_ESTADISTICAS, emptyList()))
        manager.add(GraficaComp(getString(R.string.ataque), Constantes.TIPO_GRAFICO_UNIDADES_ATAQUE, emptyList()))
        manager.add(GraficaComp(getString(R.string.defensa), Constantes.TIPO_GRAFICO_UNIDADES_DEFENSE, emptyList()))

        manager.add(FaccionesComp(getString(R.string.disponibilidad), Constantes.TIPO_UNIDADES, unidad.dameFaccionesDisponibles()))

        super.cargarViewPager(viewPagerUnidades)

        // The manager is passed here only after every component has been added. The recycler view
        // and the view pager are both passed, along with Config.TIPO_PRESENTACION.
        PresentacionController(this, Config.TIPO_PRESENTACION, listOf(recycler_view, viewPagerUnidades), supportFragmentManager, manager)
    }

    fun setOnClicks(){
        btnUnidadFavorita.setOnClickListener {
            // Acts as a toggle: SI becomes NO, and any other value, including an unset one,
            // becomes SI.
            unidad.favorito = if(unidad.favorito.esIgual(Constantes.SI)){
                Constantes.NO
            } else {
                Constantes.SI
            }

            // Updates the row whose key matches this unit, with the key placed inside quotes in
            // the where clause.
            DBUtils.objectToUpdate(unidad, Tablas.TABLA_UNIDADES, "key = '${unidad.key}'", true, true)
            establecerColoresLetras()
        }

        btnComparar.setOnClickListener {
            // removeAll drops every entry with this key, so duplicates are removed as well.
            if(GlobalVariables.UNIDADES_COMPARAR.none { it.key == unidad.key }){
                GlobalVariables.UNIDADES_COMPARAR.add(unidad)

            } else {
                GlobalVariables.UNIDADES_COMPARAR.removeAll { it.key == unidad.key }
            }
            establecerColoresLetras()

            // The TypeToken gives Gson the list's element type so that it serializes the generic
            // ArrayList<Unidades>.
            val propertyListType = object : TypeToken<ArrayList<Unidades>?>() {}.type
            val json = Gson().toJson(GlobalVariables.UNIDADES_COMPARAR, propertyListType)
            // The whole list is rewritten under PRF_COMPARADOR_UNIDADES on every tap, whether a
            // unit was added or removed.
            PreferenciasHelper.put(ctx, Constantes.PRF_COMPARADOR_UNIDADES, json)
        }
    }

}
