/*
 * Value type pairing a ktor TypeInfo with a response object, both required non-null by the
 * constructor. Equality, hashing and toString all cover exactly these two fields.
 */
package com.ixvonix.lib;

import io.ktor.util.reflect.TypeInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpResponseContainer {
    @NotNull
    public final TypeInfo expectedType;
    @NotNull
    public final Object response;

    public HttpResponseContainer(@NotNull TypeInfo expectedType, @NotNull Object response) {
        Checks.requireParam(expectedType, "expectedType");
        Checks.requireParam(response, "response");
        this.expectedType = expectedType;
        this.response = response;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("HttpResponseContainer(expectedType=");
        builder.append(this.expectedType);
        builder.append(", response=");
        builder.append(this.response);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponseContainer)) {
            return false;
        }
        HttpResponseContainer httpResponseContainer = (HttpResponseContainer) obj;
        // Fields are compared through Checks.areEqual, type first; a mismatch in either returns
        // false.
        if (!Checks.areEqual(this.expectedType, httpResponseContainer.expectedType)) {
            return false;
        }
        if (!Checks.areEqual(this.response, httpResponseContainer.response)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: a type hash of 2 and a response hash of 5 give
        // 2 * 31 + 5 = 67. Equal containers hash alike as long as each field's own equals and
        // hashCode agree.
        return this.response.hashCode() + (this.expectedType.hashCode() * 31);
    }
}
