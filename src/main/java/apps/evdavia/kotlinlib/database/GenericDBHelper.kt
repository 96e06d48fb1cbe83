/*
 * Reads a table into a list of a reified type through DBUtils.sqlToList.
 */
package apps.evdavia.kotlinlib.database

open class GenericDBHelper {

    inline fun <reified T : Any> getData(tabla: String, sql: String = "SELECT * FROM $tabla") : MutableList<T> {
        return DBUtils.sqlToList(sql, T::class.java)
    }

}
