/*
 * Stateless 2D geometry and drawing helpers: midpoints, distance, line intersection, a
 * perpendicular-foot construction and line or circle drawing on a Canvas. The PointF drawing
 * helpers treat coordinates as percentages of the given width and height. The Point helpers
 * multiply coordinates by the given factors directly. Float divisions by zero in these helpers
 * yield Infinity or NaN instead of throwing.
 */
package com.telbedor.goldenratio.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

public class PointFUtil {


    public static PointF getPointFCenter(PointF a, PointF b) {
        float x = (a.x + b.x) / 2;
        float y = (a.y + b.y) / 2;
        return new PointF(x, y);
    }

    /**
     * Integer division truncates: x values 1 and 2 give a center x of 1.
     */
    public static Point getPointCenter(Point a, Point b) {
        int x = (a.x + b.x) / 2;
        int y = (a.y + b.y) / 2;
        return new Point(x, y);
    }

    /**
     * Uses slope-intercept form, so a vertical input line (equal x) or two parallel lines (a == c)
     * give Infinity or NaN coordinates.
     */
    public static PointF getIntersectionOfTwoLines(PointF A, PointF B, PointF C, PointF D) {

        // Line AB represented as y = a * x + b
        float a = (A.y - B.y) / (A.x - B.x);
        float b = A.y - a * A.x;

        // Line CD represented as y = c * x + d
        float c = (C.y - D.y) / (C.x - D.x);
        float d = C.y - c * C.x;

        float x = (d - b) / (a - c);
        float y = a * x + b;
        return new PointF(x, y);
    }

    public static float getDistanceOfTwoPoints(PointF A, PointF B) {
        return (float) Math.sqrt((A.x - B.x) * (A.x - B.x) + (A.y - B.y) * (A.y - B.y));
    }

    public static void drawCircle(Canvas canvas, PointF pointF, Paint paint, float width, float height) {
        // The radius is a fixed 3 pixels and is not scaled.
        canvas.drawCircle(pointF.x / 100 * width, pointF.y / 100 * height, 3, paint);
    }

    public static void drawLineFromTwoPointF(Canvas canvas, PointF a, PointF b, Paint paint, float width, float height) {
        canvas.drawLine(a.x / 100 * width, a.y / 100 * height, b.x / 100 * width, b.y / 100 * height, paint);
    }

    public static void drawLineFromTwoPoint(Canvas canvas, Point a, Point b, Paint paint, float width, float height) {
        // Draws only if each endpoint has x below the canvas width or y below the canvas height.
        if ((a.x < canvas.getWidth() || a.y < canvas.getHeight()) && (b.x < canvas.getWidth() || b.y < canvas.getHeight())) {
            canvas.drawLine(a.x * width, a.y * height, b.x * width, b.y * height, paint);
        }

    }

    /**
     * K at x = 0 puts C–K on a line of slope −vectoN.x/vectoN.y, perpendicular to vectoN; H is
     * where that line meets AB, so when vectoN is along AB, H is C's foot on AB.
     */
    public static PointF getHinhChieuFromPointAndLine(PointF lineA, PointF lineB, PointF C, PointF vectoN) {
        float x = 0;
        float y = C.y - vectoN.x * (x - C.x) / vectoN.y;
        PointF K = new PointF(x, y);
        PointF H = PointFUtil.getIntersectionOfTwoLines(lineA, lineB, C, K);
        return H;
    }

    public static PointF getVectoPhapTuyen(PointF A, PointF B) {
        return new PointF(A.x - B.x, A.y - B.y);
    }

    /**
     * Dashes along AB: each step draws one unit of y and skips the next, so A.y = 0 and B.y = 5
     * draw 0–1, 2–3 and 4–5; nothing is drawn unless A.y < B.y.
     */
    public static void drawZicZacLine(Canvas canvas, Point A, Point B, Paint paint, float w, float h) {

        float y = A.y;
        float toY = B.y;
        if (y < toY) {
            while (y < toY) {
                canvas.drawLine(getXFromTwoPoints(A, B, y) * w, y * h, getXFromTwoPoints(A, B, y + 1) * w, (y + 1) * h, paint);
                y = y + 2;
            }
        }
    }

    private static float getXFromTwoPoints(Point A, Point B, float Cy) {
        // Linear interpolation of x at height Cy on line AB; callers here only reach it with A.y <
        // B.y, so the divisor is nonzero.
        return B.x - (float) (A.x - B.x) / (B.y - A.y) * (Cy - B.y);
    }
}
