/*
 * Checks that createScope puts a Job into the scope's context, that the scope stays active until
 * cancelScope, and that cancelling a scope with no Job throws IllegalStateException.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ContextScope;
import org.junit.Test;

public class CoroutineUtilsTest {

    /** JOBS E39: createScope adds a job, so the scope can be cancelled; one without a job cannot. */
    @Test
    public void scopeGetsAJobAndCancels() {
        CoroutineScope scope = CoroutineUtils.createScope(Dispatchers.getIO());
        assertNotNull(scope.getCoroutineContext().get(Job.Key));
        assertTrue(CoroutineUtils.isScopeActive(scope));
        // Passing null gives no cancellation cause.
        CoroutineUtils.cancelScope(scope, null);
        assertFalse(CoroutineUtils.isScopeActive(scope));
        // A ContextScope over an empty context has no Job, which is the case cancelScope rejects.
        assertThrows(IllegalStateException.class,
                () -> CoroutineUtils.cancelScope(new ContextScope(EmptyCoroutineContext.INSTANCE), null));
    }
}
