/*
 * Stateless helpers for a game-reference app: random numbers, timestamps, file reading, opening
 * links, a network check, resource lookups, HTML highlighting, a custom dialog, phrase splitting
 * and reflection-based sorting. The sorters pick one of four core types from a mode constant and
 * read a named field from it by reflection. They sort the list by that field's text converted with
 * convertToNumeric, then map each item to a SorterElemento whose fields are chosen by class name.
 * Nothing is stored between calls, so methods can be called in any order.
 */
package com.evdavia.tw.utils

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evdavia.tw.R
import com.evdavia.tw.core.Edificios
import com.evdavia.tw.core.Personajes
import com.evdavia.tw.core.SorterElemento
import com.evdavia.tw.core.Tecnologias
import com.evdavia.tw.core.Unidades
import com.evdavia.tw.definiciones.Constantes
import com.evdavia.tw.extensions.esIgual
import com.evdavia.tw.extensions.html
import com.evdavia.tw.listener.ListenerDialog

import java.io.File
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Comparator
import java.util.Date

import kotlin.random.Random

object Utils {

    /**
     * Returns 0 up to top - 1; a top of zero or less makes nextInt throw IllegalArgumentException.
     */
    inline fun getRandom(top: Int = 10000): Int { return Random.nextInt(top) } // calcular radomizar

    /**
     * Uses the device's default locale; "hh" is the hour on a 12-hour clock (01 to 12).
     */
    inline fun getTime( format: String = "dd/M/yyyy hh:mm:ss" ): String { return SimpleDateFormat(format).format(Date()) } // obtener fecha y hra actual
    // --------------------------------------------------------------------------------------------------------------------------

    inline fun readFile(f: String): String { return File(f).readText(Charsets.UTF_8) }

