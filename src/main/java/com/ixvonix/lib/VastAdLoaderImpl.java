package com.ixvonix.lib;

import com.moloco.sdk.internal.MolocoLogger;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.o;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Loads VAST ads for rendering. An InLine ad is tried creative by creative: the media file of each
 * linear creative is fetched through the scope's resource loader, and the first that arrives is
 * the ad to render.
 */
public final class VastAdLoaderImpl {
    private static final String TAG = "VastAdLoader";

    /** What went wrong with each creative passed over while loading one InLine ad. */
    public static final class InlineState {
        public final List<String> errors = new ArrayList<>();
    }

    /**
     * Suspends while a media file is fetched; resumed through TryLoadInLineRenderAdContinuation,
     * which keeps the arguments and the walk over the creatives. maxBitrate (kbps) caps the media
     * file chosen, 0 for no cap; allowSkip false drops the skip offset. Returns the RenderAdResult,
     * or null when no creative loads.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object tryLoadInLineRenderAd(VastAdLoaderImpl loader, o inlineModel, InlineState inlineState, double maxBitrate, AdLoadScope loadScope, boolean allowSkip, String adId, Continuation completion) {
        TryLoadInLineRenderAdContinuation state;
        if (completion instanceof TryLoadInLineRenderAdContinuation && (((TryLoadInLineRenderAdContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (TryLoadInLineRenderAdContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TryLoadInLineRenderAdContinuation(loader, completion);
        }
        Object file;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.loader = loader;
                state.inlineModel = inlineModel;
                state.inlineState = inlineState;
                state.doubleValue = maxBitrate;
                state.loadScope = loadScope;
                state.flag = allowSkip;
                state.text = adId;
                state.items = inlineModel.getCreatives();
                state.resourceLoader = loadScope.getResourceLoader();
                state.iterator = state.items.iterator();
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                file = state.result;
                if (file != null) {
                    return loaded(state, (File) file);
                }
                notLoaded(state);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (state.iterator.hasNext()) {
            state.currentItem = (g) state.iterator.next();
            g.MediaFile media = mediaFile(state.currentItem, state.doubleValue);
            if (media == null) {
                state.inlineState.errors.add("no media file");
                continue;
            }
            state.label = 1;
            file = state.resourceLoader.load(media.getUrl(), state);
            if (file == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return file;
            }
            if (file != null) {
                return loaded(state, (File) file);
            }
            notLoaded(state);
        }
        return null;
    }

    /** The media file of the highest bitrate not above maxBitrate (any when 0); the first when none has a bitrate. */
    private static g.MediaFile mediaFile(g creative, double maxBitrate) {
        g.MediaFile best = null;
        for (g.MediaFile media : creative.getMediaFiles()) {
            Integer bitrate = media.getBitrate();
            if (bitrate != null && maxBitrate > 0 && bitrate > maxBitrate) {
                continue;
            }
            if (best == null || (bitrate != null && (best.getBitrate() == null || bitrate > best.getBitrate()))) {
                best = media;
            }
        }
        return best;
    }

    private static void notLoaded(TryLoadInLineRenderAdContinuation state) {
        g.MediaFile media = mediaFile(state.currentItem, state.doubleValue);
        state.inlineState.errors.add("media file not loaded: " + media.getUrl());
    }

    private static RenderAdResult loaded(TryLoadInLineRenderAdContinuation state, File file) {
        g creative = state.currentItem;
        g.MediaFile media = mediaFile(creative, state.doubleValue);
        g.Icon icon = creative.getIcon();
        VastLinear linear = new VastLinear(
                state.flag ? creative.getSkipOffset() : null,
                file,
                media.getBitrate(),
                media.getUrl(),
                creative.getClickThrough(),
                new LinearTracking(creative.getTracking()),
                icon != null ? new IconResource(icon.getResource(), icon.getWidth(), icon.getHeight()) : null);
        MolocoLogger.info(TAG, "ad " + state.text + ": media loaded from " + media.getUrl());
        state.renderResult = new RenderAdResult(linear, creative.getDurationMillis());
        return state.renderResult;
    }
}
