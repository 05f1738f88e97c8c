/*
 * Checks three flow producers inside one blocking coroutine under Robolectric. A collector
 * subscribes to the data source's status flow before a 10,000-byte local file is downloaded, keeps
 * statuses until Complete, and compares them with the expected progress steps. A file-backed
 * Preferences DataStore is then read through PreferencesStringFlow before and after a string key
 * is written. Last, a view set as an activity's content is tracked for visibility while shown and
 * after being set to GONE.
 */
package com.ixvonix.lib

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H04: the streaming status, the "mref" preference and view visibility, as flows. */
@RunWith(RobolectricTestRunner::class)
class FlowsTest {
    /**
     * One temp directory holds the download source, the cached copy and the DataStore file;
     * nothing here deletes it.
     */
    private val dir = Files.createTempDirectory("flows").toFile()

    @Test
    fun flowsEmitStatusesPreferencesAndVisibility() = runBlocking {
        val source = ProgressiveMediaFileDataSource()
        val url = File(dir, "ad.mp4").apply { writeBytes(ByteArray(10_000)) }.toURI().toString()
        val file = File(dir, "cached.mp4")
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so it is
        // subscribed to statusFlow before download starts and cannot miss the first statuses.
        val statuses = async(start = CoroutineStart.UNDISPATCHED) {
            // transformWhile emits the Complete status and then stops, so toList returns instead
            // of waiting for more statuses.
            source.statusFlow().transformWhile { emit(it); it !is StreamStatus.Complete }.toList()
        }
        // Lets any other work queued on runBlocking's single thread run before the download
        // begins.
        yield()
        source.download(url, file)
        val progress = { done: Long -> StreamStatus.Downloading(file, StreamStatus.Progress(done, 10_000)) }
        // The expected list implies 8192-byte reads: 8192 after the first read, then 8192 + 1808 =
        // 10,000 after the second, then Complete.
        assertEquals(listOf(progress(8192), progress(10_000), StreamStatus.Complete(file)), statuses.await())
        // Once downloaded, the same url reports Complete for the cached file.
        assertEquals(StreamStatus.Complete(file), streamingStatus(source, url))

        val prefs = PreferenceDataStoreFactory.create { File(dir, "moloco.preferences_pb") }
        // With no value written yet, the first emission is null.
        assertNull(PreferencesStringFlow(prefs.data).first())
        // The key written here is the one PreferencesStringFlow reads, as the next assertion
        // shows.
        prefs.edit { it[stringPreferencesKey("com.moloco.sdk.mref")] = "ref-1" }
        assertEquals("ref-1", PreferencesStringFlow(prefs.data).first())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(100, 100))
        // Idling the main looper lets the view be attached and laid out before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // trackVisibility emits into the flow builder's collector; first takes the first value and
        // cancels the rest.
        assertTrue(flow { trackVisibility(view) }.first())
        view.visibility = View.GONE
        assertFalse(flow { trackVisibility(view) }.first())
    }
}
