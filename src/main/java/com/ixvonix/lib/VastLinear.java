/*
 * Immutable value holder for a linear VAST creative. It stores an optional skip offset, a local
 * media file with an optional bitrate, the network media address, an optional click-through URL,
 * tracking data and an optional icon. equals, hashCode and toString all cover the same seven
 * fields, so instances whose fields are all equal compare equal.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VastLinear {
    @Nullable
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r skipOffset;

    @NotNull
    public final File localMediaResource;

    @Nullable
    public final Integer localMediaResourceBitrate;

    @NotNull
    public final String networkMediaResource;

    @Nullable
    public final String clickThroughUrl;

    @NotNull
    public final LinearTracking tracking;

    @Nullable
    public final IconResource icon;

    public VastLinear(@Nullable com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r skipOffset, @NotNull File localMediaResource, @Nullable Integer localMediaResourceBitrate, @NotNull String networkMediaResource, @Nullable String clickThroughUrl, @NotNull LinearTracking tracking, @Nullable IconResource icon) {
        // networkMediaResource is the only argument checked for null at construction.
        Checks.checkParameterNotNull(networkMediaResource, "networkMediaResource");
        this.skipOffset = skipOffset;
        this.localMediaResource = localMediaResource;
        this.localMediaResourceBitrate = localMediaResourceBitrate;
        this.networkMediaResource = networkMediaResource;
        this.clickThroughUrl = clickThroughUrl;
        this.tracking = tracking;
        this.icon = icon;
    }

    @Override
    public final int hashCode() {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.r offset = this.skipOffset;
        // Fields are folded in declaration order: the running value is multiplied by 31 before the
        // next hash is added, and null counts as 0. With a null skipOffset, the value after two
        // fields is localMediaResource.hashCode() * 31.
        int hashCode = (this.localMediaResource.hashCode() + ((offset == null ? 0 : offset.hashCode()) * 31)) * 31;
        Integer bitrate = this.localMediaResourceBitrate;
        // HashUtil.hashStep folds in networkMediaResource and receives the running value already
        // multiplied by 31.
        int f = HashUtil.hashStep(this.networkMediaResource, (hashCode + (bitrate == null ? 0 : bitrate.hashCode())) * 31, 31);
        String url = this.clickThroughUrl;
        int hashCode2 = (this.tracking.hashCode() + ((f + (url == null ? 0 : url.hashCode())) * 31)) * 31;
        IconResource iconResource = this.icon;
        // The icon hash is added last, with no further multiply.
        return hashCode2 + (iconResource != null ? iconResource.hashCode() : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        // Output starts with "Linear(" and lists each field as name=value; null fields print as
        // null.
        StringBuilder c = StringUtil.builderOf("Linear(skipOffset=");
        c.append(this.skipOffset);
        c.append(", localMediaResource=");
        c.append(this.localMediaResource);
        c.append(", localMediaResourceBitrate=");
        c.append(this.localMediaResourceBitrate);
        c.append(", networkMediaResource=");
        c.append(this.networkMediaResource);
        c.append(", clickThroughUrl=");
        c.append(this.clickThroughUrl);
        c.append(", tracking=");
        c.append(this.tracking);
        c.append(", icon=");
        c.append(this.icon);
        c.append(')');
        return c.toString();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof VastLinear)) {
            return false;
        }
        VastLinear vastLinear = (VastLinear) o;
        // Fields are compared in declaration order with Checks.areEqual, and the method returns
        // false at the first difference.
        if (!Checks.areEqual(this.skipOffset, vastLinear.skipOffset)) {
            return false;
        }
        if (!Checks.areEqual(this.localMediaResource, vastLinear.localMediaResource)) {
            return false;
        }
        if (!Checks.areEqual(this.localMediaResourceBitrate, vastLinear.localMediaResourceBitrate)) {
            return false;
        }
        if (!Checks.areEqual(this.networkMediaResource, vastLinear.networkMediaResource)) {
            return false;
        }
        if (!Checks.areEqual(this.clickThroughUrl, vastLinear.clickThroughUrl)) {
            return false;
        }
        if (!Checks.areEqual(this.tracking, vastLinear.tracking)) {
            return false;
        }
        if (!Checks.areEqual(this.icon, vastLinear.icon)) {
            return false;
        }
        return true;
    }
}
