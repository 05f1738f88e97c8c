package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin runtime checks (those of KotlinIntrinsics), under the names the shared click handler uses.
 */
public final class RuntimeChecks extends KotlinIntrinsics {
    private RuntimeChecks() {
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
