/*
 * Draws a loading spinner of eight rounded bars set on a ring, each scaled and faded by its own
 * entry in the inherited scales and alphas arrays.
 */
package com.ixvonix.lib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class RoundRectSpinnerDrawable extends SpinnerIndicator {

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Example: width 100 gives dotRadius 10 and a ring radius of 100 / 2.5 - 10 = 30.
        int dotRadius = getWidth() / 10;
        for (int i = 0; i < 8; i++) {
            // save and restore keep each bar's translate, scale and rotation from carrying over to
            // the next bar.
            canvas.save();
            int width = getWidth();
            int height = getHeight();
            float radius = getWidth() / 2.5f - dotRadius;
            // Eight bars spaced 45 degrees apart on a circle around the center
            double angle = i * 0.7853981633974483;
            SpinnerIndicator.Point newPosition = new SpinnerIndicator.Point(
                    (float) (Math.cos(angle) * radius + width / 2),
                    (float) (Math.sin(angle) * radius + height / 2));
            canvas.translate(newPosition.x, newPosition.y);
            canvas.scale(this.scales[i], this.scales[i]);
            // Rotating by the same 45-degree step points each bar outward along its own spoke.
            canvas.rotate(i * 45);
            paint.setAlpha(this.alphas[i]);
            // The bar spans -r to 1.5r along its length and ±r/1.5 across, so it reaches further
            // outward than inward.
            RectF rect = new RectF(-dotRadius, -dotRadius / 1.5f, dotRadius * 1.5f, dotRadius / 1.5f);
            canvas.drawRoundRect(rect, 5, 5, paint);
            canvas.restore();
        }
    }
}
