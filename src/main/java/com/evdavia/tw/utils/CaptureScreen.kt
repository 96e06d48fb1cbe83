package com.evdavia.tw.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream

/**
 * Saves what the activity's window shows as a PNG file of the app.
 */
object CaptureScreen {

    fun capturar(activity: Activity): File {
        val vista = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(maxOf(vista.width, 1), maxOf(vista.height, 1), Bitmap.Config.ARGB_8888)
        vista.draw(Canvas(bitmap))
        val file = File(activity.getExternalFilesDir(null), "captura.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
