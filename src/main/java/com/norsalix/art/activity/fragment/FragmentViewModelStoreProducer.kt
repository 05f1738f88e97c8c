/*
 * Supplies the ViewModelStore of the supplied fragment. The androidx Fragment class implements
 * ViewModelStoreOwner, so the cast holds.
 */
package com.norsalix.art.activity.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProducer(
    private val producer: ActivityFragmentSupplier
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (producer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
