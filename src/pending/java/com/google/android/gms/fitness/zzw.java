/*
 * Remote call that looks up a listener for the held ListenerHolder through zzah.a().b. It sends a
 * zzal request, built from the held SensorRequest, that listener, a null third argument and a
 * callback over the task source, to the object the client returns from I().
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.request.zzah;
import com.google.android.gms.fitness.request.zzaj;
import com.google.android.gms.fitness.request.zzal;
import com.google.android.gms.internal.fitness.zzbf;
import com.google.android.gms.internal.fitness.zzcj;
import com.google.android.gms.internal.fitness.zzfb;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzw implements RemoteCall {
    /**
     * Both fields are package-private with no constructor, so they must be set before accept reads
     * them.
     */
    ListenerHolder a;
    SensorRequest b;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        zzbf client = (zzbf) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        // No null check follows; the lookup result goes into the request as it is.
        zzaj listener = zzah.a().b(this.a);
        zzfb callback = zzfb.q4(taskCompletionSource);
        ((zzcj) client.I()).s4(new zzal(this.b, listener, null, callback));
    }
}
