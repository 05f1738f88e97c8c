/*
 * Checks that four observer wrappers, two from the activity package and two from the fragment
 * package, pass LiveData values on to the wrapped Function1 and compare equal by that function.
 */
package com.norsalix.art.events

import androidx.lifecycle.MutableLiveData
import com.ixvonix.lib.Function1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.norsalix.art.activity.FunctionObserver as JavaFunctionObserver
import com.norsalix.art.activity.LambdaObserver as KotlinLambdaObserver
import com.norsalix.art.activity.fragment.FunctionObserver as KotlinFunctionObserver
import com.norsalix.art.activity.fragment.LambdaObserver as JavaLambdaObserver

@RunWith(RobolectricTestRunner::class)
class ObserverAdaptersTest {
    @Test
    fun adaptersForwardValuesAndEqualByTheirFunction() {
        val seen = ArrayList<Any?>()
        val record = Function1<Any?, Unit> { seen.add(it) }
        val data = MutableLiveData<Any?>()
        data.observeForever(JavaFunctionObserver(record))
        data.observeForever(JavaLambdaObserver(record))
        data.observeForever(KotlinLambdaObserver(record))
        // observeForever ignores an observer equal to one already registered, so equal wrappers
        // collapse into a single registration.
        data.observeForever(KotlinFunctionObserver<Any?>(record))
        data.value = "x"
        // LiveData keeps one of the equal wrappers: the FunctionHolder one and the FunctionAdapter ones
        assertEquals(listOf("x", "x"), seen)
        assertEquals(JavaFunctionObserver(record), JavaFunctionObserver(record))
        assertEquals(JavaLambdaObserver(record), KotlinLambdaObserver(record))
        // Wrappers of different functions stay unequal, so distinct callbacks can each register.
        assertNotEquals(JavaFunctionObserver(record), JavaFunctionObserver(Function1<Any?, Unit> { }))
    }
}
