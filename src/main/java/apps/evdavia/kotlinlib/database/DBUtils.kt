/*
 * Maps objects to and from table rows by reflection over a class's declared fields, matched to
 * column names. Writes build ContentValues from the fields that dameNombreColumnas reports as
 * columns of the target table. Reads run a raw query in sqlToList and fill one new object per row
 * through mapToObject. Each write can then log the row count or dump the whole table, and these
 * helpers read the table again.
 */
package apps.evdavia.kotlinlib.database

import android.content.ContentValues
import android.database.Cursor

import com.evdavia.tw.definiciones.GlobalVariables
import com.evdavia.tw.utils.MyException
import com.evdavia.tw.utils.MyLog
import com.evdavia.tw.utils.Utils

import java.util.Locale

object DBUtils {
    /**
     * The row holds only fields whose lowercased names match a column of tabla, and the logging
     * flags act after the insert.
     */
    fun objectToInsert(obj: Any, tabla: String, mostrarElementos: Boolean = false, muestraTabla: Boolean = false) {
        GlobalVariables.db.writableDatabase.insert(tabla, null, getContentValues(obj, tabla) )
        if (mostrarElementos) cuentaElementos(tabla)
        if (muestraTabla) muestraContenidoTabla(tabla)
    }

    fun objectToUpdate(obj: Any, tabla: String, where: String, mostrarElementos: Boolean = false, muestraTabla: Boolean = false) {
        getContentValues(obj, tabla)
        // where is raw SQL with no bound arguments, so its values must already be written into the
        // string, and every matching row receives the same values.
        GlobalVariables.db.writableDatabase.update(tabla, getContentValues(obj, tabla), where, null)
        if (mostrarElementos) cuentaElementos(tabla)
        if (muestraTabla) muestraContenidoTabla(tabla)
    }

    fun objectDelete(where: String, tabla: String, mostrarElementos: Boolean = false, muestraTabla: Boolean = false) {
        MyLog.d(where)
        GlobalVariables.db.writableDatabase.delete(tabla, where, null)
        if (mostrarElementos) cuentaElementos(tabla)
        if (muestraTabla) muestraContenidoTabla(tabla)
    }


