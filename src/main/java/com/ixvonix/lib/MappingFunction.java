package com.ixvonix.lib;

import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.CredentialEntry;

import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;
    public final SingleArgFunction mapper;

    public MappingFunction(int kind, SingleArgFunction mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Kind 0 expects a CreateEntry from mapper and any other kind a CredentialEntry. Any other
        // result type throws ClassCastException.
        switch (this.kind) {
            case 0:
                SingleArgFunction createMapper = this.mapper;
                Checks.checkParameterNotNull(createMapper, "$tmp0");
                return (CreateEntry) createMapper.invoke(obj);
            default:
                SingleArgFunction credentialMapper = this.mapper;
                Checks.checkParameterNotNull(credentialMapper, "$tmp0");
                return (CredentialEntry) credentialMapper.invoke(obj);
        }
    }
}
