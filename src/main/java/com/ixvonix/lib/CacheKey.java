/*
 * An immutable key made of a request, an optional tag and an int kind. Equality and hashing both
 * use all three, so keys that are equal land in the same hash bucket.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheKey extends CacheKeyBase {
    @NotNull
    public final RequestSource request;
    @Nullable
    public final String tag;
    public final int kind;

    public CacheKey(
            @NotNull RequestSource request,
            @Nullable String tag,
            int kind) {
        super();
        this.request = request;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof CacheKey)) return false;
        CacheKey o = (CacheKey) other;
        return KotlinIntrinsics.nullSafeEquals(request, o.request) && KotlinIntrinsics.nullSafeEquals(tag, o.tag) && kind == o.kind;
    }

    @Override
    public int hashCode() {
        int hash;
        // The hash uses the usual multiplier of 31: the request's hash, times 31 plus the tag's
        // hash (0 when the tag is null), times 31 plus the hash of kind. request.hashCode() is
        // called directly, so request must be non-null.
        hash = request.hashCode();
        hash *= 31;
        hash += (tag == null) ? 0 : tag.hashCode();
        hash *= 31;
        hash += EnumUtils.hash(kind);
        return hash;
    }
}
