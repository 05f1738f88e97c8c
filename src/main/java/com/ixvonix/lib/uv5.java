package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;

/**
 * A purchase button; the kind says which. Kind 11: the princess event dialog buys every princess
 * picture.
 */
public final class uv5 implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Activity activity;

    public uv5(int kind, Object target, Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 11) {
            ((PrincessEventFragment) target).billingViewModel.purchase(activity, PrincessEventInfo.PURCHASE_SKU, "inapp");
        }
    }
}
