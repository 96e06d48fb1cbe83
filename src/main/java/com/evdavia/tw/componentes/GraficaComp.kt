/*
 * Builds one chart view per component. dameVista inflates a layout that holds a horizontal bar
 * chart, a radar chart and a pie chart, writes the title, and then calls dibujarGrafica.
 * dibujarGrafica hides the charts the chosen mode does not use and hands entries for the remaining
 * one to MPAndroidHelper.create. Most modes take a list of field names, read each field by
 * reflection from a Unidades, Tecnologias or Edificios object held in GlobalVariables, and turn it
 * into a percentage of the same field on a maximum object. The faction mode instead counts the
 * component's own units by class, and two army modes pass a ready-made list from GlobalVariables
 * straight to the pie chart. dameVista must run first, because it sets the v and context fields
 * that the drawing code reads.
 */
package com.evdavia.tw.componentes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.evdavia.tw.R
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Info
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.extensions.html
import com.evdavia.tw.helpers.EdificiosHelper
import com.evdavia.tw.helpers.MPAndroidHelper
import com.evdavia.tw.helpers.MPAndroidHelper.Valores
import com.evdavia.tw.helpers.TecnologiasHelper
import com.evdavia.tw.helpers.TraduccionesHelper
import com.evdavia.tw.helpers.UnidadesHelper
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.Utils
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart

/**
 * Component that draws a chart (bars, radar or pie) depending on the chart type it receives.
 */
class GraficaComp(titulo: String, tipo: Int, valores: List<Any>) : BaseComponente(titulo, tipo, valores) {
    /**
     * Root of the inflated layout. dameVista sets it, and every chart lookup in dibujarGrafica
     * reads it, so any access before dameVista throws UninitializedPropertyAccessException.
     */
    lateinit var v : View
    /**
     * Context from the most recent dameVista call. Every branch of dibujarGrafica that draws
     * builds its MPAndroidHelper from it.
     */
    lateinit var context : Context

    /**
     * Inflates the layout with attachToRoot false, so the returned view is not yet added to
     * container. Both fields are assigned before dibujarGrafica runs, because that method reads
     * both of them.
     */
    override fun dameVista(context: Context, container: ViewGroup?): View {
        this.context = context

        v = LayoutInflater.from(context).inflate(R.layout.fragment_graficas_unidades, container, false)

        val txtTitulo = v.findViewById<TextView>(R.id.txtTitulo)
        txtTitulo.html(titulo)

        // Drawing happens during view creation, so each new view rebuilds the chart from whatever
        // GlobalVariables holds at that moment.
        dibujarGrafica(tipo)

        return v
    }

