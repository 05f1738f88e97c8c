/*
 * Fetches one theme once, on the io executor, when the model is built, and posts it to theme.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.Theme
import com.norsalix.art.request.RequestManager

/** A theme's header (title, description, dates, banner and rewards), from the content service. */
class ThemeViewModel(application: Application, themeId: String) : AndroidViewModel(application) {
    @JvmField
    val theme: LiveData<Theme> = MutableLiveData<Theme>().also { live ->
        TaskSchedulers.io.execute {
            try {
                // A null body or null data posts nothing, so observers keep waiting instead of
                // getting null.
                RequestManager.commonApi.getTheme(themeId).execute().body()?.data?.let { live.postValue(it) }
            } catch (e: Exception) {
                // Failures are reported, not rethrown, and theme stays unset.
                CrashReporter.report(e)
            }
        }
    }
}
