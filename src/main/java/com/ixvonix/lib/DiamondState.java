package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The diamond balance shown by the app, kept in pref "prefDiamondCount".
 */
public final class DiamondState {

    public final MutableLiveData<Integer> diamondCount = new MutableLiveData<>();
}