    /**
     * Picks the chart by modo. Each branch hides the charts it does not use and leaves the
     * remaining one as the layout defines it; only the faction branch sets VISIBLE explicitly. A
     * modo that matches no branch hides nothing and draws nothing. The reflective branches share
     * one shape: get the field names, skip non-numeric fields, scale each value against a maximum
     * object, and collect Valores for the helper.
     */
    private fun dibujarGrafica(modo: Int) {
        // Unit statistics mode draws on the horizontal bar chart, so only the radar and pie charts
        // are hidden.
        if(modo == Constantes.TIPO_GRAFICO_UNIDADES_ESTADISTICAS){
            val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
            grRadar.visibility = GONE

            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = GONE

            // Maximum object for the statistics fields. Because of the !!, a null result from
            // getValoresMaximo throws NullPointerException here, before anything is drawn.
            val valMax = UnidadesHelper.getValoresMaximo(Unidades().dameCaracteristicasEstadisticas())!!

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            // The currently selected unit. Field.get on a null target throws for instance fields,
            // so this value must be set before this mode is drawn.
            val objetoOrigen : Any? = GlobalVariables.UNIDAD
            // Here the field list comes from the maximum object, while the attack and defense
            // branches ask a fresh Unidades. Each name must match a field declared in Unidades, or
            // getDeclaredField throws NoSuchFieldException, which nothing in this method catches.
            val atributos : List<String> = valMax.dameCaracteristicasEstadisticas()
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.BARRAS
            MyLog.d(objetoOrigen.toString())

            var valores : MutableList<Valores> = mutableListOf()
            var contador : Float = 0F
            // Each numeric field is read by reflection and shown as a percentage of the maximum value
            atributos.forEach {
                MyLog.d("---> $it")
                MPAndroidHelper(manejador.ctx)
                // getDeclaredField sees only fields declared in Unidades itself, not inherited
                // ones. Setting isAccessible lets private backing fields be read.
                val variable = Unidades::class.java.getDeclaredField(it)
                variable.isAccessible = true

                // A field whose current value fails Utils.isNumeric yields null and is left out of
                // the chart.
                val aux : MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(objetoOrigen).toString())){
                    null
                } else{
                    val valor = variable.get(objetoOrigen).toString().toFloat()
                    val valorMAXIMO = variable.get(valMax).toString().toFloat()

                    val returnValor = MPAndroidHelper.InfoMP()
                    // Unidades::class.java.toString() yields "class " followed by the fully
                    // qualified name. Since the class is fixed in this branch, the when always
                    // resolves to CLASE_UNIDADES, which is then passed to damePalabra together
                    // with the field name.
                    val clase = when (Unidades::class.java.toString()){
                        "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                        "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                        "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                        else -> Constantes.CLASE_UNIDADES
                    }
                    // The label is the raw field value, a dash, and the word damePalabra returns
                    // for the field name. For example, a value of 45 gives "45 - " followed by
                    // that word.
                    val texto = "${variable.get(objetoOrigen)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                    var valor_100 = 0f

                    try{
                        // Computes the percentage of the maximum. A value of 30 against a maximum
                        // of 120 gives 30 * 100 / 120 = 25. A zero on either side gives 0 without
                        // dividing, and any parse failure goes to the catch and also gives 0. The
                        // result goes above 100 only when the selected object's field is larger
                        // than the maximum's.
                        valor_100 = if(variable.get(valMax).toString().toFloat() == 0f || variable.get(objetoOrigen).toString().toFloat() == 0f){
                            0f
                        } else{
                            variable.get(objetoOrigen).toString().toFloat() * 100 / variable.get(valMax).toString().toFloat()
                        }
                    } catch (e: Exception){
                        valor_100 = 0f
                    }

                    returnValor.valor = valor_100
                    returnValor.texto = texto

                    returnValor
                }

                if(aux != null){

                    when(tipoChart){
                        MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                            // Bar entries use contador as the x position, so the bars sit at 0, 1,
                            // 2 and so on, in attribute order.
                            valores.add(Valores(contador, aux.valor, aux.texto))
                        }
                        MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                            // Radar entries carry the percentage plus the constant 100, which is
                            // the top of the scale valor_100 is computed on. contador is not part
                            // of a radar entry.
                            valores.add(Valores(aux.valor, 100, aux.texto))
                        }
                        else -> {}
                    }

