package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

/**
 * The reward hint count shown by the app, kept in pref "prefRewardHintCount".
 */
public final class HintState {

    public final MutableLiveData<Integer> hintCount = new MutableLiveData<>();
}
