/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: onChanged passes every value to
 * the wrapped function and drops its result. Equality and hash code come from the wrapped
 * function, so adapters around the same function instance count as the same observer.
 */
package com.dalsarix.albeanandtbean.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class PageObserver implements Observer, FunctionAdapter {
    @NonNull
    private final Function1 function;

    PageObserver(@NonNull Function1 function) {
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

    /**
     * Any object that is both an Observer and a FunctionAdapter is compared by its delegate, so it
     * can equal an adapter of another class.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        return !(other instanceof Observer && other instanceof FunctionAdapter) ? false :
                Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
