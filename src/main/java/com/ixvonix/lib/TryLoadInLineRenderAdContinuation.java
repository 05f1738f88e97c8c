/*
 * Holds the suspended state of the Kotlin suspend function VastAdLoaderImpl.tryLoadInLineRenderAd
 * so that it can pause and later resume. Before suspending, the function stores its locals in the
 * public fields and the step it reached in label. When the awaited work completes, invokeSuspend
 * records the delivered value and calls the function again with this object.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAdLoaderImpl", f = "VastAdLoader.kt", l = 420, m = "tryLoadInLineRenderAd")
public final class TryLoadInLineRenderAdContinuation extends ContinuationImpl {
    /**
     * These fields hold the function's locals across suspension points, including the loop
     * iterator and the current item.
     */
    public VastAdLoaderImpl loader;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.o inlineModel;
    public VastAdLoaderImpl.InlineState inlineState;
    public AdLoadScope loadScope;
    public String text;
    public List items;
    public ResourceLoader resourceLoader;
    public VastTracker tracker;
    public CompanionAdState companionState;
    public RenderAdResult renderResult;
    public Iterator iterator;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.g currentItem;
    public double doubleValue;
    public boolean flag;
    public Object result;
    public int label;
    public final VastAdLoaderImpl owner;

    /**
     * The caller's continuation becomes the completion that receives the function's final result.
     */
    public TryLoadInLineRenderAdContinuation(VastAdLoaderImpl loader, Continuation<? super TryLoadInLineRenderAdContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = loader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The high bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Under Kotlin's convention, the function recognizes its own continuation, clears the flag
        // and resumes at the step stored in label.
        return VastAdLoaderImpl.tryLoadInLineRenderAd(this.owner, null, null, 0.0d, null, false, null, this);
    }
}
