// Stand-in for the FCM token service (the legacy Firebase Instance ID registrar, com.google.firebase.iid.Registrar),
// which Firebase Messaging asks for a token when the component is present. The real token comes from Google's
// servers through Play services, which no host here has. This one gives the app instance an id of its own
// (kept in its preferences until deleted) and a token made of that id and the project's sender id, the way FCM
// tokens are shaped ("<id>:<sender token>").
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

class Registrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(FirebaseApp::class.java))
            .factory { TokenService(it.get(FirebaseApp::class.java)) }
            .build()
    )

    private class TokenService(private val app: FirebaseApp) : FirebaseInstanceIdInternal {
        private val store = app.applicationContext.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE)
        private val listeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

        @Synchronized
        override fun getId(): String =
            store.getString("id", null) ?: UUID.randomUUID().toString().also { store.edit().putString("id", it).commit() }

        @Synchronized
        override fun getToken(): String =
            store.getString("token", null) ?: "${getId()}:${app.options.gcmSenderId}".also { token ->
                store.edit().putString("token", token).commit()
                listeners.forEach { it.onNewToken(token) }
            }

        override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

        @Synchronized
        override fun deleteToken(senderId: String, scope: String) {
            store.edit().clear().commit()
        }

        @Synchronized
        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
            listeners += listener
        }
    }
}
