package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;

/**
 * A start button; the kind says which. Kind 8: on the princess event dialog, while the button is
 * active, a draw spends {@link PrincessEventInfo#DRAW_HEARTS} hearts and runs the
 * {@link StartCountDownTimer}, which ends on the unlock dialog of the picture drawn.
 */
public final class vq5 implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Activity activity;

    public vq5(int kind, Object target, Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrincessEventFragment fragment = (PrincessEventFragment) target;
        if (kind != 8 || !fragment.vgStart.isActivated()) {
            return;
        }
        PrincessEventInfo.Companion.getPrincessEventInfo().addHearts(-PrincessEventInfo.DRAW_HEARTS);
        fragment.refreshButtons();
        fragment.countDownTimer = new StartCountDownTimer(fragment);
        fragment.countDownTimer.start();
    }
}
