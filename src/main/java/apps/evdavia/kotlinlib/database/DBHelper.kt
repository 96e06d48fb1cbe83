/*
 * Opens the SQLite database through one lazily built shared instance, and runs the same
 * table-creation step when the database is first created and on each upgrade.
 */
package apps.evdavia.kotlinlib.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.evdavia.tw.definiciones.GlobalVariables

class DBHelper : SQLiteOpenHelper(GlobalVariables.ctx, NOMBRE_BD, null, VERSION) {

    companion object {
        const val NOMBRE_BD = "BD"
        const val VERSION = 1

        val instancia by lazy { DBHelper() }
    }


    override fun onCreate(db: SQLiteDatabase) { crearTablas(db) }


    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version increase reruns table creation without dropping any existing table.
        if (oldVersion < newVersion) crearTablas(db)
    }


    fun crearTablas(db: SQLiteDatabase) {
        // No tables are defined yet
    }
}
