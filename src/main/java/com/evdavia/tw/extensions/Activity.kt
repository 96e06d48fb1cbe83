/*
 * Activity helpers that start a screen by its class, add a fragment to a container view, and
 * restart the current activity.
 */
package com.evdavia.tw.extensions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

inline fun <reified T : Any> Activity.autoIntent(extras: Intent? = null) {
    val intent = Intent(this, T::class.java)
    // Extras are copied only when an Intent is passed, so the default null starts the screen with
    // none.
    extras?.let { intent.putExtras(it) }
    startActivity(intent)
}

fun addFragmentToActivity(
    manager: FragmentManager,
    fragment: Fragment,
    frameId: Int
) {
    manager.beginTransaction().apply {
        add(frameId, fragment)
    }.commit()
}

fun Activity.reload() {
    finish()
    startActivity(getIntent())
}
