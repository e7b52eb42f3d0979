/*
 * Draws eight filled amber circles, one every 45 degrees around a ring, fitted to the smaller side
 * of the canvas. Each circle's radius is a sixth of half that side.
 */
package fentario.mchatcore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NineCircleLoading extends View {

    /**
     * Set to amber by initDefaults. It is the only color onDraw uses.
     */
    private int color;
    private boolean running;

    public NineCircleLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    public NineCircleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public NineCircleLoading(Context context) {
        super(context);
        initDefaults();
    }

    private void initDefaults() {
        this.color = Color.rgb(255, 192, 35);
        this.running = false;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int minDim = width < height ? width : height;
        // The integer division comes first, so an odd size rounds down: 121 gives 60.
        float d12 = (float) (minDim / 2);
        float r9 = d12 / 6.0f;
        // Diagonal offset on a ring of radius d12 - r9. Example: size 120 gives d12 60, r9 10,
        // ring radius 50 and f about 35.36.
        float f = (d12 - r9) * ((float) Math.sqrt(2.0d)) / 2.0f;
        // A new anti-aliased Paint is built on every draw.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(this.color);
        // Counter-clockwise from the top. The bottom and right circles use height and width, so on
        // a non-square canvas those two sit on the far edges rather than on the ring.
        canvas.drawCircle(d12, r9, r9, p);
        canvas.drawCircle(d12 - f, d12 - f, r9, p);
        canvas.drawCircle(r9, d12, r9, p);
        canvas.drawCircle(d12 - f, d12 + f, r9, p);
        canvas.drawCircle(d12, ((float) height) - r9, r9, p);
        canvas.drawCircle(d12 + f, d12 + f, r9, p);
        canvas.drawCircle(((float) width) - r9, d12, r9, p);
        canvas.drawCircle(d12 + f, d12 - f, r9, p);
    }
}
