package com.evdavia.tw.definiciones

import android.app.Activity
import android.content.Context

import apps.evdavia.kotlinlib.database.DBHelper

import com.evdavia.tw.core.AppLocal
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Ejercitos
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.Info
import com.evdavia.tw.core.InformacionApp
import com.evdavia.tw.core.Pairs
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Traducciones
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.helpers.MPAndroidHelper

/** Global Variable Holder*/
object GlobalVariables {
    /** Context*/
    lateinit var CONTEXT: Context
    /** Context*/
    lateinit var ctx: Context
    /** Activity*/
    lateinit var ACTIVITY: Activity
    /** Database*/
    lateinit var db: DBHelper
    /** Local app info*/
    lateinit var infoLocal: AppLocal
    /** InfoApp*/
    lateinit var informacionApp: InformacionApp
    /** Unit with the maximum values*/
    lateinit var UNIDADES_MAXIMO: Unidades
    /** Unit with the total values*/
    lateinit var UNIDADES_TOTAL: Unidades

    /** App language*/
    var IDIOMA: String = "en"
    /** List of translations*/
    lateinit var listaTraducciones: List<Traducciones>

    /** Types*/
    lateinit var tipos: MutableList<Info>
    /** Unit class tag */
    var CLASE_UNIDADES = "elementos"
    /** Current Faction*/
    lateinit var FACCION: Faccion
    /** List of features*/
    lateinit var listaCaracteristicas: List<Pairs>
    /** Selected Unit*/
    lateinit var UNIDAD: Unidades
    /** Selected Unit Type*/
    lateinit var TIPO_UNIDAD: Unidades
    /** Selected Building Type*/
    var TIPO_EDIFICIO: Edificios? = null
    /** Selected Character*/
    lateinit var PERSONAJE: Personajes
    /** Selected Army*/
    lateinit var EJERCITO: Ejercitos
    /** Selected Technology*/
    lateinit var TECNOLOGIA: Tecnologias
    /** Selected Technology Type*/
    lateinit var TIPO_TECNOLOGIA: Tecnologias
    /** Selected Building*/
    var EDIFICIO: Edificios = Edificios()

    /**Temp list to sort units*/
    var SORTER: List<Unidades> = mutableListOf()
    /** Sort mode for units*/
    var TIPO_SORTER = Constantes.MODO_CONSULTA_UNIDADES

    /** Generic temp list to sort */
    var SORTER_GENERICO: List<Any> = mutableListOf()

    /** Consult Mode*/
    var MODO_SELECCION_CONSULTA = Constantes.MODO_CONSULTA_TIPO_EDIFICIOS
    /** Consult Mode FACTION*/
    var MODO_SELECCION_FACCION = Constantes.MODO_CONSULTA_FACCION

    /** Units to compare */
    var UNIDADES_COMPARAR: MutableList<Unidades> = mutableListOf()
    /** Selected Units */
    var UNIDADES_SELECCIONADAS: List<Unidades> = mutableListOf()
    /** Entries MPAndroid */
    var valoresTiposUnidades: List<MPAndroidHelper.Valores> = mutableListOf()
    /** Low memory flag*/
    var LOW_MEMORY: Boolean = false

    /** Set while drawing the evolution*/
    var PINTANDO_EVOLUCION: Boolean = false

    /** Number of appearances*/
    var G_NUMERO_APARICIONES: Int = 0


}
