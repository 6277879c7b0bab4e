/*
 * Result converter that casts the finished Result to DailyTotalResult, takes its e1 value, passes
 * it through Preconditions.m and returns it as a DataSet.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

public final class zzm implements PendingResultUtil.ResultConverter {
    @Override // com.google.android.gms.common.internal.PendingResultUtil.ResultConverter
    public final Object a(Result result) {
        // Any Result that is not a DailyTotalResult makes this cast throw ClassCastException.
        DailyTotalResult dailyTotalResult = (DailyTotalResult) result;
        int l = HistoryClient.l;
        return (DataSet) Preconditions.m(dailyTotalResult.e1());
    }
}
