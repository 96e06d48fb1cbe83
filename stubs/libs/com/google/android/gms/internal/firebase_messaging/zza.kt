// Stand-in for the executor factory of firebase-iid (left out, see com.google.firebase.iid) that the
// constructor of firebase-messaging's FirebaseMessagingService calls: a pool of zzf.zzb threads.
@file:Suppress("ClassName")
package com.google.android.gms.internal.firebase_messaging

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

interface zzb {
    fun zza(factory: ThreadFactory, threads: Int): ExecutorService
}

object zza {
    @JvmStatic
    fun zza(): zzb = object : zzb {
        override fun zza(factory: ThreadFactory, threads: Int): ExecutorService = Executors.newFixedThreadPool(threads, factory)
    }
}

object zzf {
    @JvmField
    val zzb = 1
}
