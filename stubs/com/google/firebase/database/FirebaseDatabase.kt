// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is not served here.
// Only the members the app calls (the turn service's watch of the "turnos" node, removed when it is cleared). There is no database
// service to connect to, so a reference keeps its listeners and no data ever arrives, as with the real
// client while it has no connection.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    private val references = HashMap<String, DatabaseReference>()

    fun getReference(path: String): DatabaseReference = synchronized(references) {
        references.getOrPut(path) { DatabaseReference(path) }
    }

    companion object {
        private val database by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = database
    }
}

class DatabaseReference internal constructor(private val path: String) {
    private val listeners = mutableListOf<ValueEventListener>()

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(listeners) { listeners += listener }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(listeners) { listeners -= listener }
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

/** The data at a node: a map for a node with children. */
class DataSnapshot(val value: Any?) {
    fun child(path: String): DataSnapshot = DataSnapshot((value as? Map<*, *>)?.get(path))
}

class DatabaseError(val code: Int, val message: String)
