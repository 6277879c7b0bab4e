/*
 * Self-bounded interface: a pairs a class with an ObjectEncoder and returns T, permitting chained
 * calls.
 */
package f7;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;

public interface b_2<T extends b_2<T>> {
    @NonNull
    <U extends Object> T a(@NonNull Class<U> classType,
                           @NonNull ObjectEncoder<? super U> bindEntry);
}
