/*
 * Holds typed references to the Discover tab's views, so the fragment reads them as fields instead
 * of looking them up. The constructor only stores what it is given. getRoot returns the
 * FrameLayout at the top of the layout, as ViewBinding requires.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

/** The views of fragment_discover_layout that the Discover tab uses. */
public final class FragmentDiscoverLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivClaim;
    public final LottieAnimationView ivGift;
    public final ImageView ivWatchAd;
    /**
     * Passed as the loading view when an exhibition picture is tapped.
     */
    public final LoadingView loading;
    public final GalleryRecyclerView rvExhibition;
    public final RecyclerView rvLuckyFlop;
    public final NestedScrollView scrollView;
    public final RobotoBlackTextView tvCount;
    public final AppCompatTextView tvCountTips;
    public final TextView tvPumpkinCount;

    /**
     * Stores each view exactly as given, with no lookup or null check, so a null argument stays
     * null in its field.
     */
    public FragmentDiscoverLayoutBinding(FrameLayout root, ImageView ivClaim, LottieAnimationView ivGift, ImageView ivWatchAd,
                                         LoadingView loading, GalleryRecyclerView rvExhibition, RecyclerView rvLuckyFlop,
                                         NestedScrollView scrollView, RobotoBlackTextView tvCount, AppCompatTextView tvCountTips,
                                         TextView tvPumpkinCount) {
        this.root = root;
        this.ivClaim = ivClaim;
        this.ivGift = ivGift;
        this.ivWatchAd = ivWatchAd;
        this.loading = loading;
        this.rvExhibition = rvExhibition;
        this.rvLuckyFlop = rvLuckyFlop;
        this.scrollView = scrollView;
        this.tvCount = tvCount;
        this.tvCountTips = tvCountTips;
        this.tvPumpkinCount = tvPumpkinCount;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is the whole layout, the view to attach or set as content.
        return root;
    }
}