    /**
     * Any exception, including a reflection failure in mapToObject, is logged and swallowed. The
     * caller then gets the objects mapped up to that point, or an empty list, and the cursor is
     * closed in every case.
     */
    fun <T> sqlToList(sql: String, clase: Class<T>, args: Array<String>? = null): MutableList<T> {
        val list: MutableList<T> = mutableListOf()
        var cursor: Cursor? = null
        try {
            cursor = GlobalVariables.db.readableDatabase.rawQuery(sql, args)
            // Checking count first keeps moveToFirst and the do-while from reading an empty
            // result; otherwise each row is visited once.
            if( cursor.count != 0 ) {
                cursor.moveToFirst()
                do {
                    val obj: T = mapToObject(cursor, clase)
                    list.add(obj)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            MyException.e(e)
        } finally {
            cursor?.close()
        }
        return list
    }


    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchFieldException::class)
    fun <T> mapToObject(cursor: Cursor, clase: Class<T>): T {
        val obj = clase.newInstance()

        val listaCampos = mutableListOf<String>()
        for (field in clase.declaredFields) { listaCampos.add(field.name.uppercase(Locale.getDefault())) }

        val campos = cursor.columnNames
        for (campo in campos) {
            val indice = cursor.getColumnIndex(campo)
            if (campo.uppercase(Locale.getDefault()) in listaCampos) {
                val field = clase.getDeclaredField(campo.lowercase(Locale.getDefault()))
                field.isAccessible = true

                when (cursor.getType(indice)) {
                    // NULL columns leave the field with the value the constructor gave it.
                    Cursor.FIELD_TYPE_NULL -> MyLog.d("Se establece null al valor " + campo)
                    Cursor.FIELD_TYPE_INTEGER -> {
                        // Integer columns are converted according to the field's Java type, and a
                        // field of any other type, such as long, is left unset.
                        when (field.genericType.toString()) {
                            "class java.lang.Integer" -> field.set(obj, cursor.getInt(indice))
                            "int" -> field.setInt(obj, cursor.getInt(indice))
                            "boolean" -> field.setBoolean(obj, Utils.intToBoolean(cursor.getInt(indice)))
                            "class java.lang.String" -> field.set(obj, cursor.getString(indice))
                        }
                    }
                    Cursor.FIELD_TYPE_STRING -> field.set(obj, cursor.getString(indice))
                    Cursor.FIELD_TYPE_FLOAT -> field.set(obj, cursor.getFloat(indice))
                    else -> MyLog.e("Tipo de dato no definido: " + campo + " " + cursor.getType(indice))
                }
            }
        }
        return obj
    }


    /**
     * Puts each field whose lowercased name is one of the table's column names, keyed by the
     * field's own name. A null String becomes an empty string, and a boolean is stored through
     * Utils.boolToInt.
     */
    private fun getContentValues(obj: Any, tabla: String): ContentValues {
        val clase = obj::class.java
        val columnas = dameNombreColumnas(tabla)
        val values: ContentValues = ContentValues()
        for (field in clase.declaredFields) {
            if (field.name.lowercase(Locale.getDefault()) in columnas) {
                field.isAccessible = true
                MyLog.d( field.type.toString() + "=>" + field.get(obj)?.toString() )

                // Unlisted types and a null Integer yield Unit, which the put step below ignores,
                // so that field is left out of the row.
                val v: Any = when (field.type.toString()) {
                    "class java.lang.Integer" ->  field.get(obj) ?: Unit
                    "int" -> field.getInt(obj)
                    "long" -> field.getLong(obj)
                    "boolean" -> Utils.boolToInt(field.getBoolean(obj))
                    "float" -> field.getFloat(obj)
                    "class java.lang.String" -> field.get(obj)?.toString() ?: ""
                    else -> {
                        MyLog.e("Tipo de campo '" + field.type.toString() + " no definido...'")
                        Unit
                    }
                }

                // A boxed Integer reaches this point as Int and is stored like an int field.
                when (v) {
                    is Int -> values.put(field.name, v)
                    is Long -> values.put(field.name, v)
                    is String -> values.put(field.name, v)
                    is Float -> values.put(field.name, v)
                }
            }
        }
        return values
    }


    fun cuentaElementos(tabla: String): Int {
        // The cursor is closed by use once the row count is read.
        val cursor = GlobalVariables.db.readableDatabase.query(tabla, arrayOf("*"), "", null, "", "", "", "")
        val cantidad = cursor.use { it.count }
        MyLog.d("Elementos en $tabla: $cantidad")
        return cantidad
    }


    /**
     * Each rule line is columns × (longitudCampo + 1) characters, which matches one cell plus its
     * separator per column. Three columns at the default width give 153.
     */
    fun muestraContenidoTabla(tabla:String, longitudCampo: Int = 50) {
        val cursor = GlobalVariables.db.readableDatabase.query(tabla, null, "", null, "", "", "", "")
        val campos = cursor.columnNames
        val long = campos.size * (longitudCampo+1)
        MyLog.d(rellenaString("",  long, "="))
        MyLog.d("*** Tabla: $tabla ***")
        MyLog.d(rellenaString("",  long, "-"))

        var linea = ""
        for (campo in campos) { linea += rellenaString(campo, longitudCampo, " ") + "|" }
        MyLog.d(linea)

        MyLog.d(rellenaString("",  long, "-"))
        // Row lines and the closing separator are only logged when the table has rows.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            do {
                linea=""
                for (campo in campos) {
                    val indice = cursor.getColumnIndex(campo)

                    val v: Any = when (cursor.getType(indice)) {
                        Cursor.FIELD_TYPE_NULL -> "NULL"
                        Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(indice)
                        Cursor.FIELD_TYPE_STRING -> cursor.getString(indice)
                        Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(indice)
                        else -> {
                            MyLog.e("Error no se reconoce el tipo :" + cursor.getType(indice))
                            cursor.getString(indice)
                        }
                    }
                    linea += rellenaString(v.toString(), longitudCampo, " ") + " "
                }
                MyLog.d(linea)
            } while (cursor.moveToNext())
            MyLog.d(rellenaString("",  long, "-"))
        }

        MyLog.d(cursor.count.toString() + " elementos encontrados - ")
        MyLog.d(rellenaString("",  long, "="))
        cursor.close()
    }


    /**
     * Truncates to longitud, then pads on the right with the first character of caracter, which
     * must not be empty. ("abc", 5, "-") gives "abc--", and ("abcdef", 3, " ") gives "abc".
     */
    fun rellenaString(texto: String, longitud: Int, caracter: String): String {
        var salida = texto
        if (texto.length > longitud) { salida = texto.substring(0, longitud) }

        salida = salida.padEnd(longitud, caracter[0])
        return salida
    }


    fun dameNombreColumnas(tabla: String): Array<String> {
        // No rows are read, because the column names come from the query's cursor, so an empty
        // table still reports its columns.
        val cursor = GlobalVariables.db.readableDatabase.query(tabla, null, "", null, "", "", "", "")
        return cursor.use { it.columnNames }
    }


}
