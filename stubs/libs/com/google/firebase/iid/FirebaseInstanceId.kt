// Stand-in for firebase-iid's FirebaseInstanceId (it needs Google Play services, absent here):
// gives this installation a random token through a completed Task of the served tasks library.
package com.google.firebase.iid

import android.os.Binder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

// firebase-iid's service callback and binder, which firebase-messaging's FirebaseMessagingService
// implements and returns from onBind: declared only so that the service links.
@Suppress("ClassName")
interface zzbe

@Suppress("ClassName")
class zzbc(callback: zzbe) : Binder()

interface InstanceIdResult {
    val id: String
    val token: String
}

class FirebaseInstanceId private constructor() {
    private val id = UUID.randomUUID().toString()

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(object : InstanceIdResult {
            override val id = this@FirebaseInstanceId.id
            override val token = "$id:" + UUID.nameUUIDFromBytes(id.toByteArray())
        })

    companion object {
        private val instancia = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instancia
    }
}
