/*
 * Three subclasses model playback state: empty, a bare position, and a position with a total
 * duration, all in milliseconds. Only PlaybackPosition defines value equality, so two PositionOnly
 * objects with the same position are not equal.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class PlaybackState {

    @StabilityInferred(parameters = 0)
    public static final class EmptyState extends PlaybackState {
        /**
         * This is a shared instance, but the class keeps its default public constructor, so test
         * for it with instanceof rather than by identity.
         */
        @NotNull
        public static final EmptyState instance = new EmptyState();
    }

    @StabilityInferred(parameters = 0)
    public static final class PositionOnly extends PlaybackState {
        public final long positionMillis;

        public PositionOnly(long positionMillis) {
            this.positionMillis = positionMillis;
        }
    }

    @StabilityInferred(parameters = 0)
    public static final class PlaybackPosition extends PlaybackState {
        public final long currentPositionMillis;
        public final long totalDurationMillis;

        public PlaybackPosition(long currentPositionMillis, long totalDurationMillis) {
            this.currentPositionMillis = currentPositionMillis;
            this.totalDurationMillis = totalDurationMillis;
        }

        @Override
        @NotNull
        public final String toString() {
            // Prints as Position(currentPositionMillis=1500, totalDurationMillis=60000), for
            // example.
            StringBuilder builder = StringBuilderFactory.create("Position(currentPositionMillis=");
            builder.append(this.currentPositionMillis);
            builder.append(", totalDurationMillis=");
            return StringBuilderTail.appendAndBuild(builder, this.totalDurationMillis, ')');
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlaybackPosition)) {
                return false;
            }
            PlaybackPosition playbackPosition = (PlaybackPosition) obj;
            if (this.currentPositionMillis != playbackPosition.currentPositionMillis) {
                return false;
            }
            if (this.totalDurationMillis != playbackPosition.totalDurationMillis) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For small non-negative values Long.hashCode is the value itself, so 2 and 7 give 2 *
            // 31 + 7 = 69.
            return Long.hashCode(this.totalDurationMillis) + (Long.hashCode(this.currentPositionMillis) * 31);
        }
    }
}
