/*
 * Draws a single filled, anti-aliased circle centred in the view, as large as the shorter side
 * allows. Its colour comes from the DotView style attribute, or white when none is given.
 */
package fentario.mchatcore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fentario.rings.Styleable;

public class DotView extends View {

  private int color;
  private int width;
  private int height;
  private Paint paint;

  public DotView(Context context) {
    super(context);
    setupAttributes(context, null);
  }

  public DotView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setupAttributes(context, attributeSet);
  }

  public DotView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    setupAttributes(context, attributeSet);
  }

  /**
   * width and height are placeholders here; onDraw overwrites them from the canvas on every draw.
   */
  private void setupAttributes(Context context, AttributeSet attrs) {
    width = 0;
    height = 0;
    paint = new Paint();
    color = Color.rgb(255, 255, 255);
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DotView);
      color = typedArray.getColor(0, Color.rgb(255, 255, 255));
      typedArray.recycle();
    }
  }

  public void onDraw(Canvas canvas) {
    width = canvas.getWidth();
    height = canvas.getHeight();
    paint.setAntiAlias(true);
    paint.setColor(color);
    // The radius is half the shorter side, so the circle always fits; a 20 × 30 canvas gives a
    // radius of 10 centred at (10, 15).
    float radius = width < height ? width / 2.0F : height / 2.0F;
    canvas.drawCircle(width / 2.0F, height / 2.0F, radius, paint);
  }

}
