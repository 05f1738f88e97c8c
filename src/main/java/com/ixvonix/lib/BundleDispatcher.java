/*
 * Implements three callback interfaces in one object, with the int passed to the constructor and
 * kept in kind deciding which static factory turns a Bundle into an o2 result. The other two
 * overrides ignore kind: one casts its argument to Long and passes it on, and the other casts its
 * argument and calls a() on it.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.applovin.impl.a5;
import com.applovin.impl.co;
import com.applovin.impl.l6;
import com.applovin.impl.ma;
import com.applovin.impl.o2;
import com.applovin.impl.oo;
import com.applovin.impl.q4;
import com.applovin.impl.sd;
import com.applovin.impl.u;
import com.applovin.impl.ve;
import com.applovin.impl.xe;
import com.applovin.impl.xq;
import com.applovin.impl.z6;

/**
 * One class serving several AppLovin callback interfaces; {@code kind} picks the
 * bundle factory used by {@link #a(Bundle)}.
 */
public final class BundleDispatcher
        implements o2.a, q4, ve.a {

    public final int kind;

    public BundleDispatcher(int table) {
        this.kind = table;
    }

    @Override
    public final o2 a(Bundle bundle) {
        // Each kind from 0 to 6 has its own factory. Any other value, negative ones included,
        // falls through to the default branch, so no kind is rejected here.
        switch (kind) {
            case 0:
                return a5.b(bundle);
            case 1:
                return co.d(bundle);
            case 2:
                return l6.d.d(bundle);
            case 3:
                return ma.d(bundle);
            case 4:
                return oo.b(bundle);
            case 5:
                return sd.f.b(bundle);
            case 6:
                return u.b(bundle);
            default:
                return xq.b(bundle);
        }
    }

    @Override
    public final Object a_5(Object value) {
        // The cast throws ClassCastException for any argument that is not a Long.
        return xe.b((Long) value);
    }

    @Override
    public final void accept(Object notifier) {
        ((z6.a) notifier).a();
    }
}
