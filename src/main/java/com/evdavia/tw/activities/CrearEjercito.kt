/*
 * Screen for building or editing an army. The user moves units from a grid of available units into
 * a selected list, and saving stores one database row per selected unit under the army name.
 * onCreate reads the mode from the intent and resolves the faction, loading the stored units when
 * editing. It then wires three recyclers and the buttons, and builds the summary components shown
 * through a PresentacionController. Every add or remove runs calcularInformacionEjercito and then
 * refrescarInformacionEjercito. These recompute the totals, class counts and scaled maxima,
 * publish them to GlobalVariables, and notify the component adapter.
 */
package com.evdavia.tw.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import apps.evdavia.kotlinlib.database.DBUtils

import com.evdavia.tw.R
import com.evdavia.tw.adapters.ComponentesAdapter
import com.evdavia.tw.adapters.UnidadesAdapter
import com.evdavia.tw.adapters.managers.ComponentManager
import com.evdavia.tw.adapters.managers.PageViewAdapter
import com.evdavia.tw.adapters.managers.PresentacionController
import com.evdavia.tw.adapters.managers.TiposPresentacion
import com.evdavia.tw.componentes.CaracteristicasComp
import com.evdavia.tw.componentes.GraficaComp
import com.evdavia.tw.core.Ejercitos
import com.evdavia.tw.core.Faccion
import com.evdavia.tw.core.HelperFlujos
import com.evdavia.tw.core.Info
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.database.Tablas
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.helpers.EjercitosHelper
import com.evdavia.tw.helpers.FaccionesHelper
import com.evdavia.tw.helpers.MPAndroidHelper
import com.evdavia.tw.helpers.RecyclerHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.listener.ListenerDialog
import com.evdavia.tw.listener.ListenerGeneric
import com.evdavia.tw.utils.AccionesEnum
import com.evdavia.tw.utils.EnumActivities
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.Utils

