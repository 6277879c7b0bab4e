/*
 * Result converter that casts the finished Result to DataTypeResult, takes its e1 value, passes it
 * through Preconditions.m and returns it as a DataType.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

public final class zze implements PendingResultUtil.ResultConverter {
    @Override // com.google.android.gms.common.internal.PendingResultUtil.ResultConverter
    public final Object a(Result result) {
        // Any Result that is not a DataTypeResult makes this cast throw ClassCastException.
        DataTypeResult dataTypeResult = (DataTypeResult) result;
        int l = ConfigClient.l;
        return (DataType) Preconditions.m(dataTypeResult.e1());
    }
}
