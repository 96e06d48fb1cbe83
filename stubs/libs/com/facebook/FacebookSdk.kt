// Stand-in for the Facebook SDK's FacebookSdk (the served 5.15.3 AARs need the old support
// libraries and the Facebook app): holds the application context that FacebookInitProvider hands it.
package com.facebook

import android.content.Context

object FacebookSdk {
    private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context) {
        applicationContext = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = applicationContext!!
}
