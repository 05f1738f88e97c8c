/*
 * Implements many single-method callback interfaces from several ad and media libraries in one
 * class, so one instance can be passed wherever any of them is expected. The kind given to the
 * constructor selects the branch in apply, accept, execute, fromBundle, get and invoke, and each
 * switch sends unlisted kinds to its default. Methods without a switch ignore kind. Most methods
 * only cast their argument and forward it to a library call, and the class holds no state beyond
 * kind.
 */
package com.ixvonix.lib;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.firebase.components.ComponentRegistrar;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.Executable;
import io.bidmachine.analytics.utils.Consumer;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.ThumbRating;
import io.bidmachine.media3.common.TrackSelectionOverride;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.source.SampleQueue;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.media3.extractor.TrackOutput;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;
import java.util.Map;

public final class SdkCallbackAdapter implements LegacyBundleable.Factory, RegistrarProcessor, ResultCallback, Predicate, Function, CheckedFunction, INativeTokenGeneratorListener, LazyValue, Executable, Consumer, io.bidmachine.Function, Bundleable.Creator, ListenerSet.Event, io.bidmachine.media3.common.util.Consumer, ChunkExtractor.Factory {

    /**
     * One kind value governs every switching method at once; for example, kind 13 calls
     * processFinished in execute but falls to toString in apply.
     */
    public final int kind;

    public SdkCallbackAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void call(final Object obj) {
        // The argument must be an EnqueueResult. The error's message is appended after "enqueue
        // error ", and null is passed in its place when there is no error.
        final EnqueueResult result = (EnqueueResult) obj;
        final EnqueueManager instance = EnqueueManager.INSTANCE;
        Checks.checkParameterNotNull(result, "it");
        final String tag = EnqueueManager.TAG;
        StringBuilder builder = StringUtil.builderOf("enqueue error ");
        final Throwable error = result.error;
        LogHelper.appendAndLog(builder, error != null ? error.getMessage() : null, tag);
    }

    @Override // LegacyBundleable.Factory
    public final LegacyBundleable createFromBundle(final Bundle bundle) {
        // Ignores kind; a new Builder reads the bundle and the entry is built from that Builder.
        final BundledEntry.Builder builder = new BundledEntry.Builder(bundle);
        return new BundledEntry(builder);
    }

    @Override // RegistrarProcessor
    public final List toComponents(final ComponentRegistrar componentRegistrar) {
        // Ignores kind and returns the registrar's own component list.
        return ((ComponentRegistrar) componentRegistrar).getComponents();
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public final Object apply(final Object obj) {
        switch (this.kind) {
            case 6:
                final UrlQuerySanitizer.ParameterValuePair pair = (UrlQuerySanitizer.ParameterValuePair)obj;
                return TextUtils.a(pair);
            case 7:
                final DisplayMetrics metrics = (DisplayMetrics)obj;
                return UIUtils.b(metrics);
            case 8:
                final String s = (String)obj;
                // Kind 8 parses a decimal string and boxes it; non-numeric text throws
                // NumberFormatException.
                return Integer.parseInt(s);
            case 9:
                final VastBeacon vastBeacon = (VastBeacon)obj;
                return VastBeaconTrackerCreator.a(vastBeacon);
            default:
                // Any other kind returns the argument's toString, so a null argument throws
                // NullPointerException.
                final Object value = obj;
                return value.toString();
        }
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public final void accept(final Object obj) {
        switch (this.kind) {
            case 15:
                final io.bidmachine.analytics.service.imp.is.a.b event = (io.bidmachine.analytics.service.imp.is.a.b)obj;
                io.bidmachine.analytics.service.imp.is.a.f(event);
                break;
            case 26:
                final DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher)obj;
                eventDispatcher.drmKeysRemoved();
                break;
            // Kinds other than 15 and 26 cast the argument to SampleQueue.c, so a mismatched
            // argument fails with ClassCastException.
            default:
                final SampleQueue.c sample = (SampleQueue.c)obj;
                SampleQueue.a(sample);
                break;
        }
    }

    /**
     * Ignores kind and passes every argument unchanged to MediaParserChunkExtractor.a.
     */
    @Override // io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(final int n, final Format format, final boolean b, final List list, final TrackOutput trackOutput, final PlayerId playerId) {
        return MediaParserChunkExtractor.a(n, format, b, list, trackOutput, playerId);
    }

    @Override // io.bidmachine.Executable
    public final void execute(final Object obj) {
        switch (this.kind) {
            case 13:
                final AdProcessCallback adProcessCallback = (AdProcessCallback)obj;
                adProcessCallback.processFinished();
                break;
            // Every kind except 13 calls processFillAd.
            default:
                final AdProcessCallback adProcessCallback2 = (AdProcessCallback)obj;
                adProcessCallback2.processFillAd();
                break;
        }
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(final Bundle bundle) {
        switch (this.kind) {
            case 17:
                return Format.a(bundle);
            case 18:
                return MediaItem.DrmConfiguration.a(bundle);
            case 19:
                return MediaItem.SubtitleConfiguration.a(bundle);
            case 20:
                return Player.Commands.a(bundle);
            case 22:
                return ThumbRating.b(bundle);
            case 23:
                return TrackSelectionOverride.a(bundle);
            case 24:
                return Cue.a(bundle);
            // Kind 21 has no case here, so it reaches this default along with every other unlisted
            // kind and goes to DefaultTrackSelector.SelectionOverride.a.
            default:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 11:
                final Object request = AdRequest.d();
                return request;
            default:
                final Object request2 = AdRequest.e();
                return request2;
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(final Object obj) {
        // The switch has only a default branch, so every instance tells the listener that its
        // first frame was rendered.
        switch (this.kind) {
            default:
                final Player.Listener listener = (Player.Listener)obj;
                listener.onRenderedFirstFrame();
                break;
        }
    }

    @Override // com.unity3d.services.ads.token.INativeTokenGeneratorListener
    public final void onReady(final String s) {
        // Hands the generated token to InMemoryTokenStorage.a regardless of kind.
        InMemoryTokenStorage.a(s);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(final Object obj) {
        // The argument must be a Map; the result is whatever ExpirationBasedDnsResourceCache.c
        // returns for it.
        return ExpirationBasedDnsResourceCache.c((Map)obj);
    }
}
