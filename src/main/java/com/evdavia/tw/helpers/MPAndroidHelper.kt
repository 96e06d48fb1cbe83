/*
 * Builds and draws MPAndroidChart charts from lists of Valores points. dibujarAtributos reads
 * named fields of an object and of a reference maximum by reflection, turns each numeric field
 * into a percentage of that maximum with a translated label, and passes the points to create.
 * create picks a builder by TIPOS_GRAFICOS. Each builder casts the given View to the matching
 * chart class and reads x and y with the types it expects. The constructor resolves a nine-colour
 * palette from resources once, and the line and pie builders use it.
 */
package com.evdavia.tw.helpers

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.evdavia.tw.R
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.Utils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.util.ArrayList

class MPAndroidHelper {

    /**
     * One chart point. x and y are Any because each builder casts them differently: bars and lines
     * need a boxed Float in both, pie needs a Float x and a String y, and radar only parses
     * x.toString() as a float.
     */
    data class Valores(val x: Any, val y: Any, val titulo: String = "")
    var ctx: Context
    /**
     * The nine resource colours, kept in color_1 to color_9 order. They are fixed for the life of
     * the instance.
     */
    val colors: List<Int>

    /**
     * A percentage and its label for one field. texto is lateinit, so reading it on an InfoMP
     * whose texto was never assigned throws.
     */
    class InfoMP {
        var valor : Float = 0.0f
        lateinit var texto : String
    }

    constructor(ctx: Context) {
        this.ctx    =   ctx
        colors = listOf(
            ContextCompat.getColor(this.ctx, R.color.color_1),
            ContextCompat.getColor(this.ctx, R.color.color_2),
            ContextCompat.getColor(this.ctx, R.color.color_3),
            ContextCompat.getColor(this.ctx, R.color.color_4),
            ContextCompat.getColor(this.ctx, R.color.color_5),
            ContextCompat.getColor(this.ctx, R.color.color_6),
            ContextCompat.getColor(this.ctx, R.color.color_7),
            ContextCompat.getColor(this.ctx, R.color.color_8),
            ContextCompat.getColor(this.ctx, R.color.color_9)
        )
    }

    /**
     * Charts each listed field of elemento as a percentage of the same field in max. For example,
     * a field holding 30 against a max of 120 gives 25.0 with label "30 - " plus the translated
     * field name. For BARRAS this becomes a bar at x = its position among the numeric fields. For
     * RADAR it becomes an entry whose value is 25.0. Other chart types collect no points.
     */
    inline fun <reified T> dibujarAtributos(v : View, max : T, elemento : T, atributos: List<String>, tipo: TIPOS_GRAFICOS) {
        MyLog.d(elemento.toString())
        val data = ArrayList<Valores>()
        var i = 0.0f
        for (at in atributos) {
            MyLog.d("---> "+at)
            // getDeclaredField only finds fields declared on T itself, not inherited ones. An
            // attribute name that is not such a field throws and aborts the whole chart.
            val variable = T::class.java.getDeclaredField(at)
            variable.isAccessible = true

            val porcentaje = if (Utils.isNumeric(variable.get(elemento).toString())) {
                // both values must parse as floats
                variable.get(elemento).toString().toFloat()
                variable.get(max).toString().toFloat()
                var porcentaje = InfoMP()
                // The translation category is chosen by comparing the class's toString against
                // fully qualified names. Any class other than the three listed falls back to the
                // units category.
                val clase = when(T::class.java.toString()){
                    "class com.evdavia.tw.core.Unidades" -> {
                        Constantes.CLASE_UNIDADES
                    }
                    "class com.evdavia.tw.core.Edificios" -> {
                        Constantes.CLASE_EDIFICIOS
                    }
                    "class com.evdavia.tw.core.Tecnologias" -> {
                        Constantes.CLASE_TECNOLOGIAS
                    }
                    else ->{
                        Constantes.CLASE_UNIDADES
                    }
                }
                val desc = variable.get(elemento).toString() +" - "+TraduccionesHelper.damePalabra(at, clase)
                try {
                    // A zero max is skipped to avoid dividing by zero. A zero element would give 0
                    // anyway, so both cases store 0.
                    if(variable.get(max).toString().toFloat()!=0.0f && variable.get(elemento).toString().toFloat()!=0.0f) {
                        porcentaje.valor =
                            variable.get(elemento).toString().toFloat() * 100.0f / variable.get(max).toString().toFloat()
                    }else{
                        porcentaje.valor = 0.0f
                    }
                }catch (e : Exception){
                    porcentaje.valor    =   0.0f
                }
                porcentaje.texto    =   desc
                porcentaje

            }else{

                null
            }

            // Non-numeric fields are skipped without advancing i. This keeps bar positions
            // consecutive from 0, which createBarras relies on when it looks up labels by x.
            if (porcentaje!=null) {


                when (tipo) {
                    TIPOS_GRAFICOS.BARRAS ->
                        data.add(Valores(i, porcentaje.valor, porcentaje.texto))
                    // Only x is read by createRadar. The 100 in y is never used there.
                    TIPOS_GRAFICOS.RADAR ->
                        data.add(Valores(porcentaje.valor, 100, porcentaje.texto))
                    else -> {}
                }

                // i also advances for chart types that collected nothing, but those points list
                // stays empty.
                i = i + 1
            }
        }
        // A fresh helper is built from the same context, so the palette is resolved again before
        // drawing.
        MPAndroidHelper(ctx).create(v, tipo, data)
    }