                    // Only kept entries advance contador, so a skipped non-numeric field leaves no
                    // gap between bars. For example, fields A (numeric), B (text) and C (numeric)
                    // become bars at 0 and 1.
                    contador++
                }
            }
            // Draws the collected entries on the horizontal bar chart. If no field was numeric,
            // the list passed is empty.
            MPAndroidHelper(manejador.ctx)
                .create(objetoChart, tipoChart, valores)
        } else if(modo == Constantes.TIPO_GRAFICO_UNIDADES_ATAQUE){
            // Attack mode runs the same reflective steps as the statistics branch. The fields come
            // from dameCaracteristicasAtaque and are drawn on the radar chart, so the bar and pie
            // charts are hidden.
            val grHorizontal = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            grHorizontal.visibility = GONE

            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = GONE

            // getValoresMaximo receives the same attack field list that atributos uses below, so
            // the selected unit and the maximum are read with the same field names.
            val valMax = UnidadesHelper.getValoresMaximo(Unidades().dameCaracteristicasAtaque())!!

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<RadarChart>(R.id.grRadar)
            val objetoOrigen : Any? = GlobalVariables.UNIDAD
            val atributos : List<String> = Unidades().dameCaracteristicasAtaque()
            // With RADAR chosen, each kept field becomes Valores(percentage, 100, label). contador
            // still advances but never enters an entry.
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.RADAR

            MyLog.d(objetoOrigen.toString())

            var valores : MutableList<Valores> = mutableListOf()
            var contador : Float = 0F
            atributos.forEach {
                MyLog.d("---> $it")
                MPAndroidHelper(manejador.ctx)
                val variable = Unidades::class.java.getDeclaredField(it)
                variable.isAccessible = true

                val aux : MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(objetoOrigen).toString())){
                    null
                } else{
                    val valor = variable.get(objetoOrigen).toString().toFloat()
                    val valorMAXIMO = variable.get(valMax).toString().toFloat()

                    val returnValor = MPAndroidHelper.InfoMP()
                    val clase = when (Unidades::class.java.toString()){
                        "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                        "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                        "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                        else -> Constantes.CLASE_UNIDADES
                    }
                    val texto = "${variable.get(objetoOrigen)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                    var valor_100 = 0f

                    try{
                        valor_100 = if(variable.get(valMax).toString().toFloat() == 0f || variable.get(objetoOrigen).toString().toFloat() == 0f){
                            0f
                        } else{
                            variable.get(objetoOrigen).toString().toFloat() * 100 / variable.get(valMax).toString().toFloat()
                        }
                    } catch (e: Exception){
                        valor_100 = 0f
                    }

                    returnValor.valor = valor_100
                    returnValor.texto = texto

                    returnValor
                }

                if(aux != null){

                    when(tipoChart){
                        MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                            valores.add(Valores(contador, aux.valor, aux.texto))
                        }
                        MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                            valores.add(Valores(aux.valor, 100, aux.texto))
                        }
                        else -> {}
                    }

                    contador++
                }
            }
            MPAndroidHelper(manejador.ctx)
                .create(objetoChart, tipoChart, valores)
        } else if(modo == Constantes.TIPO_GRAFICO_UNIDADES_DEFENSE){
            // Defense mode follows the attack branch step for step, using the
            // dameCaracteristicasDefensa field list and the radar chart.
            val grHorizontal = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            grHorizontal.visibility = GONE

            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = GONE

            // getValoresMaximo receives the same defense field list that atributos uses, so both
            // objects are read with identical field names.
            val valMax = UnidadesHelper.getValoresMaximo(Unidades().dameCaracteristicasDefensa())!!

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<RadarChart>(R.id.grRadar)
            val objetoOrigen : Any? = GlobalVariables.UNIDAD
            val atributos : List<String> = Unidades().dameCaracteristicasDefensa()
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.RADAR

            MyLog.d(objetoOrigen.toString())

            var valores : MutableList<Valores> = mutableListOf()
            var contador : Float = 0F
            atributos.forEach {
                MyLog.d("---> $it")
                MPAndroidHelper(manejador.ctx)
                val variable = Unidades::class.java.getDeclaredField(it)
                variable.isAccessible = true

                val aux : MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(objetoOrigen).toString())){
                    null
                } else{
                    val valor = variable.get(objetoOrigen).toString().toFloat()
                    val valorMAXIMO = variable.get(valMax).toString().toFloat()

                    val returnValor = MPAndroidHelper.InfoMP()
                    val clase = when (Unidades::class.java.toString()){
                        "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                        "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                        "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                        else -> Constantes.CLASE_UNIDADES
                    }
                    val texto = "${variable.get(objetoOrigen)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                    var valor_100 = 0f

                    try{
                        valor_100 = if(variable.get(valMax).toString().toFloat() == 0f || variable.get(objetoOrigen).toString().toFloat() == 0f){
                            0f
                        } else{
                            variable.get(objetoOrigen).toString().toFloat() * 100 / variable.get(valMax).toString().toFloat()
                        }
                    } catch (e: Exception){
                        valor_100 = 0f
                    }

                    returnValor.valor = valor_100
                    returnValor.texto = texto

                    returnValor
                }

                if(aux != null){

                    when(tipoChart){
                        MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                            valores.add(Valores(contador, aux.valor, aux.texto))
                        }
                        MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                            valores.add(Valores(aux.valor, 100, aux.texto))
                        }
                        else -> {}
                    }

                    contador++
                }
            }
            MPAndroidHelper(manejador.ctx)
                .create(objetoChart, tipoChart, valores)
        } else if(modo == Constantes.TIPO_GRAFICO_FACCION){
            // Faction mode keeps only the pie chart and sets it VISIBLE explicitly. Its slices are
            // unit counts per class, not percentages.
            val grHorizontal = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            grHorizontal.visibility = GONE

            val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
            grRadar.visibility = GONE

            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = VISIBLE

            // Counts the units of each class
            GlobalVariables.tipos = mutableListOf()
            (valores as List<Unidades>).forEach {
                // GlobalVariables.tipos was just replaced with an empty list, so counts from an
                // earlier draw never carry over, and any other reader of tipos sees this
                // component's counts afterwards. Units whose key is empty or only whitespace are
                // not counted.
                if(it.key.trim().length > 0){
                    // The value from Utils.dameClaseUnidad is the grouping key. The filter looks
                    // for an entry with that key already in GlobalVariables.tipos.
                    val filial = Utils.dameClaseUnidad(it)
                    val tipo = GlobalVariables.tipos.filter {
                        it.key == filial
                    }

                    if(tipo.isEmpty()){
                        GlobalVariables.tipos.add(Info(filial, 1))
                    } else{
                        // filter returns a new list holding the same object references, so
                        // incrementing tipo[0].valor updates the entry stored in
                        // GlobalVariables.tipos. For example, units of classes A, A and B give
                        // tipos [A:2, B:1].
                        tipo[0].valor += 1
                    }
                }
            }

            // Each class becomes one pie slice, with its count as the value and the class name as
            // the label, in the order the classes were first met.
            var valoresFaccion : MutableList<Valores> = mutableListOf()
            GlobalVariables.tipos.forEach {
                val contador : Float = it.valor.toFloat()
                val etiqueta : String = it.key

                valoresFaccion.add(Valores(contador, etiqueta))
            }

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<PieChart>(R.id.grCircular)
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.CIRCULAR_RELLENO
            manejador.create(objetoChart, tipoChart, valoresFaccion)
        } else if(modo == Constantes.TIPO_GRAFICO_TECNOLOGIA){
            // Technology mode draws a bar chart over three fixed fields of the selected
            // Tecnologias, each scaled against the maximum from TecnologiasHelper.
            val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
            grRadar.visibility = GONE

            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = GONE

            val valMax = TecnologiasHelper.getValoresMaximo()!!

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            val objetoOrigen : Any? = GlobalVariables.TECNOLOGIA
            // Each name must match a field declared in Tecnologias. The order of this list is the
            // order of the bars.
            val atributos : List<String> = listOf("tier", "research_points", "food_cost")
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.BARRAS
            MyLog.d(objetoOrigen.toString())

            var valores : MutableList<Valores> = mutableListOf()
            var contador : Float = 0F
            atributos.forEach {
                MyLog.d("---> $it")
                MPAndroidHelper(manejador.ctx)
                // Reflection now targets Tecnologias, so objetoOrigen and valMax must be
                // Tecnologias instances. Field.get on an object of another class throws
                // IllegalArgumentException.
                val variable = Tecnologias::class.java.getDeclaredField(it)
                variable.isAccessible = true

                val aux : MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(objetoOrigen).toString())){
                    null
                } else{
                    val valor = variable.get(objetoOrigen).toString().toFloat()
                    val valorMAXIMO = variable.get(valMax).toString().toFloat()

                    val returnValor = MPAndroidHelper.InfoMP()
                    // With Tecnologias fixed here, the when resolves to CLASE_TECNOLOGIAS, and
                    // that constant goes to damePalabra with each field name.
                    val clase = when (Tecnologias::class.java.toString()){
                        "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                        "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                        "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                        else -> Constantes.CLASE_UNIDADES
                    }
                    val texto = "${variable.get(objetoOrigen)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                    var valor_100 = 0f

                    try{
                        valor_100 = if(variable.get(valMax).toString().toFloat() == 0f || variable.get(objetoOrigen).toString().toFloat() == 0f){
                            0f
                        } else{
                            variable.get(objetoOrigen).toString().toFloat() * 100 / variable.get(valMax).toString().toFloat()
                        }
                    } catch (e: Exception){
                        valor_100 = 0f
                    }

                    returnValor.valor = valor_100
                    returnValor.texto = texto

                    returnValor
                }

                if(aux != null){

                    when(tipoChart){
                        MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                            valores.add(Valores(contador, aux.valor, aux.texto))
                        }
                        MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                            valores.add(Valores(aux.valor, 100, aux.texto))
                        }
                        else -> {}
                    }

                    contador++
                }
            }
            MPAndroidHelper(manejador.ctx)
                .create(objetoChart, tipoChart, valores)
        } else if(modo == Constantes.TIPO_GRAFICO_EDIFICIOS){
            // Buildings mode draws a bar chart over four fixed fields of the selected Edificios,
            // each scaled against the maximum from EdificiosHelper.
            val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
            grRadar.visibility = GONE

            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = GONE

            val valMax = EdificiosHelper.getValoresMaximo()!!

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            val objetoOrigen : Any? = GlobalVariables.EDIFICIO
            // Each name must match a field declared in Edificios, and Field.get needs both
            // GlobalVariables.EDIFICIO and valMax to be Edificios instances.
            val atributos : List<String> = listOf("create_time", "create_cost", "upkeep_cost", "food_cost")
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.BARRAS
            MyLog.d(objetoOrigen.toString())

            var valores : MutableList<Valores> = mutableListOf()
            var contador : Float = 0F
            atributos.forEach {
                MyLog.d("---> $it")
                MPAndroidHelper(manejador.ctx)
                val variable = Edificios::class.java.getDeclaredField(it)
                variable.isAccessible = true

                val aux : MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(objetoOrigen).toString())){
                    null
                } else{
                    val valor = variable.get(objetoOrigen).toString().toFloat()
                    val valorMAXIMO = variable.get(valMax).toString().toFloat()

                    val returnValor = MPAndroidHelper.InfoMP()
                    // With Edificios fixed here, the when resolves to CLASE_EDIFICIOS for the
                    // damePalabra lookup.
                    val clase = when (Edificios::class.java.toString()){
                        "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                        "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                        "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                        else -> Constantes.CLASE_UNIDADES
                    }
                    val texto = "${variable.get(objetoOrigen)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                    var valor_100 = 0f

                    try{
                        valor_100 = if(variable.get(valMax).toString().toFloat() == 0f || variable.get(objetoOrigen).toString().toFloat() == 0f){
                            0f
                        } else{
                            variable.get(objetoOrigen).toString().toFloat() * 100 / variable.get(valMax).toString().toFloat()
                        }
                    } catch (e: Exception){
                        valor_100 = 0f
                    }

                    returnValor.valor = valor_100
                    returnValor.texto = texto

                    returnValor
                }

                if(aux != null){

                    when(tipoChart){
                        MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                            valores.add(Valores(contador, aux.valor, aux.texto))
                        }
                        MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                            valores.add(Valores(aux.valor, 100, aux.texto))
                        }
                        else -> {}
                    }

                    contador++

                }
            }
            MPAndroidHelper(manejador.ctx)
                .create(objetoChart, tipoChart, valores)
        } else if(modo == Constantes.TIPO_EJERCITO_CARACTERISTICAS || modo == Constantes.TIPO_EJERCITO_TIPOS_UNIDADES){
            // Both army modes draw the same pie from GlobalVariables.valoresTiposUnidades, which
            // must already hold Valores entries. Nothing is computed here, so the chart is
            // identical for the two modes.
            val grHorizontal = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            grHorizontal.visibility = GONE

            val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
            grRadar.visibility = GONE

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<PieChart>(R.id.grCircular)
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.CIRCULAR_RELLENO
            manejador.create(objetoChart, tipoChart, GlobalVariables.valoresTiposUnidades)
        } else if(modo == Constantes.TIPO_EJERCITO_GRAFICA_GENERAL){
            // Army overview mode draws bars that compare the army totals in UNIDADES_TOTAL with
            // UNIDADES_MAXIMO. Both are read through Unidades fields.
            val grCircular = v.findViewById<PieChart>(R.id.grCircular)
            grCircular.visibility = GONE

            val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
            grRadar.visibility = GONE

            val manejador = MPAndroidHelper(context)
            val objetoChart : View = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
            val objetoOrigen : Any? = GlobalVariables.UNIDADES_MAXIMO
            val unidadesTotal : Any? = GlobalVariables.UNIDADES_TOTAL
            // The field names come from dameCaracteristicasEstadisticasEjercitos and must be
            // fields declared in Unidades, because both global objects are read through Unidades'
            // reflection.
            val atributos : List<String> = Unidades().dameCaracteristicasEstadisticasEjercitos()
            val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.BARRAS
            MyLog.d(unidadesTotal.toString())

            var valores : MutableList<Valores> = mutableListOf()
            var contador : Float = 0F
            atributos.forEach {
                MyLog.d("---> $it")
                MPAndroidHelper(manejador.ctx)
                val variable = Unidades::class.java.getDeclaredField(it)
                variable.isAccessible = true

                // Compared with the single-unit branches, the roles change here. The numeric
                // check, the label and the numerator all use unidadesTotal, and objetoOrigen is
                // the maximum that serves as the denominator.
                val aux :  MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(unidadesTotal).toString())){
                    null
                } else{
                    val valor = variable.get(unidadesTotal).toString().toFloat()
                    val valorMAXIMO = variable.get(objetoOrigen).toString().toFloat()

                    val returnValor = MPAndroidHelper.InfoMP()
                    val clase = when (Unidades::class.java.toString()){
                        "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                        "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                        "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                        else -> Constantes.CLASE_UNIDADES
                    }
                    val texto = "${variable.get(unidadesTotal)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                    var valor_100 = 0f

                    try{
                        valor_100 = if(variable.get(objetoOrigen).toString().toFloat() == 0f || variable.get(unidadesTotal).toString().toFloat() == 0f){
                            0f
                        } else{
                            // For example, a total of 800 against a maximum of 2000 gives 800 *
                            // 100 / 2000 = 40. A maximum of 0 gives 0 through the check above
                            // instead of a division.
                            variable.get(unidadesTotal).toString().toFloat() * 100 / variable.get(objetoOrigen).toString().toFloat()
                        }
                    } catch (e: Exception){
                        valor_100 = 0f
                    }

                    returnValor.valor = valor_100
                    returnValor.texto = texto

                    returnValor
                }

                if(aux != null){

                    when(tipoChart){
                        MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                            valores.add(Valores(contador, aux.valor, aux.texto))
                        }
                        MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                            valores.add(Valores(aux.valor, 100, aux.texto))
                        }
                        else -> {}
                    }

                    contador++
                }
            }
            MPAndroidHelper(manejador.ctx)
                .create(objetoChart, tipoChart, valores)
        } else if(modo == Constantes.TIPO_EJERCITO_GRAFICA_ATTACK){
                    // Army attack mode repeats the overview branch with the
                    // dameCaracteristicasAtaqueEjercito fields. It still draws bars, not the radar
                    // used for single-unit attack.
                    val grCircular = v.findViewById<PieChart>(R.id.grCircular)
                    grCircular.visibility = GONE

                    val grRadar = v.findViewById<RadarChart>(R.id.grRadar)
                    grRadar.visibility = GONE

                    val manejador = MPAndroidHelper(context)
                    val objetoChart : View = v.findViewById<HorizontalBarChart>(R.id.grHorizontal)
                    val objetoOrigen : Any? = GlobalVariables.UNIDADES_MAXIMO
                    val unidadesTotal : Any? = GlobalVariables.UNIDADES_TOTAL
                    val atributos : List<String> = Unidades().dameCaracteristicasAtaqueEjercito()
                    val tipoChart : MPAndroidHelper.TIPOS_GRAFICOS = MPAndroidHelper.TIPOS_GRAFICOS.BARRAS
                    MyLog.d(unidadesTotal.toString())

                    var valores : MutableList<Valores> = mutableListOf()
                    var contador : Float = 0F
                    atributos.forEach {
                        MyLog.d("---> $it")
                        MPAndroidHelper(manejador.ctx)
                        val variable = Unidades::class.java.getDeclaredField(it)
                        variable.isAccessible = true

                        // A total whose field is not numeric drops that attribute, and contador
                        // does not advance, so the remaining bars stay consecutive.
                        val aux :  MPAndroidHelper.InfoMP? = if(!Utils.isNumeric(variable.get(unidadesTotal).toString())){
                            null
                        } else{
                            val valor = variable.get(unidadesTotal).toString().toFloat()
                            val valorMAXIMO = variable.get(objetoOrigen).toString().toFloat()

                            val returnValor = MPAndroidHelper.InfoMP()
                            val clase = when (Unidades::class.java.toString()){
                                "class com.evdavia.tw.core.Edificios" -> Constantes.CLASE_EDIFICIOS
                                "class com.evdavia.tw.core.Unidades" ->  Constantes.CLASE_UNIDADES
                                "class com.evdavia.tw.core.Tecnologias" ->  Constantes.CLASE_TECNOLOGIAS
                                else -> Constantes.CLASE_UNIDADES
                            }
                            val texto = "${variable.get(unidadesTotal)} - ${TraduccionesHelper.damePalabra(it, clase)}"
                            var valor_100 = 0f

                            try{
                                valor_100 = if(variable.get(objetoOrigen).toString().toFloat() == 0f || variable.get(unidadesTotal).toString().toFloat() == 0f){
                                    0f
                                } else{
                                    variable.get(unidadesTotal).toString().toFloat() * 100 / variable.get(objetoOrigen).toString().toFloat()
                                }
                            } catch (e: Exception){
                                valor_100 = 0f
                            }

                            returnValor.valor = valor_100
                            returnValor.texto = texto

                            returnValor
                        }

                        if(aux != null){

                            when(tipoChart){
                                MPAndroidHelper.TIPOS_GRAFICOS.BARRAS ->{
                                    valores.add(Valores(contador, aux.valor, aux.texto))
                                }
                                MPAndroidHelper.TIPOS_GRAFICOS.RADAR ->{
                                    valores.add(Valores(aux.valor, 100, aux.texto))
                                }
                                else -> {}
                            }

                            contador++
                        }
                    }
                    // Final step of the army attack branch. If no field was numeric, the bar chart
                    // receives an empty list.
                    MPAndroidHelper(manejador.ctx)
                        .create(objetoChart, tipoChart, valores)
                }

    }
}
