/*
 * Checks three small pieces on Robolectric with a plain Application: an unsigned-int collection
 * backed by an IntArray, a property-reference subclass, and DisplayCutoutHelper reading waterfall
 * insets.
 */
package com.ixvonix.lib

import android.app.Application
import android.graphics.Insets
import android.view.DisplayCutout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KotlinAndroidxPiecesTest {

    /** JOBS G06: an unsigned int array answers contains and iterates its values; the property reference reads through its getter; a cutout gives its waterfall insets. */
    @Test
    fun piecesAnswer() {
        // Values are stored as raw ints, so -1 stands for the largest unsigned value.
        val array = UIntArrayCollection(intArrayOf(3, -1))
        assertTrue(array.contains(UIntValue(-1)))
        // A bare Int never matches; only UIntValue elements count for contains.
        assertFalse(array.contains(-1))
        // Iteration yields UIntValue wrappers in array order, keeping the raw -1.
        assertEquals(listOf(3, -1), array.map { (it as UIntValue).value })
        // The collection is read-only, so add throws.
        assertThrows(UnsupportedOperationException::class.java) { array.add(UIntValue(1)) }

        val reference = object : DataStorePropertyReference(KotlinAndroidxPiecesTest::class.java) {
            override fun get(receiver1: Any?, receiver2: Any?) = "$receiver1/$receiver2"
        }
        // The name is "dataStore" whatever owner class is passed.
        assertEquals("dataStore", reference.name)
        // invoke forwards both receivers to get in order.
        assertEquals("a/b", reference.invoke("a", "b"))

        val waterfall = Insets.of(1, 2, 3, 4)
        val cutout = DisplayCutout(Insets.NONE, null, null, null, null, waterfall)
        // The helper returns the waterfall insets the cutout was built with.
        assertEquals(waterfall, DisplayCutoutHelper.waterfallInsets(cutout))
    }
}
