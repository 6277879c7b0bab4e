/*
 * Remote call that looks up a listener for the held ListenerHolder through zzc.a().b. It builds a
 * callback from the task source. It then sends a StartBleScanRequest, made from the list b, that
 * listener, the int c and the callback, to the object the client returns from I().
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.internal.fitness.zzcd;
import com.google.android.gms.internal.fitness.zzfb;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

final class zzc implements RemoteCall {
    /**
     * None of the three fields is set here; all must be filled before accept runs, since it reads
     * each one.
     */
    ListenerHolder a;
    List b;
    int c;

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        BaseGmsClient client = (com.google.android.gms.internal.fitness.zzm) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceObject;
        // The lookup result goes into the request without a null check, unlike the early false
        // return used elsewhere.
        com.google.android.gms.fitness.request.zze listener = com.google.android.gms.fitness.request.zzc.a().b(this.a);
        zzfb callback = zzfb.q4(taskCompletionSource);
        ((zzcd) client.I()).t4(new StartBleScanRequest(this.b, listener, this.c, callback));
    }
}
