/*
 * Remote call that looks up a listener for the held ListenerHolder through zzah.a().c. If none is
 * found, the task source gets false and nothing is sent. Otherwise a zzao request, holding the
 * listener, a null second argument and a callback built from the task source, goes to the object
 * the client returns from I().
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fitness.request.zzah;
import com.google.android.gms.fitness.request.zzaj;
import com.google.android.gms.fitness.request.zzao;
import com.google.android.gms.internal.fitness.zzbf;
import com.google.android.gms.internal.fitness.zzcj;
import com.google.android.gms.internal.fitness.zzfb;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzv implements RemoteCall {
    /**
     * There is no constructor, so this must be set before accept runs.
     */
    ListenerHolder a;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        zzbf client = (zzbf) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        zzaj listener = zzah.a().c(this.a);
        // Without this early return, a null listener would be placed into the zzao request.
        if (listener == null) {
            taskCompletionSource.c(Boolean.FALSE);
            return;
        }
        zzfb callback = zzfb.r4(taskCompletionSource);
        ((zzcj) client.I()).t4(new zzao(listener, null, callback));
    }
}