      /**
       * Same percentage and label as dibujarAtributos, for a single field. Returns null when the
       * field's value in info is not numeric.
       */
      inline fun <reified T> convert100(max: T, info : T, campo : String):InfoMP? {

        val variable = T::class.java.getDeclaredField(campo)
        variable.isAccessible = true


        var porcentaje = if (Utils.isNumeric(variable.get(info).toString())) {
            // both values must parse as floats
            variable.get(info).toString().toFloat()
            variable.get(max).toString().toFloat()
            var porcentaje = InfoMP()
            // Same class-name mapping as in dibujarAtributos. Unknown classes use the units
            // category.
            val clase = when(T::class.java.toString()){
                "class com.evdavia.tw.core.Unidades" -> {
                    Constantes.CLASE_UNIDADES
                }
                "class com.evdavia.tw.core.Edificios" -> {
                    Constantes.CLASE_EDIFICIOS
                }
                "class com.evdavia.tw.core.Tecnologias" -> {
                    Constantes.CLASE_TECNOLOGIAS
                }
                else ->{
                    Constantes.CLASE_UNIDADES
                }
            }
            val desc = variable.get(info).toString() +" - "+TraduccionesHelper.damePalabra(campo, clase)
            try {
                if(variable.get(max).toString().toFloat()!=0.0f && variable.get(info).toString().toFloat()!=0.0f) {
                    porcentaje.valor =
                        variable.get(info).toString().toFloat() * 100.0f / variable.get(max).toString().toFloat()
                }else{
                    porcentaje.valor = 0.0f
                }
            }catch (e : Exception){
                porcentaje.valor    =   0.0f
            }
            porcentaje.texto    =   desc
            porcentaje

        }else{

            null
        }



        // Holds null when the field was not numeric. Otherwise it holds the filled InfoMP, with
        // valor 0 when either value is zero or does not parse.
        return porcentaje
    }



     /**
      * vista must already be the chart class matching tipo, because every builder casts it and a
      * mismatch throws ClassCastException. Both pie types share one builder, which only varies
      * whether the centre hole is drawn.
      */
     fun create(vista: View, tipo: TIPOS_GRAFICOS, valores: List<Valores>) {
        when (tipo) {
            TIPOS_GRAFICOS.BARRAS ->
                createBarras(tipo, vista, valores)
            TIPOS_GRAFICOS.LINEAS ->
                createLineas(tipo, vista, valores)
            TIPOS_GRAFICOS.CIRCULAR, TIPOS_GRAFICOS.CIRCULAR_RELLENO ->
                createCircular(tipo, vista, valores)

            TIPOS_GRAFICOS.RADAR ->
                createRadar(tipo, vista, valores)

        }
    }

