/*
 * Wraps a Kotlin function as a java.util.function.Function. apply casts the result to CreateEntry
 * when kind is 0 and to CredentialEntry for any other kind.
 */
package com.ixvonix.lib;

import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.CredentialEntry;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {
    public final int kind;
    public final Function1 mapper;

    public MappingFunction(int kind, Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 createMapper = this.mapper;
                Checks.checkParameterNotNull(createMapper, "$tmp0");
                // If the mapper returns the wrong type, the cast throws ClassCastException, so
                // each kind must be paired with a mapper that returns the matching entry type.
                return (CreateEntry) createMapper.invoke(obj);
            default:
                Function1 credentialMapper = this.mapper;
                Checks.checkParameterNotNull(credentialMapper, "$tmp0");
                return (CredentialEntry) credentialMapper.invoke(obj);
        }
    }
}
