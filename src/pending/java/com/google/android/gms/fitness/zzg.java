/*
 * Holds shared static constants: two helper instances created once at class load, an Api taken
 * from zzap.S, and a fixed sign-in account.
 */
package com.google.android.gms.fitness;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.fitness.zzap;
import com.google.android.gms.internal.fitness.zzea;
import com.google.android.gms.internal.fitness.zzeb;

@ShowFirstParty
public final class zzg {
    public static final zzea c = new zzea();
    public static final Api a = zzap.S;
    public static final zzeb d = new zzeb();
    /**
     * This account is built from the fixed name local_no_account with account type com.google,
     * plus Fitness.o. It is package-private, so only this package can read it.
     */
    static final GoogleSignInAccount b = GoogleSignInAccount.g1(new Account("local_no_account", "com.google"), Fitness.o);
}
