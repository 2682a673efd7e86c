/*
 * Adapts a Kotlin one-argument function to a LiveData Observer for the search screen: each
 * onChanged value is passed to the wrapped function. Identity follows the wrapped function, so two
 * adapters holding the same function instance are equal and hash alike.
 */
package com.dalsarix.albeanandtbean.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class SearchObserver implements Observer, FunctionAdapter {
    @NonNull
    private final Function1 function;

    SearchObserver(@NonNull Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @NonNull
    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object it) {
        this.function.invoke(it);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Any object that is both an Observer and a FunctionAdapter, including one of another
        // class, matches when its delegate equals this one's.
        return !(other instanceof Observer && other instanceof FunctionAdapter) ? false : Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because both rely only on the delegate function.
        return this.getFunctionDelegate().hashCode();
    }
}
