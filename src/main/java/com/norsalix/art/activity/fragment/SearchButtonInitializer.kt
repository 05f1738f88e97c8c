/*
 * Sets up the library screen's search entry points once a boolean flag arrives. When the flag is
 * true and the app was installed at least 24 hours ago, it shows the search icon and search bar,
 * wires their click listeners, logs an analytics event and requests the hot-word list. Otherwise
 * it hides the icon and, under some network flags, hides the search bar. The bar views are looked
 * up by resource name at runtime.
 */
package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.HotWordsCallback
import com.ixvonix.lib.HotWordsManager
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.SearchBarClickListener
import com.ixvonix.lib.SearchIconClickListener
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.request.RequestManager

class SearchButtonInitializer(
    private val searchIcon: ImageView?,
    private val fragment: PaintingTaskListContainerFragment,
    private val rootView: View,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        // Both conditions are required. At 23 hours since install a true flag still takes the
        // hiding branch.
        if (t && PaintingApplication.AppInfo.getHoursSinceInstall() >= 24) {
            // With the default icon, the image from the layout is kept.
            if (!NetworkUtils.useDefaultSearchIcon()) {
                searchIcon?.setImageResource(R.drawable.ic_search)
            }
            searchIcon?.visibility = View.VISIBLE
            searchIcon?.setOnClickListener(SearchIconClickListener(activity, 1))
            // These references are stored on the fragment so other code can reach them.
            // findViewById may return null, so later uses go through safe calls.
            fragment.searchLayout = rootView.findViewById(
                ResourceUtils.getIdentifier(
                    fragment.resources, "cl_search", "id", activity.packageName
                )
            )
            fragment.searchText = rootView.findViewById(
                ResourceUtils.getIdentifier(
                    fragment.resources, "tv_search", "id", activity.packageName
                )
            )
            fragment.searchText?.visibility = View.VISIBLE
            fragment.searchLayout?.apply {
                visibility = View.VISIBLE
                setOnClickListener(SearchBarClickListener(activity, 1))
            }

            Analytics.logEvent("Library_SearchButton_onCreate")

            HotWordsManager()
            AppLog.d("br1", "refreshHotWords")

            // Any failure while building or queueing the request is passed to the crash reporter
            // and not rethrown. The response itself is handled by HotWordsCallback.
            try {
                // 请求热词列表
                RequestManager.commonApi.getHotWordsList()
                    .enqueue(HotWordsCallback())
            } catch (e: Throwable) {
                CrashReporter.report(e)
            }
        } else {
            // The icon is always hidden here. The bar is hidden only when the default icon or the
            // search bar flag is set: cl_search becomes INVISIBLE and keeps its space, while
            // tv_search becomes GONE.
            searchIcon?.visibility = View.GONE
            if (NetworkUtils.useDefaultSearchIcon() || NetworkUtils.hasSearchBar()) {
                rootView.findViewById<View>(
                    ResourceUtils.getIdentifier(
                        fragment.resources, "cl_search", "id", activity.packageName
                    )
                )?.visibility = View.INVISIBLE
                rootView.findViewById<View>(
                    ResourceUtils.getIdentifier(
                        fragment.resources, "tv_search", "id", activity.packageName
                    )
                )?.visibility = View.GONE
            }
        }
    }
}