class CrearEjercito : BaseActivity() {
    /**
     * This same list instance is given to the selected-units adapter and published as
     * GlobalVariables.UNIDADES_SELECCIONADAS, so it is changed in place rather than replaced.
     */
    var unidadesSeleccionadas: MutableList<Unidades> = mutableListOf()
    /**
     * Replaced as a whole whenever the filter changes (a class tap or the all button), each time
     * followed by adapter.setData.
     */
    var unidadesDisponibles: MutableList<Unidades> = mutableListOf()
    /**
     * Overwritten in onCreate from the intent; when the extra is absent the mode becomes creation.
     */
    var modo = Constantes.MODO_EDICION
    lateinit var adapter: UnidadesAdapter
    lateinit var adapterUnidadesSeleccionadas: UnidadesAdapter
    /**
     * Must be set before onCreate builds the available list: by cargarEjercito in edit mode or
     * from GlobalVariables.FACCION in creation mode.
     */
    lateinit var faccion: Faccion
    lateinit var ejercito: Ejercitos
    lateinit var presentacionController: PresentacionController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crear_ejercito)
        TraduccionesHelper.initUnidades()
        var keyCabecera = "Mi Ejercito"
        modo = this.intent.getIntExtra(Constantes.MODO_CONSULTA, Constantes.MODO_CREACION)
        if (modo == Constantes.MODO_EDICION) {
            this.ejercito = GlobalVariables.EJERCITO
            // Fills faccion and unidadesSeleccionadas before the recyclers are built, so the
            // selected grid opens already populated.
            cargarEjercito()
            keyCabecera = this.ejercito.key
        } else if (modo == Constantes.MODO_CREACION) {
            this.faccion = GlobalVariables.FACCION
            findViewById<EditText>(R.id.txtNombre).setText("WAR_" + Utils.getUniqueID())
        }

        // In creation mode the header keeps the default text; in edit mode it shows the army key.
        setCabeceraPie(EnumActivities.CREAR_EJERCITO, keyCabecera)
        unidadesDisponibles = UnidadesHelper.getUnidadesFaccion(faccion).toMutableList()
        inicializaListas()
        setOnClicks()
        // Must run before UNIDADES_TOTAL is read on the next line, because that is where the
        // summed unit is stored.
        calcularInformacionEjercito()
        val listaCaracteristicasEjercito = GlobalVariables.UNIDADES_TOTAL.dameCaracteristicas()
        GlobalVariables.listaCaracteristicas = listaCaracteristicasEjercito

        val comps = ComponentManager()
        comps.add(CaracteristicasComp(getString(R.string.disponibilidad), Constantes.TIPO_CREAR_EJERCITO,listaCaracteristicasEjercito))
        comps.add(GraficaComp(getString(R.string.composicion), Constantes.TIPO_EJERCITO_CARACTERISTICAS, listOf()))
        comps.add(GraficaComp("General", Constantes.TIPO_EJERCITO_GRAFICA_GENERAL, listOf()))
        comps.add(GraficaComp(getString(R.string.ataque), Constantes.TIPO_EJERCITO_GRAFICA_ATTACK, listOf()))


        var viewpager = findViewById<ViewPager>(R.id.viewPagerEjercitos)
        val caracteristicasResumen = findViewById<RecyclerView>(R.id.recyclerCaracteristicasResumen)
        val vistas = listOf<View>(viewpager,caracteristicasResumen)
        // The when matches a fixed string, so it resolves to BANNER and
        // actualizarAdapterComponentes takes the ComponentesAdapter branch.
        val presentacion = when("sh2"){
            "sh2" -> TiposPresentacion.BANNER
            else-> TiposPresentacion.VIEWPAGER
        }
        presentacionController = PresentacionController(this,presentacion,vistas,supportFragmentManager,comps)


        // presentacionController must be assigned before this call, because the adapter type is
        // read from it.
        actualizarAdapterComponentes()
        val panel = findViewById<LinearLayout>(R.id.panelCaracteristicas)
        // The panel starts hidden, and btnMostrarInformacion toggles it.
        panel.visibility = View.GONE
    }

    /**
     * The cast must match the presentation type: PageViewAdapter for VIEWPAGER, and
     * ComponentesAdapter for BANNER and RECYCLER.
     */
    fun actualizarAdapterComponentes() {
        when(presentacionController.getTipoPresentacion()){
            TiposPresentacion.VIEWPAGER ->{
                (presentacionController.getAdapter() as PageViewAdapter).notifyDataSetChanged()
            }
            TiposPresentacion.BANNER,TiposPresentacion.RECYCLER ->{
                (presentacionController.getAdapter() as ComponentesAdapter).notifyDataSetChanged()
            }
        }
    }

    fun cargarEjercito() {
        // Each stored row is one unit of the army. The first row supplies the faction code and the
        // name, so at least one row is expected.
        var ejercitos = EjercitosHelper.dameEjercitoKey(this.ejercito) ?: emptyList()
        val codigoFaccion = ejercitos[0].faccion
        var laFaccion: Faccion? = FaccionesHelper.dameFaccion(codigoFaccion, true)
        if (laFaccion != null) {
            faccion = laFaccion
        } else {
            // Without a faction the available-units list cannot be built, so loading stops here.
            throw NullPointerException()
        }
        findViewById<EditText>(R.id.txtNombre).setText(ejercitos[0].key)
        // Rows whose unit code is not found are skipped, and units stored more than once are added
        // more than once.
        for (ejercito in ejercitos) {
            val unidadEjercito: Unidades? = UnidadesHelper.getUnidad(ejercito.unidad)
            unidadEjercito?.let {
                unidadesSeleccionadas.add(unidadEjercito)
            }
        }
    }

    fun inicializaListas(){
        val recyclerClasesUnidades = findViewById<RecyclerView>(R.id.recyclerClasesUnidades)
        // Tapping a class replaces the available grid with the units UnidadesHelper returns for
        // that item's class; btnTodas restores the faction's full list.
        RecyclerHelper.tiposUnidadesHORIZONTAL(ctx, recyclerClasesUnidades, UnidadesHelper.getClases(), object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                unidadesDisponibles = UnidadesHelper.getUnidadesClase(Utils.dameClaseUnidad(obj as Unidades)).toMutableList()
                adapter.setData(unidadesDisponibles)
            }
        })
        val recyclerUnidadesSeleccionadas = findViewById<RecyclerView>(R.id.recyclerUnidadesSeleccionadas)
        // Tapping a selected unit removes it, while tapping an available unit (next recycler) adds
        // it.
        adapterUnidadesSeleccionadas = RecyclerHelper.unidadesGRID(ctx, recyclerUnidadesSeleccionadas, unidadesSeleccionadas, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                val unidad = obj as Unidades
                removeUnidad(unidad)
            }
        })
        val recyclerUnidadesDisponibles = findViewById<RecyclerView>(R.id.recyclerUnidadesDisponibles)
        adapter = RecyclerHelper.unidadesGRID(ctx, recyclerUnidadesDisponibles, unidadesDisponibles, object : ListenerGeneric {
            override fun accion(code: AccionesEnum, obj: Any?) {
                val unidad = obj as Unidades
                MyLog.d(unidad)
                addUnidad(unidad)
            }
        })
    }

    fun setOnClicks() {
        val txtNombre = findViewById<EditText>(R.id.txtNombre)

        // Saving first triggers the delete button, so rows already stored under this name are
        // removed, then inserts one row per selected unit. For example, three selected units give
        // three rows sharing keyEjercito.
        findViewById<Button>(R.id.btnGuardar).setOnClickListener {
            val keyEjercito = txtNombre.text.toString()
            findViewById<Button>(R.id.btnEliminar).callOnClick()
            for (unidad in unidadesSeleccionadas) {
                val ejercito = Ejercitos(keyEjercito, unidad.key, faccion.key, "")
                DBUtils.objectToInsert(ejercito, Tablas.TABLA_EJERCITOS)
            }
            Utils.dialog(ctx, "OK!")
        }
        findViewById<Button>(R.id.btnEliminar).setOnClickListener {
            val txt = findViewById<EditText>(R.id.txtNombre)
            // Se escapan las comillas simples del nombre para la condición SQL
            DBUtils.objectDelete("key = '" + txt.text.toString().replace("'", "''") + "'", Tablas.TABLA_EJERCITOS)
            // After the delete a dialog confirms it, and its OK opens the menu.
            Utils.dialog(ctx, "OK!", true, object : ListenerDialog {
                override fun cancel(code: Int, obj: Any?) {}
                override fun ok(code: Int, obj: Any?) {
                    HelperFlujos.abrirMenu(ctx)
                }
            })
        }
        findViewById<Button>(R.id.btnTodas).setOnClickListener {
            unidadesDisponibles = UnidadesHelper.getUnidadesFaccion(faccion).toMutableList()
            adapter.setData(unidadesDisponibles)
        }
        // Toggles the panel and colours the button text as highlighted while the panel is open.
        findViewById<Button>(R.id.btnMostrarInformacion).setOnClickListener(View.OnClickListener { v ->
            val layout = findViewById<LinearLayout>(R.id.panelCaracteristicas)
            var colorButton: Int
            if (layout.visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.panelCaracteristicas).visibility = View.GONE
                colorButton = R.color.color_letras_base
            } else {
                findViewById<LinearLayout>(R.id.panelCaracteristicas).visibility = View.VISIBLE
                colorButton = R.color.color_letras_iluminado
            }
            findViewById<Button>(R.id.btnMostrarInformacion).setTextColor(ContextCompat.getColor(ctx, colorButton))
        })
    }

    fun addUnidad(unidad: Unidades) {
        // The selection is capped at 20, and further taps do nothing. The same unit can be added
        // several times.
        if (unidadesSeleccionadas.size < 20) {
            unidadesSeleccionadas.add(unidad)
            adapterUnidadesSeleccionadas.setData(unidadesSeleccionadas)
            GlobalVariables.UNIDADES_SELECCIONADAS = unidadesSeleccionadas
            calcularInformacionEjercito()
            refrescarInformacionEjercito()
        }
    }

    fun removeUnidad(unidad: Unidades) {
        // remove drops only the first equal entry, so one copy of a duplicated unit stays
        // selected.
        unidadesSeleccionadas.remove(unidad)
        adapterUnidadesSeleccionadas.setData(unidadesSeleccionadas)
        GlobalVariables.UNIDADES_SELECCIONADAS = unidadesSeleccionadas
        calcularInformacionEjercito()
        refrescarInformacionEjercito()
    }

    /**
     * Reads UNIDADES_TOTAL, so calcularInformacionEjercito must have run first.
     */
    fun refrescarInformacionEjercito() {
        val listaCaracteristicasEjercito = GlobalVariables.UNIDADES_TOTAL.dameCaracteristicas()

        GlobalVariables.listaCaracteristicas = listaCaracteristicasEjercito
        actualizarAdapterComponentes()
    }

    /**
     * Builds one synthetic unit whose listed fields hold the sums over the selection. It also
     * counts units per class for the chart and scales the per-field maxima by the selection size.
     */
    fun calcularInformacionEjercito() {
        val totalUnidades = unidadesSeleccionadas.size
        val tiposUnidades = mutableListOf<Info>()
        // Published before it is filled; since it is the same instance, the global also sees the
        // counts added below.
        GlobalVariables.tipos = tiposUnidades
        val unidadesEjercitoInicializada = Unidades()
        // Pone a cero los campos que se suman para el total del ejército
        for (campo in Unidades().dameCaracteristicasMediasEjercito()) {
            val c = Unidades::class.java.getDeclaredField(campo)
            c.isAccessible = true
            c[unidadesEjercitoInicializada] = "0"
        }
        for (u in unidadesSeleccionadas) {
            // Units with a blank key are left out of both the class counts and the sums.
            if (u.key.trim().length > 0) {
                val tipoSeleccionado = Utils.dameClaseUnidad(u)
                // Example: selected classes A, A, B give Info(A, 2) and Info(B, 1).
                val tipoEncontrado = tiposUnidades.filter { it.key.equals(tipoSeleccionado) }
                if (tipoEncontrado.size == 0) {
                    tiposUnidades.add(Info(tipoSeleccionado, 1))
                } else {
                    tipoEncontrado[0].valor = (tipoEncontrado[0].valor + 1)
                }
                for (campo in Unidades().dameCaracteristicasMediasEjercito()) {
                    val c = Unidades::class.java.getDeclaredField(campo)
                    c.isAccessible = true
                    // Empty values are skipped. For example, "10" and "15" on two units give a
                    // total of "25".
                    if (c[u].toString().length > 0) {
                        c[unidadesEjercitoInicializada] =
                            (Integer.valueOf(c[unidadesEjercitoInicializada].toString()) +
                                    Integer.valueOf(c[u].toString())).toString()
                    }
                }
            }
        }
        GlobalVariables.UNIDADES_TOTAL = unidadesEjercitoInicializada
        val valores = mutableListOf<MPAndroidHelper.Valores>()
        for (tipo in tiposUnidades) {
            valores.add(MPAndroidHelper.Valores(tipo.valor.toFloat(), tipo.key))
        }
        GlobalVariables.valoresTiposUnidades = valores

        // Each listed maximum is multiplied by the number of selected units, so a maximum of 50
        // with 4 units becomes "200", and with no units it becomes "0".
        val unidadesMaximas = UnidadesHelper.getValoresMaximo(Unidades().dameCamposCaracteristicas())
        if (unidadesMaximas != null) {
            for (campo in Unidades().dameCaracteristicasMediasEjercito()) {
                val c = Unidades::class.java.getDeclaredField(campo)
                c.isAccessible = true
                c[unidadesMaximas] = (Integer.valueOf(c[unidadesMaximas].toString()) * unidadesSeleccionadas.size).toString()
            }
            GlobalVariables.UNIDADES_MAXIMO = unidadesMaximas
        }
        // This count includes units with blank keys, unlike the class counts and sums.
        findViewById<TextView>(R.id.txtUnidades).text = "Unidades: $totalUnidades"
    }
}
