/*
 * Draws a bitmap scaled to fit and centred over the ImageView's own content, plus a fixed black
 * line. It draws nothing extra until setLandmark has supplied both a bitmap and a non-null
 * LandMark.
 */
package com.telbedor.goldenratio.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.telbedor.goldenratio.objects.LandMark;

public class MonneyView extends ImageView {
    LandMark landMark;
    Bitmap bitmap;
    public MonneyView(Context context) {
        super(context);
    }

    public MonneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores both and calls invalidate so onDraw repaints; a null for either makes onDraw skip the
     * custom drawing.
     */
    public void setLandmark(Bitmap bitmap, LandMark landMark){
        this.landMark = landMark;
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmap == null || landMark == null)
            return;
        Log.d("MonneyView","onDraw");
        double centerWidth = canvas.getWidth();
        double centerHeight = canvas.getHeight();

        double imageWidth = bitmap.getWidth();
        double imageHeight = bitmap.getHeight();
        // The smaller ratio makes the whole image fit with its aspect kept, e.g. canvas 1080x1920
        // and image 540x540 give min(2, 3.56) = 2.
        double scaleImage = Math.min(centerWidth / imageWidth , centerHeight/imageHeight );

        int startX= (int)(centerWidth - (int)(imageWidth * scaleImage))
                / 2;
        // Halves the leftover space, e.g. (1920 - 1080) / 2 = 420 in that example.
        int startY= (int)(centerHeight - (int)(imageHeight *
                scaleImage)) / 2;

        Rect bottomRect = new Rect(startX, startY,
                startX + (int)(imageWidth * scaleImage),startY + (int)(imageHeight
                * scaleImage));
        // A null source rectangle draws the whole bitmap into bottomRect.
        canvas.drawBitmap(bitmap, null, bottomRect, null);
        Paint myPaint = new Paint();
        myPaint.setColor(Color.BLACK);
        myPaint.setStrokeWidth(5);
        canvas.drawLine(0, 0, 100, 100, myPaint);
    }

}
