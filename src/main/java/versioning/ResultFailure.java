/*
 * Wraps a non-null Throwable as a serializable failure value. Equality and hash code follow the
 * wrapped exception's, and toString prints it as Failure(<exception>).
 */
package versioning;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ResultFailure implements Serializable {

    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        // A null argument throws here, so hashCode can rely on exception being set.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ResultFailure) && Intrinsics.areEqual(this.exception, ((ResultFailure) obj).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("Failure(");
        s.append(this.exception);
        s.append(')');
        return s.toString();
    }
}
