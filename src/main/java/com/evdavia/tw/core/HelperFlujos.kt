/*
 * Central launcher for the app's screens. Each public method builds an explicit Intent for one
 * activity class and starts it from the given Context. Every launch goes through addFlags, so each
 * new screen replaces the current task instead of stacking on top of it. Only the faction group,
 * faction list and army launchers send data: a mode integer stored under Constantes.MODO_CONSULTA.
 * The rest start with no extras. irAnterior is the one method here that closes a screen instead of
 * opening one, and it needs an Activity rather than a Context.
 */
package com.evdavia.tw.core

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.evdavia.tw.activities.ComparadorActivity
import com.evdavia.tw.activities.CrearEjercito
import com.evdavia.tw.activities.EdificioDetalle
import com.evdavia.tw.activities.EdificiosListaActivity
import com.evdavia.tw.activities.EjercitosLista
import com.evdavia.tw.activities.FaccionDetalle
import com.evdavia.tw.activities.FaccionesGrupos
import com.evdavia.tw.activities.FaccionesLista
import com.evdavia.tw.activities.ListaVideos
import com.evdavia.tw.activities.MailActivity
import com.evdavia.tw.activities.MasActivity
import com.evdavia.tw.activities.MenuActivity
import com.evdavia.tw.activities.PersonajeDetalle
import com.evdavia.tw.activities.PersonajesLista
import com.evdavia.tw.activities.SorterActivity
import com.evdavia.tw.activities.TecnologiaDetalle
import com.evdavia.tw.activities.TecnologiasLista
import com.evdavia.tw.activities.TiposEdificiosLista
import com.evdavia.tw.activities.TiposTecnologiasLista
import com.evdavia.tw.activities.UnidadesClases
import com.evdavia.tw.activities.UnidadesDetalle
import com.evdavia.tw.activities.UnidadesFavoritas
import com.evdavia.tw.activities.UnidadesLista
import com.evdavia.tw.definiciones.Constantes

object HelperFlujos {
    /**
     * Changes the given Intent and returns that same object. NEW_TASK combined with CLEAR_TASK
     * empties the task the target lands in before starting it, so the new activity becomes the
     * task root and Back from it leaves the task instead of returning to the caller. NEW_TASK also
     * lets these calls start an activity from a non-Activity Context.
     */
    private fun addFlags(i: Intent): Intent {
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        return i
    }
    /**
     * Runs the activity's own back handling and then finish(), so the activity is closed whatever
     * that back handling did.
     */
    fun irAnterior(activity: Activity) {
        activity.onBackPressed()
        activity.finish()
    }
    fun abrirMenu(context: Context) {
        // Because of the clear-task flags, opening the menu discards every other screen in the
        // task, leaving the menu as the only one.
        context.startActivity(
            addFlags(Intent(context, MenuActivity::class.java))
        )
    }
    fun abrirSeleccionGrupoFacciones(context: Context, modo: Int) {
        val intent =  Intent(context, FaccionesGrupos::class.java)
        // The receiving screen reads this Int under the same key; the value is passed through
        // unchanged, with no range check here.
        intent.putExtra(Constantes.MODO_CONSULTA, modo)
        context.startActivity(
            addFlags(intent)
        )
    }
    fun abrirSeleccionFacciones(context: Context, modo: Int) {
        val intent = Intent(context, FaccionesLista::class.java)
        intent.putExtra(Constantes.MODO_CONSULTA, modo)
        context.startActivity( addFlags(intent) )
    }
    fun abrirFaccionDetalle(context: Context) {
        // Starts with no extras, like the launchers below it; which faction is shown is not
        // carried by this Intent.
        context.startActivity(
            addFlags(Intent(context, FaccionDetalle::class.java))
        )
    }
    fun abrirTiposEdificios(context: Context) {
        context.startActivity(
            addFlags(Intent(context, TiposEdificiosLista::class.java))
        )
    }
    fun abrirEdificiosLista(context: Context) {
        context.startActivity(
            addFlags(Intent(context, EdificiosListaActivity::class.java))
        )
    }
    fun abrirDetalleEdificio(context: Context) {
        context.startActivity(
            addFlags(Intent(context, EdificioDetalle::class.java))
        )
    }
    fun abrirListaPersonajes(context: Context) {
        context.startActivity(
            addFlags(Intent(context, PersonajesLista::class.java))
        )
    }
    fun abrirDetallePersonaje(context: Context) {
        context.startActivity(
            addFlags(Intent(context, PersonajeDetalle::class.java))
        )
    }
    fun abrirDetalleUnidades(context: Context) {
        context.startActivity(
            addFlags(Intent(context, UnidadesDetalle::class.java))
        )
    }
    fun abrirUnidadesFavoritas(context: Context) {
        context.startActivity(
            addFlags(Intent(context, UnidadesFavoritas::class.java))
        )
    }
    fun abrirClasesUnidades(context: Context) {
        context.startActivity(
            addFlags(Intent(context, UnidadesClases::class.java))
        )
    }
    fun abrirListaVideos(context: Context) {
        context.startActivity(
            addFlags(Intent(context, ListaVideos::class.java))
        )
    }
    fun abrirListaTiposTecnologias(context: Context) {
        context.startActivity(
            addFlags(Intent(context, TiposTecnologiasLista::class.java))
        )
    }
    fun abrirComparador(context: Context){
        context.startActivity(
            addFlags(Intent(context, ComparadorActivity::class.java))
        )
    }
    fun abrirListaTecnologias(context: Context){
        context.startActivity(
            addFlags(Intent(context, TecnologiasLista::class.java))
        )
    }
    fun abrirListaUnidades(context: Context){
        context.startActivity(
            addFlags(Intent(context, UnidadesLista::class.java))
        )
    }
    fun abrirTecnologia(context: Context){
        context.startActivity(
            addFlags(Intent(context, TecnologiaDetalle::class.java))
        )
    }
    fun abrirSeleccionarEjercito(context: Context) {
        context.startActivity(
            addFlags(Intent(context, EjercitosLista::class.java))
        )
    }
    fun abrirEjercito(context: Context, modo: Int) {
        val intent = Intent(context, CrearEjercito::class.java)
        // CrearEjercito receives the caller's modo under the same key the faction screens use.
        intent.putExtra(Constantes.MODO_CONSULTA, modo)
        context.startActivity(addFlags(intent))
    }
    fun abrirSorter(context: Context){
        context.startActivity(
            addFlags(Intent(context, SorterActivity::class.java))
        )
    }
    fun abrirApps(context: Context){
        // Each launcher from here to the end follows the same wrap-and-start pattern; a new screen
        // only needs a method that builds its Intent and passes it through addFlags.
        context.startActivity(
            addFlags(Intent(context, MasActivity::class.java))
        )
    }
    fun abrirContacto(context: Context){
        context.startActivity(
            addFlags(Intent(context, MailActivity::class.java))
        )
    }
}
