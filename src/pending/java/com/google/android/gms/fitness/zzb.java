/*
 * Remote call that looks up a listener for the held ListenerHolder through zzc.a().c. If the
 * lookup yields null, it completes the task source with false and sends nothing. Otherwise it
 * passes a zzbc request, holding the listener and a callback built from the task source, to the
 * object the client returns from I().
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.zzbc;
import com.google.android.gms.internal.fitness.zzcd;
import com.google.android.gms.internal.fitness.zzfb;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzb implements RemoteCall {
    /**
     * There is no constructor, so this must be set before accept runs, because accept reads it on
     * every call.
     */
    ListenerHolder a;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        BaseGmsClient client = (com.google.android.gms.internal.fitness.zzm) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        com.google.android.gms.fitness.request.zze listener = com.google.android.gms.fitness.request.zzc.a().c(this.a);
        // A null listener leaves nothing to send, so the task ends with false right here and no
        // request is built.
        if (listener == null) {
            taskCompletionSource.c(Boolean.FALSE);
            return;
        }
        // The task source is handed to the callback, so in this branch accept itself does not
        // complete the task.
        zzfb callback = zzfb.r4(taskCompletionSource);
        ((zzcd) client.I()).u4(new zzbc(listener, callback));
    }
}