    /**
     * Each point becomes one radar spoke. Its value is x parsed from its string form, and its
     * title is kept at the same index for the axis labels.
     */
    private fun createRadar(tipo: TIPOS_GRAFICOS, vista: View, valores: List<Valores>) {
        val values = ArrayList<RadarEntry>()

        var tituloX     =   ArrayList<String>()
        valores.forEach {
            val x = it.x.toString().toFloat()

            values.add(RadarEntry(x))

            tituloX.add(it.titulo)

        }

        val set1 = RadarDataSet(values, "")

        val dataSet     =   RadarData(set1)
        val chartRadar = vista as RadarChart

        set1.color = ContextCompat.getColor(ctx, android.R.color.black)
        set1.fillColor = ContextCompat.getColor(ctx, R.color.gris)
        set1.setDrawFilled(true)

        val xAxis = chartRadar.getXAxis()
        if (tituloX.size>0) {

            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // The spoke index selects its title. An index past the end falls back to the
                    // first title; for example, with 3 titles a value of 3 shows title 0.
                    return tituloX.get((if (value.toInt() >= tituloX.size) 0 else value.toInt()))
                }
            }
        }
        val yAxis        =   chartRadar.getYAxis()
        yAxis.setEnabled(false)
        val label        =   chartRadar.getLegend()
        label.setEnabled(false)

        // The later setAxisMinimum(0f) replaces the 1 written here to the y axis field, so only
        // the x axis keeps this direct minimum.
        chartRadar.getYAxis().mAxisMinimum = 1f
        chartRadar.getXAxis().mAxisMinimum = 1f
        chartRadar.getYAxis().setGranularity(1f)
        chartRadar.getYAxis().setAxisMinimum(0f)

        //desactivar gesto seccion movil
        chartRadar.setTouchEnabled(false)
        chartRadar.setRotationEnabled(false)
        chartRadar.setData(dataSet)


        chartRadar.setEnabled(false)



        chartRadar.getDescription().setEnabled(false)



        // Both axes animate over 1400 ms with the same ease-in-out curve before the chart settles.
        chartRadar.animateXY(
            1400, 1400,
            Easing.EasingOption.EaseInOutQuad,
            Easing.EasingOption.EaseInOutQuad
        )
        chartRadar.invalidate()

    }


    /**
     * Draws one grey bar per point with its title as the x label. The casts need x and y to be
     * boxed Floats, as dibujarAtributos provides.
     */
    private fun createBarras(tipo: TIPOS_GRAFICOS, vista: View, valores: List<Valores>) {
        val values = ArrayList<BarEntry>()
        var tituloX     =   ArrayList<String>()
        valores.forEach {
            val x = it.x as Float
            val y = it.y as Float
            values.add(
                BarEntry(
                    x, y,
                    R.drawable.navigation_empty_icon
                )
            )

            tituloX.add(it.titulo)
        }
        val set1 = BarDataSet(values, "")
        set1.setColors(ContextCompat.getColor(ctx, R.color.gris))
        set1.setBarBorderColor(ContextCompat.getColor(ctx, R.color.negro))
        set1.setDrawValues(false)
        val chartData = BarData(set1)
        // Bar width is in x units. With bars at consecutive integer positions, a 0.7 width leaves
        // a 0.3 gap between neighbours.
        chartData.setBarWidth(0.7f)
        val chart = vista as BarChart
        val xAxis = chart.getXAxis()
        val left = chart.getAxisLeft()
        // The left axis is fixed to 0–100 to match percentage values, even though the axis itself
        // is hidden below.
        left.setAxisMaxValue(100f)
        left.setAxisMinValue(0f)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // The label is looked up directly by x. This assumes points sit at 0, 1, 2 … with
                // one title each, as dibujarAtributos produces.
                return tituloX.get(((value.toInt())))
            }
        }


        // Granularity 1 keeps x labels on whole positions, so each label maps to one bar.
        xAxis.setGranularity(1.0f)
        val leftAxis = chart.getAxisLeft()
        val rightAxis = chart.getAxisRight()
        leftAxis.setGranularity(1f)


        leftAxis.setEnabled(false)
        rightAxis.setEnabled(false)

        //desactivar gesto seccion movil
        chart.setTouchEnabled(false)

        chart.setData(chartData)

        chart.setEnabled(false)

        chart.getDescription().setEnabled(false)
        chart.invalidate()
    }

    /**
     * Draws a single line through all points in list order, with the palette applied to the data
     * set. Titles are ignored here.
     */
    private fun createLineas(tipo: TIPOS_GRAFICOS, vista: View, valores: List<Valores>) {
        val values = ArrayList<Entry>()
        valores.forEach {
            val x = it.x as Float
            val y = it.y as Float
            values.add(
                Entry(x, y)
            )
        }
        val set1 = LineDataSet(values, "")
        val chartData = LineData(set1)
        set1.setColors(colors)
        val chart = vista as LineChart
        chart.setData(chartData)
        chart.setEnabled(false)

        chart.getDescription().setEnabled(false)
        chart.invalidate()
    }

    /**
     * Each point is one slice: x is the slice size and y, which must be a String, is its label.
     * Slice colours cycle through the nine-colour palette.
     */
    private fun createCircular(tipo: TIPOS_GRAFICOS, vista: View, valores: List<Valores>) {
        val values = ArrayList<PieEntry>()
        valores.forEach {
            val x = it.x as Float
            val y = it.y as String
            values.add(
                PieEntry(x, y)
            )
        }
        val set1 = PieDataSet(values, "")
        val chartData = PieData(set1)
        set1.setColors(this.colors)
        val chart = vista as PieChart
        //ESPECIFICAS DE LA IMPLEMENTACION DE CADA TIPO
        when (tipo) {
            TIPOS_GRAFICOS.CIRCULAR ->
                chart.setDrawHoleEnabled(true)
            TIPOS_GRAFICOS.CIRCULAR_RELLENO ->
                chart.setDrawHoleEnabled(false)
            else -> {}
        }
        // The legend sits top-right in a vertical column. It is the only place labels appear,
        // because slice text and values are turned off below.
        chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        chart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        chart.getLegend().setOrientation(Legend.LegendOrientation.VERTICAL)

        chart.getLegend().setWordWrapEnabled(false)


        chart.setData(chartData)
        // Unlike the other builders, the pie chart view stays enabled.
        chart.setEnabled(true)

        set1.setDrawValues(false)

        chart.getDescription().setEnabled(false)
        chart.setDrawSliceText (false);

        chart.invalidate()
    }

    /**
     * Every constant is handled by create. CIRCULAR and CIRCULAR_RELLENO differ only in whether
     * the pie's centre hole is drawn.
     */
    enum class TIPOS_GRAFICOS {
        BARRAS, LINEAS, CIRCULAR, CIRCULAR_RELLENO, RADAR
    }


}
