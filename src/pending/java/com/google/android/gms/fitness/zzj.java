/*
 * Options object that carries the sign-in account used when building an API client. The
 * constructor may replace that account with null in one case. Equality and the hash code depend
 * only on the stored account, so two options holding equal accounts are treated as the same
 * options.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.util.PlatformVersion;

@ShowFirstParty
public final class zzj implements Api.ApiOptions.HasGoogleSignInAccountOptions {
    @Nullable
    private final GoogleSignInAccount d;

    /**
     * The account argument must not be null, because its i1 is called before any check.
     */
    public zzj(Context context, GoogleSignInAccount googleSignInAccount) {
        // The account becomes null only when three things hold: i1 equals the default-account
        // marker string, PlatformVersion.f() is true, and the package manager reports the
        // cn.google system feature. In every other case the given account is kept unchanged.
        boolean isDefaultAccount = "<<default account>>".equals(googleSignInAccount.i1());
        GoogleSignInAccount selectedAccount = googleSignInAccount;
        if (isDefaultAccount) {
            if (PlatformVersion.f() && context.getPackageManager().hasSystemFeature("cn.google")) {
                selectedAccount = null;
            }
        }
        this.d = selectedAccount;
    }

    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a zzj is unequal; for a zzj, only the two stored accounts are
        // compared.
        return (obj instanceof zzj) && Objects.b(((zzj) obj).d, this.d);
    }

    public final int hashCode() {
        GoogleSignInAccount googleSignInAccount = this.d;
        if (googleSignInAccount != null) {
            return googleSignInAccount.hashCode();
        }
        // A null account, the case the constructor may produce, hashes to 0.
        return 0;
    }

    @Override // com.google.android.gms.common.api.Api.ApiOptions.HasGoogleSignInAccountOptions
    @Nullable
    public final GoogleSignInAccount w() {
        return this.d;
    }
}
