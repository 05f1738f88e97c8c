package com.ixvonix.lib

import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.fragment.PurchaseDialog
import kotlin.jvm.internal.Intrinsics

/** Shows the store dialog. */
object StoreDialogHelper {
    /** [manager] is checked as [managerName]; the dialog opens in [host] under [tag], [from] telling where it came from. */
    @JvmStatic
    fun showStoreDialog(manager: FragmentManager, managerName: String, from: String, host: FragmentManager, tag: String) {
        Intrinsics.checkNotNullExpressionValue(manager, managerName)
        PurchaseDialog.newInstance(from).show(host, tag)
    }
}
