package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Pull-to-refresh shared by several screens, told apart by kind: 23 loads the theme screen's
 * pictures again, with the pull spinner in place of the centre one.
 */
public final class SharedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final int kind;

    public SharedRefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 23: {
                ThemeDetailActivity activity = (ThemeDetailActivity) owner;
                activity.refreshing = true;
                activity.showLoadingState();
                activity.loadThemeData();
                break;
            }
            default:
                break;
        }
    }
}