    /**
     * If no installed app handles the URL's scheme, startActivity throws
     * ActivityNotFoundException.
     */
    fun openURL(ctx: Context,url: String) {
        ContextCompat.startActivity(ctx, Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(url)
        },null)
    }

    /**
     * A network still being set up counts as connected, and no active network gives false; reading
     * network state needs the ACCESS_NETWORK_STATE permission.
     */
    fun hayConexionInternet(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    inline fun <reified T> sorter(lista: List<T>, campo: String, ascendente: Boolean): List<T> {
        // Reified T makes the class available at runtime; getDeclaredField finds only fields
        // declared on T itself, not inherited ones, and throws NoSuchFieldException otherwise.
        val field: Field = T::class.java.getDeclaredField(campo)
        field.isAccessible = true

        val listaSort: List<T> = if (!ascendente) {
            // Descending order is produced by swapping o1 and o2; every field value must be a
            // String holding a plain integer, or toInt throws NumberFormatException.
            lista.sortedWith(Comparator { o1, o2 -> compareValues((field[o2] as String).toInt(), (field[o1] as String).toInt()) })
        } else {
            lista.sortedWith(Comparator { o1, o2 -> compareValues((field[o1] as String).toInt(), (field[o2] as String).toInt()) })
        }

       // Logs the key only for Unidades items; for other types the key part prints as null.
       listaSort.forEach { MyLog.d("${(it as? Unidades)?.key} : ${field[it] as String}") }

       return listaSort
    }

    // ----------------------- MEtodos para el parseo de los elementos sorteados ----------------------
    // -----------------------------------------------------------------------------------------------
    inline fun getID(): Long { return System.currentTimeMillis() }

    /**
     * Millisecond timestamp, so two calls within the same millisecond return the same value.
     */
    inline fun getUniqueID(): String = System.currentTimeMillis().toString()

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T> sorterElementos(tipoSorter: Int,
                            lista: List<T>,
                            campo: String,
                            ascendente: Boolean): List<SorterElemento> {

        // An unrecognised tipoSorter keeps this Unidades default, so the field is then looked up
        // on Unidades.
        var objeto: Any = Unidades()

        when (tipoSorter) {
            Constantes.MODO_CONSULTA_EDIFICIOS -> objeto = Edificios()
            Constantes.MODO_CONSULTA_UNIDADES -> objeto = Unidades()
            Constantes.MODO_CONSULTA_TECNOLOGIAS -> objeto = Tecnologias()
            Constantes.MODO_CONSULTA_PERSONAJES -> objeto = Personajes()
        }

        // The field comes from the prototype's class, so items in lista must be of that same class
        // or reading it throws IllegalArgumentException.
        val field: Field = objeto.javaClass.getDeclaredField(campo)
        MyLog.c(field.name)

        field.isAccessible = true

        // Values pass through convertToNumeric, so text like "12a" sorts as 12 instead of failing;
        // sortedWith is stable, so equal values keep their input order.
        val listaSort: List<T> = if (!ascendente) {
            lista.sortedWith(Comparator { o1, o2 -> compareValues( convertToNumeric(field[o2] as String), convertToNumeric(field[o1] as String) ) })
        } else {
            lista.sortedWith(Comparator { o1, o2 -> compareValues(convertToNumeric(field[o1] as String), convertToNumeric(field[o2] as String) ) })
        }

        // toString gives "class " plus the fully qualified name, matched against the literals
        // below; a renamed class or package matches no branch and yields an empty result.
        val claseObjeto = objeto.javaClass.toString()
        MyLog.c(claseObjeto)
        val listaTransition: MutableList<SorterElemento> = ArrayList()

        // Each sorted item becomes an identifier, display name, image and the raw field text;
        // Edificios uses level_name and building_name where the others use key and nombre.
        listaSort.forEach {
            when (claseObjeto) {
                "class com.evdavia.tw.core.Edificios" ->
                    listaTransition.add(
                        SorterElemento(
                            (it as Edificios).level_name,
                            it.building_name,
                            it.imagen,
                            field[it] as String
                        ))
                "class com.evdavia.tw.core.Unidades" -> {
                    it as Unidades
                    MyLog.d("Dentro $it")
                    listaTransition.add(
                        SorterElemento(
                            it.key,
                            it.nombre,
                            it.imagen,
                            field[it] as String
                        ))
                }
                "class com.evdavia.tw.core.Tecnologias" ->
                    listaTransition.add(
                        SorterElemento(
                            (it as Tecnologias).key,
                            it.nombre,
                            it.imagen,
                            field[it] as String
                        ))
                "class com.evdavia.tw.core.Personajes" ->
                    listaTransition.add(
                        SorterElemento(
                            (it as Personajes).key,
                            it.nombre,
                            it.imagen,
                            field[it] as String
                        ))
            }
        }
       return listaTransition
    }


    /**
     * Same steps as sorterElementos, but over an untyped list and without logging the field and
     * class names.
     */
    fun sorterElementosDirect(tipoSorter: Int,
                              lista: List<Any>,
                              campo: String,
                              ascendente: Boolean): List<SorterElemento> {

        var objeto: Any = Unidades()

        when (tipoSorter) {
            Constantes.MODO_CONSULTA_EDIFICIOS -> objeto = Edificios()
            Constantes.MODO_CONSULTA_UNIDADES -> objeto = Unidades()
            Constantes.MODO_CONSULTA_TECNOLOGIAS -> objeto = Tecnologias()
            Constantes.MODO_CONSULTA_PERSONAJES -> objeto = Personajes()
        }

        val field: Field = objeto.javaClass.getDeclaredField(campo)
        field.isAccessible = true

        val listaSort: List<Any> = if (!ascendente) {
            lista.sortedWith(Comparator { o1, o2 ->
                compareValues(convertToNumeric(field[o2] as String),
                    convertToNumeric(field[o1] as String))
            })
        } else {
            lista.sortedWith(Comparator { o1, o2 ->
                compareValues(convertToNumeric(field[o1] as String),
                    convertToNumeric(field[o2] as String))
            })
        }

        val listaTransition: MutableList<SorterElemento> = ArrayList()


        listaSort.forEach {

            // The class string is rebuilt for every item, though it depends only on objeto.
            when (objeto.javaClass.toString()) {
                "class com.evdavia.tw.core.Edificios" ->
                    listaTransition.add(
                        SorterElemento(
                            (it as Edificios).level_name,
                            it.building_name,
                            it.imagen,
                            field[it] as String
                        )
                    )
                "class com.evdavia.tw.core.Unidades" -> {
                    it as Unidades
                    MyLog.d("Dentro $it")
                    listaTransition.add(
                        SorterElemento(
                            it.key,
                            it.nombre,
                            it.imagen,
                            field[it] as String
                        )
                    )
                }
                "class com.evdavia.tw.core.Tecnologias" ->
                    listaTransition.add(
                        SorterElemento(
                            (it as Tecnologias).key,
                            it.nombre,
                            it.imagen,
                            field[it] as String
                        )
                    )
                "class com.evdavia.tw.core.Personajes" ->
                    listaTransition.add(
                        SorterElemento(
                            (it as Personajes).key,
                            it.nombre,
                            it.imagen,
                            field[it] as String
                        )
                    )
            }
        }

        return listaTransition
    }



    /**
     * Only values whose text parses as an Int count, so "3.5", "" or numbers beyond Int range give
     * false.
     */
    inline fun isNumeric(obj: Any): Boolean {
        return try {
            obj.toString().toInt()
            true
        } catch (e: Exception) {
            false
        }
    }


    // only a non-digit first character is replaced by its character code; other non-digits are dropped
    fun convertToNumeric(valor: String): Int {
        return try {
            var cadenaNumerica = ""
            var i = 0
            valor.forEach {
                var charAt = it.toString().toIntOrNull() ?: ""
                // Example: "x5" turns 'x' at index 0 into its code 120 and keeps 5, giving "1205"
                // and so 1205; "12a" drops 'a' and gives 12; "" returns the empty length, 0.
                if (charAt.equals("") && i == 0) charAt = it.toInt()
                cadenaNumerica += charAt.toString(); i++
            }; if (cadenaNumerica.esIgual("")) cadenaNumerica.length else cadenaNumerica.toInt()
        } catch (e: Exception) {
            // Reached when the digit string overflows Int, for example "99999999999", so such
            // values sort as 0.
            0
        }
    }


    /**
     * Output is HTML meant for a TextView rendered as HTML; every minus becomes large bold red and
     * every plus large bold dark green.
     */
    fun destacarSimbolos(cadena: String): String = cadena
        .replace("-", "<b><big><big><big><font color='red'>-</font></big></big></big></b>")
        .replace("+", "<b><big><big><big><font color='#00574B'>+</font></big></big></big></b>")

    fun resourceToUri(context: Context, resID: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + context.resources.getResourcePackageName(resID)
                    + '/' + context.resources.getResourceTypeName(resID)
                    + '/' + context.resources.getResourceEntryName(resID)
        )
    }

    // metodo generico para mostrar un msgbox solo con mensajes de texto
    inline fun dialog(ctx: Context,
               txt: String,
               soloAceptar: Boolean = true,
               listener: ListenerDialog = object: ListenerDialog
                {override fun ok(code: Int, resultText: Any?) {MyLog.d("OK. Respuesta capturada sobre la definicion de la funcion")}
                override fun cancel(code: Int, resultText: Any?) {MyLog.d("Cancelar. Respuesta capturada sobre la definicion de la funcion")}}) {
        val inflater: LayoutInflater = LayoutInflater.from(ctx)
        val view: View = inflater.inflate(R.layout.activity_dialog, null)
        // The dialog is created empty and receives the inflated view through setView just before
        // show.
        val alert = AlertDialog.Builder(ctx).create()
        val btnCancelar: Button = view.findViewById(R.id.btnCancelar)
        view.findViewById<TextView>(R.id.txtInformacionDialog).html(txt)
        view.findViewById<Button>(R.id.btnAceptar).setOnClickListener {
            listener.ok(0, null)
            alert.dismiss()
        }
        // Both buttons report code 0 with a null result to the listener and then dismiss the
        // dialog.
        btnCancelar.setOnClickListener { listener.cancel(0, null); alert.dismiss() }
        alert.setView(view)
        // Back press and outside touches cannot close the dialog, so the listener always hears
        // from one of the two buttons.
        alert.setCancelable(false);
        if (soloAceptar) btnCancelar.visibility = View.GONE
        alert.show()
    }

    // metodo para recuperar la clase de la unidad adjuntamente con sus clases aliadas
    fun dameClaseUnidad(u: Unidades): String {
        // dameClaseUnidad returns the name of a field on Unidades; that field's value is read
        // reflectively, and a null value comes back as the text "null".
        val f: Field = Unidades::class.java.getDeclaredField(u.dameClaseUnidad())
        f.isAccessible = true
        return f.get(u).toString()
    }

    // metodo para buscar los recursos de la aplicaicon mediante el nombre del mismo sin hacer ....R
    fun dameIdResource(ctx: Context, nombre: String, pkg: String = "drawable") = ctx.resources.getIdentifier(nombre, pkg, ctx.packageName)

    /**
     *
     * @param cadena String la cadena de entrada en texto
     * @param limiteCadena Int el limite que tendra la cadena
     * @return List<String>
     */
    fun divideFrase(cadena: String, limiteCadena: Int): List<String> {
        val trozos: ArrayList<String> = ArrayList()
        var palabraFinal = ""
        var longitud = 0;

        // Lengths ignore spaces. Example: "aa bb cc" with limit 4: "aa" gives 2, "bb" reaches 4
        // (not over), "cc" would make 6, so "aa bb " is stored and "cc " starts anew.
        cadena.split(" ").forEachIndexed {i, palabra ->
            if ((palabra.length+longitud) > limiteCadena) {
                trozos.add(palabraFinal)
                palabraFinal = ""
                longitud = 0;
            }; palabraFinal+="$palabra "; longitud+=palabra.length
        }

        // The last chunk is always added, so the list is never empty and every chunk ends with a
        // space; empty input gives [" "].
        trozos.add(palabraFinal)

        return trozos
    }

    /**
     * Both parameters are ignored; the column count is always the configured constant.
     */
    inline fun dameColumnas(activity: Context, max: Int): Int {
        return Constantes.COLUMNAS_GRID
    }

    inline fun boolToInt(v: Boolean): Int = if (v) 1 else 0
    /**
     * Only exactly 1 maps to true; 2 or -1 give false.
     */
    inline fun intToBoolean(v: Int): Boolean = v == 1
}
