/*
 * Draws a face-proportion overlay onto a mutable ARGB_8888 copy of the source bitmap and returns
 * that copy. Landmark coordinates are percentages of width and height. They become pixels by
 * dividing by 100 and multiplying by the canvas size, either at the call site or inside the
 * dashed-line helpers. getBitmapGRFace works in a fixed order: yellow dots on the landmarks, then
 * red guides with arrow heads and height ratios, then blue columns with the five-segment width row
 * and mouth width, and last a score from getRate in large text. One Paint is recoloured and
 * resized as it goes, so each stage depends on the settings left by the stage before it.
 */
package com.telbedor.goldenratio.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

/**
 * Holds one landmark set and one source bitmap. Each getBitmapGRFace call builds a new overlay
 * from them and draws nothing onto the stored bitmap.
 */
public class BitmapGRFace {
	/**
	 * Supplies every point as percent-of-size coordinates. It is only read here: new PointF
	 * objects are built for derived points, and the landmark points themselves are left as they
	 * are.
	 */
	private LandMark landMark;
	/**
	 * Source image. It is only read, once as the base of the copy and once as the result returned
	 * when drawing runs out of memory.
	 */
	private Bitmap mBitmap;
	/**
	 * Stores both references as given, with no null check. A null landMark surfaces as a
	 * NullPointerException at the first getter, and the OutOfMemoryError handler does not catch
	 * that.
	 */
	public BitmapGRFace(LandMark landMark,Bitmap mBitmap){
		this.landMark=landMark;
		this.mBitmap=mBitmap;
	}
	/**
	 * Builds and returns a freshly annotated bitmap on every call. Nothing is cached, so repeated
	 * calls redo the whole copy and all the drawing.
	 */
	public  Bitmap getBitmapGRFace(){

		// Holds the drawable copy. In the catch it is replaced by mBitmap, so a partly drawn copy
		// is discarded rather than returned.
		Bitmap bitmap = null;
		// Sits outside the try, so an OutOfMemoryError raised here reaches the caller instead of
		// falling back to mBitmap.
		Bitmap workingBitmap = Bitmap.createBitmap(mBitmap);
		try {
		
		// copy with true yields a mutable ARGB_8888 bitmap. Canvas needs a mutable target, and
		// every later draw lands on this copy.
		bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
	    // This single paint serves the dots, lines and labels. Its colour changes from yellow to
	    // red to blue and back to red between stages, and its text size changes once, for the
	    // score.
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paint.setColor(Color.YELLOW);
	    // Canvas size equals the copy's size, which equals the source's size. All percent-to-pixel
	    // conversions use these two values.
	    int mWidthBitmap=canvas.getWidth();
	    int mHeightBitmap=canvas.getHeight();
		// Scales marks with image width. A 1000-pixel-wide image gives radius 4: dots of radius 4
		// px, strokes 4 px wide, labels 48 px (12 × radius) and a 160 px score (40 × radius).
		float radius=mWidthBitmap/250f;
		Log.d("Mainactivity", "radius"+radius);
		Log.d("Mainactivity", "width"+mWidthBitmap);
		// Every label up to the score is drawn at this size. getWidthText measures at the current
		// size, so label centring matches the text actually drawn.
		paint.setTextSize(12*radius);
		
		// Applies to every solid and dashed line drawn with this paint. It does not apply to the
		// arrow heads, which use their own paints.
		paint.setStrokeWidth(radius);
	 
	    // Landmark coordinates are percentages of the bitmap size
	    canvas.drawCircle(landMark.getContour_chin().x/100f*mWidthBitmap,landMark.getContour_chin().y/100f*mHeightBitmap, radius, paint);
	    // Example: contour_left1 at (25, 40) on an 800×600 bitmap lands at pixel (200, 240). The
	    // dots are drawn first, so the lines, arrows and labels that follow paint over them.
	    canvas.drawCircle(landMark.getContour_left1().x/100f*mWidthBitmap,landMark.getContour_left1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left2().x/100f*mWidthBitmap,landMark.getContour_left2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left3().x/100f*mWidthBitmap,landMark.getContour_left3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left4().x/100f*mWidthBitmap,landMark.getContour_left4().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left5().x/100f*mWidthBitmap,landMark.getContour_left5().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left6().x/100f*mWidthBitmap,landMark.getContour_left6().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left7().x/100f*mWidthBitmap,landMark.getContour_left7().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left8().x/100f*mWidthBitmap,landMark.getContour_left8().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_left9().x/100f*mWidthBitmap,landMark.getContour_left9().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right1().x/100f*mWidthBitmap,landMark.getContour_right1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right2().x/100f*mWidthBitmap,landMark.getContour_right2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right3().x/100f*mWidthBitmap,landMark.getContour_right3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right4().x/100f*mWidthBitmap,landMark.getContour_right4().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right5().x/100f*mWidthBitmap,landMark.getContour_right5().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right6().x/100f*mWidthBitmap,landMark.getContour_right6().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right7().x/100f*mWidthBitmap,landMark.getContour_right7().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right8().x/100f*mWidthBitmap,landMark.getContour_right8().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getContour_right9().x/100f*mWidthBitmap,landMark.getContour_right9().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_bottom().x/100f*mWidthBitmap,landMark.getLeft_eye_bottom().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_center().x/100f*mWidthBitmap,landMark.getLeft_eye_center().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_left_corner().x/100f*mWidthBitmap,landMark.getLeft_eye_left_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_lower_left_quarter().x/100f*mWidthBitmap,landMark.getLeft_eye_lower_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_lower_right_quarter().x/100f*mWidthBitmap,landMark.getLeft_eye_lower_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_pupil().x/100f*mWidthBitmap,landMark.getLeft_eye_pupil().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_right_corner().x/100f*mWidthBitmap,landMark.getLeft_eye_right_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_top().x/100f*mWidthBitmap,landMark.getLeft_eye_top().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_upper_left_quarter().x/100f*mWidthBitmap,landMark.getLeft_eye_upper_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eye_upper_right_quarter().x/100f*mWidthBitmap,landMark.getLeft_eye_upper_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_left_corner().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_left_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_lower_left_quarter().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_lower_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_lower_middle().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_lower_middle().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_lower_right_quarter().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_lower_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_right_corner().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_right_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_upper_left_quarter().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_upper_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_upper_middle().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_upper_middle().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getLeft_eyebrow_upper_right_quarter().x/100f*mWidthBitmap,landMark.getLeft_eyebrow_upper_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_left_corner().x/100f*mWidthBitmap,landMark.getMouth_left_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_bottom().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_bottom().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_left_contour1().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_left_contour1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_left_contour2().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_left_contour2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_left_contour3().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_left_contour3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_right_contour1().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_right_contour1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_right_contour2().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_right_contour2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_right_contour3().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_right_contour3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_lower_lip_top().x/100f*mWidthBitmap,landMark.getMouth_lower_lip_top().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_right_corner().x/100f*mWidthBitmap,landMark.getMouth_right_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_bottom().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_bottom().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_left_contour1().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_left_contour1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_left_contour2().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_left_contour2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_left_contour3().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_left_contour3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_right_contour1().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_right_contour1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_right_contour2().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_right_contour2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_right_contour3().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_right_contour3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getMouth_upper_lip_top().x/100f*mWidthBitmap,landMark.getMouth_upper_lip_top().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_left1().x/100f*mWidthBitmap,landMark.getNose_contour_left1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_left2().x/100f*mWidthBitmap,landMark.getNose_contour_left2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_left3().x/100f*mWidthBitmap,landMark.getNose_contour_left3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_lower_middle().x/100f*mWidthBitmap,landMark.getNose_contour_lower_middle().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_right1().x/100f*mWidthBitmap,landMark.getNose_contour_right1().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_right2().x/100f*mWidthBitmap,landMark.getNose_contour_right2().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_contour_right3().x/100f*mWidthBitmap,landMark.getNose_contour_right3().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_left().x/100f*mWidthBitmap,landMark.getNose_left().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_right().x/100f*mWidthBitmap,landMark.getNose_right().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getNose_tip().x/100f*mWidthBitmap,landMark.getNose_tip().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_bottom().x/100f*mWidthBitmap,landMark.getRight_eye_bottom().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_center().x/100f*mWidthBitmap,landMark.getRight_eye_center().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_left_corner().x/100f*mWidthBitmap,landMark.getRight_eye_left_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_lower_left_quarter().x/100f*mWidthBitmap,landMark.getRight_eye_lower_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_lower_right_quarter().x/100f*mWidthBitmap,landMark.getRight_eye_lower_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_pupil().x/100f*mWidthBitmap,landMark.getRight_eye_pupil().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_right_corner().x/100f*mWidthBitmap,landMark.getRight_eye_right_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_top().x/100f*mWidthBitmap,landMark.getRight_eye_top().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_upper_left_quarter().x/100f*mWidthBitmap,landMark.getRight_eye_upper_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eye_upper_right_quarter().x/100f*mWidthBitmap,landMark.getRight_eye_upper_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_left_corner().x/100f*mWidthBitmap,landMark.getRight_eyebrow_left_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_lower_left_quarter().x/100f*mWidthBitmap,landMark.getRight_eyebrow_lower_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_lower_middle().x/100f*mWidthBitmap,landMark.getRight_eyebrow_lower_middle().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_lower_right_quarter().x/100f*mWidthBitmap,landMark.getRight_eyebrow_lower_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_right_corner().x/100f*mWidthBitmap,landMark.getRight_eyebrow_right_corner().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_upper_left_quarter().x/100f*mWidthBitmap,landMark.getRight_eyebrow_upper_left_quarter().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_upper_middle().x/100f*mWidthBitmap,landMark.getRight_eyebrow_upper_middle().y/100f*mHeightBitmap, radius, paint);
	    canvas.drawCircle(landMark.getRight_eyebrow_upper_right_quarter().x/100f*mWidthBitmap,landMark.getRight_eyebrow_upper_right_quarter().y/100f*mHeightBitmap, radius, paint);
	    
	    // Red now applies to the dashed rows, the two vertical guides and the ratio text.
	    // drawArrow builds its own red paint and does not read this one.
	    paint.setColor(Color.RED);
	    
	     // Ends at (contour_right1.x + 100) / 2, halfway between the right contour and the image's
	     // right edge. Example: right1.x = 70 ends at 85. The nose and eyebrow lines below use the
	     // same end.
	     drawZicZacLineHozital(new PointF(landMark.getContour_left1().x,landMark.getContour_chin().y), new PointF((landMark.getContour_right1().x+100)/2,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);
	     
	     // Ends at contour_right4.x, where the second vertical guide stands.
	     drawZicZacLineHozital(new PointF(landMark.getContour_left1().x,landMark.getMouth_lower_lip_top().y), new PointF(landMark.getContour_right4().x,landMark.getMouth_lower_lip_top().y),canvas,paint,mHeightBitmap,mWidthBitmap);
	     // Nose row y is the average of the two nose wing y values; 55 and 57 give 56. It is
	     // reused for the nose arrows on both vertical guides and for label placement.
	     float yTrungbinhMui=(landMark.getNose_left().y+landMark.getNose_right().y)/2f;
	     drawZicZacLineHozital(new PointF(landMark.getContour_left1().x,yTrungbinhMui), new PointF((landMark.getContour_right1().x+100)/2,yTrungbinhMui),canvas,paint,mHeightBitmap,mWidthBitmap);
	     
	     // Eye-centre average marks the eye row and the arrow pair on the second vertical guide.
	     float yTrungbinhMatCenter=(landMark.getLeft_eye_center().y+landMark.getRight_eye_center().y)/2f;
	     // Average of the two eye tops. It is used further down only to place the blue measurement
	     // row above the eyes.
	     float yTrungbinhMat=(landMark.getLeft_eye_top().y+landMark.getRight_eye_top().y)/2f;
	    
	     // This row ends at contour_right1.x, short of the first vertical guide. The chin, nose
	     // and eyebrow rows reach past that guide.
	     drawZicZacLineHozital(new PointF(landMark.getContour_left1().x,yTrungbinhMatCenter), new PointF(landMark.getContour_right1().x,yTrungbinhMatCenter),canvas,paint,mHeightBitmap,mWidthBitmap);
	     // Eyebrow row y is the top of both vertical guides and the position of their topmost
	     // arrow heads.
	     float yTrungbinhLongmay=(landMark.getRight_eyebrow_upper_middle().y+landMark.getLeft_eyebrow_upper_middle().y)/2f;
	     drawZicZacLineHozital(new PointF(landMark.getContour_left1().x,yTrungbinhLongmay), new PointF((landMark.getContour_right1().x+100)/2,yTrungbinhLongmay),canvas,paint,mHeightBitmap,mWidthBitmap);
	   
	     // First vertical guide at x = (2 × contour_right1.x + 100) / 3 percent, one third of the
	     // way from the right contour to the image edge. With right1.x = 70 it stands at 80,
	     // inside the dashed rows that end at 85. It spans from the eyebrow row to the chin.
	     canvas.drawLine((2*landMark.getContour_right1().x+100)/300f*mWidthBitmap, yTrungbinhLongmay/100f*mHeightBitmap,(2*landMark.getContour_right1().x+100)/300f*mWidthBitmap, landMark.getContour_chin().y/100f*mHeightBitmap, paint);
	     // Arrow tip A lies on the vertical line; B and C sit 1 percent of width to each side and
	     // 1 percent of height below, so this head points up. Heads with the base above the tip
	     // point down; the next three mark both ends of the nose segment and the chin.
	     drawArrow(new PointF((2*landMark.getContour_right1().x+100)*mWidthBitmap/300f, mHeightBitmap*yTrungbinhLongmay/100f),new PointF( (2*landMark.getContour_right1().x+100-3)*mWidthBitmap/300f,(1+yTrungbinhLongmay)*mHeightBitmap/100f), new PointF((2*landMark.getContour_right1().x+100+3)*mWidthBitmap/300f, (1+yTrungbinhLongmay)*mHeightBitmap/100f),canvas);
	     // Tip on the nose row with its base 1 percent above, so the head points down and closes
	     // the eyebrow-to-nose span.
	     drawArrow(new PointF((2*landMark.getContour_right1().x+100)*mWidthBitmap/300f, mHeightBitmap*yTrungbinhMui/100f),new PointF( (2*landMark.getContour_right1().x+100-3)*mWidthBitmap/300f,(yTrungbinhMui-1)*mHeightBitmap/100f), new PointF((2*landMark.getContour_right1().x+100+3)*mWidthBitmap/300f, (yTrungbinhMui-1)*mHeightBitmap/100f),canvas);
	     // Same tip with the base below, so the head points up and opens the nose-to-chin span.
	     // The pair meets back to back at the nose row.
	     drawArrow(new PointF((2*landMark.getContour_right1().x+100)*mWidthBitmap/300f, mHeightBitmap*yTrungbinhMui/100f),new PointF( (2*landMark.getContour_right1().x+100-3)*mWidthBitmap/300f,(1+yTrungbinhMui)*mHeightBitmap/100f), new PointF((2*landMark.getContour_right1().x+100+3)*mWidthBitmap/300f, (1+yTrungbinhMui)*mHeightBitmap/100f),canvas);
	     // Chin head points down and closes the lower span. The "1" and the ratio label are placed
	     // beside these two spans.
	     drawArrow(new PointF((2*landMark.getContour_right1().x+100)*mWidthBitmap/300f, landMark.getContour_chin().y*mHeightBitmap/100f),new PointF( (2*landMark.getContour_right1().x+100-3)*mWidthBitmap/300f,(landMark.getContour_chin().y-1)*mHeightBitmap/100f), new PointF((2*landMark.getContour_right1().x+100+3)*mWidthBitmap/300f, (landMark.getContour_chin().y-1)*mHeightBitmap/100f),canvas);

	     // Second vertical guide at contour_right4.x, from the eyebrow row to the chin. The
	     // mouth-row dashes end on it.
	     canvas.drawLine(landMark.getContour_right4().x/100f*mWidthBitmap, yTrungbinhLongmay/100f*mHeightBitmap,landMark.getContour_right4().x/100f*mWidthBitmap, landMark.getContour_chin().y/100f*mHeightBitmap, paint);
	     // Heads on this guide form back-to-back pairs at the nose, mouth and eye-centre rows,
	     // plus single heads at the chin and eyebrow. Together they split the guide into four
	     // spans: eyebrow to eye centre, eye centre to nose, nose to mouth, and mouth to chin.
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, mHeightBitmap*yTrungbinhMui/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(1+yTrungbinhMui)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (1+yTrungbinhMui)*mHeightBitmap/100f),canvas);
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, landMark.getMouth_lower_lip_top().y*mHeightBitmap/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(landMark.getMouth_lower_lip_top().y-1)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (landMark.getMouth_lower_lip_top().y-1)*mHeightBitmap/100f),canvas);
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, landMark.getMouth_lower_lip_top().y*mHeightBitmap/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(landMark.getMouth_lower_lip_top().y+1)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (landMark.getMouth_lower_lip_top().y+1)*mHeightBitmap/100f),canvas);
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, landMark.getContour_chin().y*mHeightBitmap/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(landMark.getContour_chin().y-1)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (landMark.getContour_chin().y-1)*mHeightBitmap/100f),canvas);
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, mHeightBitmap*yTrungbinhMui/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(yTrungbinhMui-1)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (yTrungbinhMui-1)*mHeightBitmap/100f),canvas); 
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, mHeightBitmap*yTrungbinhMatCenter/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(1+yTrungbinhMatCenter)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (1+yTrungbinhMatCenter)*mHeightBitmap/100f),canvas); 
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, mHeightBitmap*yTrungbinhMatCenter/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(yTrungbinhMatCenter-1)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (yTrungbinhMatCenter-1)*mHeightBitmap/100f),canvas);
	     drawArrow(new PointF(landMark.getContour_right4().x*mWidthBitmap/100f, mHeightBitmap*yTrungbinhLongmay/100f),new PointF( (landMark.getContour_right4().x-1)*mWidthBitmap/100f,(1+yTrungbinhLongmay)*mHeightBitmap/100f), new PointF((landMark.getContour_right4().x+1)*mWidthBitmap/100f, (1+yTrungbinhLongmay)*mHeightBitmap/100f),canvas);
	     //================Ti le 1
	     float height_face_middle=landMark.getNose_right().y-landMark.getLeft_eyebrow_upper_middle().y;
	     // The middle height runs from the left eyebrow top to nose_right.y, and the bottom height
	     // from there to the chin. The ratio is bottom over middle; 18 / 20 gives 0.90. A zero
	     // middle height gives Infinity or NaN from float division rather than an exception, and
	     // the label prints that value.
	     float height_face_bottom=landMark.getContour_chin().y-landMark.getNose_right().y;
	    Log.d("MainActivity", "height_face_middle="+height_face_middle);
	    Log.d("MainActivity", "height_face_bottom="+height_face_bottom);
	    Log.d("MainActivity", "tile="+height_face_bottom/height_face_middle);
	    float ratioHozital=height_face_bottom/height_face_middle;
	    // x is 2 percent right of the first vertical guide ((2r + 106) / 3). Dividing the sum of
	    // two y values by 200 takes their midpoint and converts it to pixels in one step.
	    canvas.drawText("1", (2*landMark.getContour_right1().x+100+6)/300f*mWidthBitmap, (landMark.getNose_contour_lower_middle().y+landMark.getLeft_eyebrow_upper_middle().y)/200f*mHeightBitmap, paint);
	    // The ratio label sits at the midpoint of the chin and nose_contour_lower_middle. Its x
	    // matches the "1" drawn for the span above it.
	    canvas.drawText(String.format("%.2f", ratioHozital), (2*landMark.getContour_right1().x+100+6)/300f*mWidthBitmap, (landMark.getContour_chin().y+landMark.getNose_contour_lower_middle().y)/200f*mHeightBitmap, paint);
	     
	    // Both face points take nose_left.y as their y and the fourth contour points' x values,
	    // one per side.
	    PointF right_face= new PointF(landMark.getContour_right4().x, landMark.getNose_left().y);
		PointF left_face= new PointF(landMark.getContour_left4().x, landMark.getNose_left().y);
		// Extends the line from left_face through contour_left8 and the line from right_face
		// through contour_right8 to the point where they meet, as computed by
		// getIntersectionOfTwoLines in percent space.
		PointF giaodiem1=getIntersectionOfTwoLines(left_face, landMark.getContour_left8(), right_face, landMark.getContour_right8());
		// drawZicZacLine only draws while y increases from its first point. Each arm appears only
		// when giaodiem1 lies below its start point; otherwise that arm draws nothing.
		drawZicZacLine(left_face,giaodiem1,canvas,paint,mHeightBitmap,mWidthBitmap);
		drawZicZacLine(right_face,giaodiem1,canvas,paint,mHeightBitmap,mWidthBitmap);
		// Joins the two eighth contour points. It is drawn only when left8.x is smaller than
		// right8.x, and the dashes follow the slope between the two points.
		drawZicZacLineHozital(landMark.getContour_left8(), landMark.getContour_right8(),canvas,paint,mHeightBitmap,mWidthBitmap);
		
		// Nose centre y is the midpoint of nose_tip.y and nose_contour_left1.y. It sets the row
		// for the second V.
		float YNoseCenter=(landMark.getNose_tip().y+landMark.getNose_contour_left1().y)/2f;
		// The second V starts from the outer eye corners on the nose-centre row rather than from
		// the fourth contour points.
		PointF left_center_face= new PointF(landMark.getLeft_eye_left_corner().x, YNoseCenter);
		PointF right_center_face= new PointF(landMark.getRight_eye_right_corner().x, YNoseCenter);
		
		// Horizontal dashes on the nose-centre row between the outer eye corners. They appear only
		// when the left corner's x is the smaller of the two.
		drawZicZacLineHozital(left_center_face,right_center_face,canvas,paint,mHeightBitmap,mWidthBitmap);
		// Same construction as giaodiem1, with the eye-corner points as the upper ends. The arms
		// follow the same downward-only drawing rule.
		PointF giaodiem2=getIntersectionOfTwoLines(left_center_face, landMark.getContour_left8(), right_center_face, landMark.getContour_right8());
		drawZicZacLine(left_center_face,giaodiem2,canvas,paint,mHeightBitmap,mWidthBitmap);
		drawZicZacLine(right_center_face,giaodiem2,canvas,paint,mHeightBitmap,mWidthBitmap);
		
		// Blue now applies to the dashed columns and the solid bars. Blue arrow heads take their
		// colour from drawArrowBlue's own paint.
		paint.setColor(Color.BLUE);
		// noseInset shifts the two nose columns and their arrow heads on the measurement row; with
		// 0 they sit exactly on nose_left.x and nose_right.x.
		int noseInset=0;
		// Columns start at half of left_eye_top.y (36 gives 18 percent) and run to the chin. The
		// eye-corner and contour columns further down share that start.
		drawZicZacLine(new PointF(landMark.getNose_left().x+noseInset, landMark.getLeft_eye_top().y/2),new PointF(landMark.getNose_left().x+noseInset,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);    
		drawZicZacLine(new PointF(landMark.getNose_right().x-noseInset, landMark.getLeft_eye_top().y/2),new PointF(landMark.getNose_right().x-noseInset,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);    
		// Mouth-corner columns span only from nose_tip.y to the chin.
		drawZicZacLine(new PointF(landMark.getMouth_left_corner().x, landMark.getNose_tip().y),new PointF(landMark.getMouth_left_corner().x,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);    
		drawZicZacLine(new PointF(landMark.getMouth_right_corner().x, landMark.getNose_tip().y),new PointF(landMark.getMouth_right_corner().x,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);    
		
		// y is the midpoint of mouth_upper_lip_top.y and nose_contour_lower_middle.y. The two
		// arrow heads below use that same y.
		canvas.drawLine(landMark.getMouth_left_corner().x*mWidthBitmap/100f, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y)*mHeightBitmap/200f, landMark.getMouth_right_corner().x*mWidthBitmap/100f, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y)*mHeightBitmap/200f, paint);
		// The base is 1 percent toward the mouth centre, so the head at the left corner points
		// outward; the one at the right corner mirrors it.
		drawArrowBlue(new PointF(landMark.getMouth_left_corner().x*mWidthBitmap/100f, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y)*mHeightBitmap/200f),new PointF( (landMark.getMouth_left_corner().x+1)*mWidthBitmap/100f,(landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y-1)*mHeightBitmap/200f), new PointF((landMark.getMouth_left_corner().x+1)*mWidthBitmap/100f, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y+1)*mHeightBitmap/200f),canvas);
		// Right-corner head has its base 1 percent to the left, so it points outward to the right.
		// On this row the ±1 sits inside the sum that is divided by 200, so the base spreads only
		// ±0.5 percent of height, half as much as the other heads.
		drawArrowBlue(new PointF(landMark.getMouth_right_corner().x*mWidthBitmap/100f, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y)*mHeightBitmap/200f),new PointF((landMark.getMouth_right_corner().x-1)*mWidthBitmap/100f,(landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y-1)*mHeightBitmap/200f), new PointF((landMark.getMouth_right_corner().x-1)*mWidthBitmap/100f, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y+1)*mHeightBitmap/200f),canvas);
		
		// Eye-corner and contour columns mark the outer boundaries of the five width segments
		// measured on the blue row.
		drawZicZacLine(new PointF(landMark.getLeft_eye_left_corner().x, landMark.getLeft_eye_top().y/2),new PointF(landMark.getLeft_eye_left_corner().x,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);
		drawZicZacLine(new PointF(landMark.getRight_eye_right_corner().x, landMark.getLeft_eye_top().y/2),new PointF(landMark.getRight_eye_right_corner().x,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);
		drawZicZacLine(new PointF(landMark.getContour_left1().x, landMark.getLeft_eye_top().y/2),new PointF(landMark.getContour_left1().x,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);
		drawZicZacLine(new PointF(landMark.getContour_right1().x, landMark.getLeft_eye_top().y/2),new PointF(landMark.getContour_right1().x,landMark.getContour_chin().y),canvas,paint,mHeightBitmap,mWidthBitmap);
		// Offset above the eye row is one third of left_eye_top.y. With eye tops at 36 and 38,
		// yTrungbinhMat is 37, the offset is 12, and the measurement row sits at 25 percent.
		float khoangcachtru=landMark.getLeft_eye_top().y/3f;

		// Measurement bar from contour_left1 to contour_right1 on that row. The heads drawn after
		// it mark the boundaries of the five segments.
		canvas.drawLine(landMark.getContour_left1().x*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f, landMark.getContour_right1().x*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f, paint);
		// The head at the left contour has its base 1 percent to the right, so it points left,
		// outward from the face.
		drawArrowBlue(new PointF(landMark.getContour_left1().x*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getContour_left1().x+1)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getContour_left1().x+1)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas);
		// At each inner boundary, two heads share one tip. The one with its base on the left
		// points right and the one with its base on the right points left, so both neighbouring
		// segments end in an arrow.
		drawArrowBlue(new PointF(landMark.getLeft_eye_left_corner().x*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getLeft_eye_left_corner().x-1)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getLeft_eye_left_corner().x-1)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas);
		drawArrowBlue(new PointF(landMark.getLeft_eye_left_corner().x*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getLeft_eye_left_corner().x+1)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getLeft_eye_left_corner().x+1)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas);
		
		
		// noseInset is added here as well, so these heads stay on the nose-left column at whatever
		// value it has.
		drawArrowBlue(new PointF((landMark.getNose_left().x+noseInset)*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getNose_left().x-1+noseInset)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getNose_left().x-1+noseInset)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas); 
		drawArrowBlue(new PointF((landMark.getNose_left().x+noseInset)*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getNose_left().x+1+noseInset)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getNose_left().x+1+noseInset)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas); 
		
		// The right nose boundary subtracts noseInset, mirroring the left side, so a positive
		// inset moves both nose boundaries inward.
		drawArrowBlue(new PointF((landMark.getNose_right().x-noseInset)*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getNose_right().x-1-noseInset)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getNose_right().x-1-noseInset)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas); 
		drawArrowBlue(new PointF((landMark.getNose_right().x-noseInset)*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getNose_right().x+1-noseInset)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getNose_right().x+1-noseInset)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas); 
		
		drawArrowBlue(new PointF(landMark.getRight_eye_right_corner().x*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getRight_eye_right_corner().x-1)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getRight_eye_right_corner().x-1)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas);
		drawArrowBlue(new PointF(landMark.getRight_eye_right_corner().x*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getRight_eye_right_corner().x+1)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getRight_eye_right_corner().x+1)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas);
		
		// Closing head at the right contour has its base 1 percent to the left, so it points
		// right, outward from the face.
		drawArrowBlue(new PointF(landMark.getContour_right1().x*mWidthBitmap/100f, ((yTrungbinhMat-khoangcachtru)*mHeightBitmap/100f)),new PointF( (landMark.getContour_right1().x-1)*mWidthBitmap/100f,(yTrungbinhMat-khoangcachtru-1)*mHeightBitmap/100f), new PointF((landMark.getContour_right1().x-1)*mWidthBitmap/100f, (yTrungbinhMat-khoangcachtru+1)*mHeightBitmap/100f),canvas);
		// Nose-width bar at nose_tip.y between the two nose wings. The "1" drawn above it marks
		// this width as the unit for the mouth label.
		canvas.drawLine(landMark.getNose_left().x*mWidthBitmap/100f, landMark.getNose_tip().y*mHeightBitmap/100f, landMark.getNose_right().x*mWidthBitmap/100f, landMark.getNose_tip().y*mHeightBitmap/100f, paint);
		 // Nose-bar heads have their bases 1 percent inward, so they point out toward the two
		 // wings.
		 drawArrowBlue(new PointF(landMark.getNose_left().x*mWidthBitmap/100f, landMark.getNose_tip().y*mHeightBitmap/100f),new PointF( (landMark.getNose_left().x+1)*mWidthBitmap/100f,(landMark.getNose_tip().y-1)*mHeightBitmap/100f), new PointF((landMark.getNose_left().x+1)*mWidthBitmap/100f, (landMark.getNose_tip().y+1)*mHeightBitmap/100f),canvas);
		 drawArrowBlue(new PointF(landMark.getNose_right().x*mWidthBitmap/100f, landMark.getNose_tip().y*mHeightBitmap/100f),new PointF( (landMark.getNose_right().x-1)*mWidthBitmap/100f,(landMark.getNose_tip().y-1)*mHeightBitmap/100f), new PointF((landMark.getNose_right().x-1)*mWidthBitmap/100f, (landMark.getNose_tip().y+1)*mHeightBitmap/100f),canvas);
    
		 //==========Ti le 2 va chieu rong mieng
	    float width1=landMark.getLeft_eye_left_corner().x-landMark.getContour_left1().x;
	    // Five widths split the span from contour_left1.x to contour_right1.x at the left eye
	    // corner, the two nose wings and the right eye corner. Their sum telescopes to
	    // contour_right1.x minus contour_left1.x.
	    float width2= landMark.getNose_left().x-landMark.getLeft_eye_left_corner().x;
	    float width3=landMark.getNose_right().x-landMark.getNose_left().x-0;
	    float width4= landMark.getRight_eye_right_corner().x-landMark.getNose_right().x;
	    float width5= landMark.getContour_right1().x-landMark.getRight_eye_right_corner().x;
	    // Mouth width between the two corners, later divided by width3, the nose width.
	    float widthMouth=landMark.getMouth_right_corner().x-landMark.getMouth_left_corner().x;
	    // Each share × 5 below expresses a segment in fifths of the face: five equal segments each
	    // give 1.00, and a 12-wide nose in a 50-wide face gives 12 / 50 × 5 = 1.20. A zero total
	    // yields NaN or Infinity labels.
	    float width_count=width1+width2+width3+width4+width5;
		// %.2f rounds for display only; getRate receives the unrounded shares computed again
		// inline.
		String text1 = String.format("%.2f", width1/width_count*5);
		String text2 = String.format("%.2f", width2/width_count*5);
		String text3 = String.format("%.2f",width3/width_count*5);
		String text4 = String.format("%.2f",width4/width_count*5);
		String text5 = String.format("%.2f",width5/width_count*5);
		// Mouth width is expressed in units of width3, the nose width; the "1" drawn above the nose
		// tip marks that reference.
		String textMouth = String.format("%.2f", widthMouth/width3);
		//==========================Draw text
		
		paint.setColor(Color.RED);
		// Centred on the mouth midpoint by subtracting half the measured text width, where integer
		// division drops half a pixel on odd widths. The baseline sits 1 percent of height above
		// the blue mouth bar, because subtracting 2 before dividing by 200 removes 1 percent.
		canvas.drawText(textMouth, (landMark.getMouth_right_corner().x+landMark.getMouth_left_corner().x)*mWidthBitmap/200 - getWidthText(textMouth,paint)/2, (landMark.getMouth_upper_lip_top().y+landMark.getNose_contour_lower_middle().y-2)*mHeightBitmap/200, paint);
		
		// Labels sit 2 percent above left_eye_top.y - khoangcachtru, which matches the measurement
		// row only when both eye tops share a y.
		canvas.drawText(text1, (landMark.getLeft_eye_left_corner().x+landMark.getContour_left1().x)*mWidthBitmap/200 - getWidthText(text1,paint)/2, (landMark.getLeft_eye_top().y-khoangcachtru-2)*mHeightBitmap/100, paint);
	    // Each label's x is the midpoint of its segment's two boundaries, converted and centred
	    // the same way as the mouth label.
	    canvas.drawText(text2, (landMark.getNose_left().x+landMark.getLeft_eye_left_corner().x)*mWidthBitmap/200 - getWidthText(text2,paint)/2, (landMark.getLeft_eye_top().y-khoangcachtru-2)*mHeightBitmap/100, paint);
	    canvas.drawText(text3, (landMark.getNose_right().x+landMark.getNose_left().x)*mWidthBitmap/200 - getWidthText(text3,paint)/2, (landMark.getLeft_eye_top().y-khoangcachtru-2)*mHeightBitmap/100, paint);
			  
	    canvas.drawText(text4, (landMark.getRight_eye_right_corner().x+landMark.getNose_right().x)*mWidthBitmap/200 - getWidthText(text4,paint)/2, (landMark.getLeft_eye_top().y-khoangcachtru-2)*mHeightBitmap/100, paint);
	    canvas.drawText(text5, (landMark.getContour_right1().x+landMark.getRight_eye_right_corner().x)*mWidthBitmap/200 - getWidthText(text5,paint)/2, (landMark.getLeft_eye_top().y-khoangcachtru-2)*mHeightBitmap/100, paint);
	    // Labels the nose bar as 1, 2 percent above nose_tip.y. text3 above the measurement row
	    // shows the same width as a share of the face.
	    canvas.drawText("1", (landMark.getNose_right().x+landMark.getNose_left().x)*mWidthBitmap/200 - getWidthText("1",paint)/2, (landMark.getNose_tip().y-2)*mHeightBitmap/100, paint);
   
	   //=======================Ti le 5
	    float height_1=-landMark.getNose_right().y+landMark.getMouth_lower_lip_top().y;
	    // The lower face splits at mouth_lower_lip_top: height_1 runs from nose to lip and
	    // height_2 from lip to chin. height_2 is the unit for the three height ratios; height_1 =
	    // 9 with height_2 = 15 gives 0.60.
	    float height_2=landMark.getContour_chin().y-landMark.getMouth_lower_lip_top().y;
	    // height_3 and height_4 use right-side points: right eye centre to nose_right, and right
	    // eyebrow top to right eye centre.
	    float height_3=-landMark.getRight_eye_center().y+landMark.getNose_right().y;
	    float height_4=-landMark.getRight_eyebrow_upper_middle().y+landMark.getRight_eye_center().y;
	    
	    // Nose-to-lip over lip-to-chin. getRate receives the same quotient, computed again inline,
	    // and compares it with 0.6.
	    float ratioHozital2=height_1/height_2;
	    
	    // Eye openings and the mouth gap feed only the asymmetry penalty in getRate; they are
	    // never drawn.
	    float heightLeftEye=landMark.getLeft_eye_bottom().y-landMark.getLeft_eye_top().y;
	    float heightRightEye=landMark.getRight_eye_bottom().y-landMark.getRight_eye_top().y;
	    // Gap between the upper lip bottom and the lower lip top. It is 0 when the lips touch,
	    // which adds nothing to the penalty.
	    float heightMouth=landMark.getMouth_lower_lip_top().y-landMark.getMouth_upper_lip_bottom().y;

		// Label column sits 2 percent right of contour_right5.x. The "1" is placed midway between
		// the chin and the lower lip, marking height_2 as the unit.
		canvas.drawText("1", (landMark.getContour_right5().x+2)/100f*mWidthBitmap, (landMark.getContour_chin().y+landMark.getMouth_lower_lip_top().y)/200f*mHeightBitmap, paint);
		// Each ratio is placed at the midpoint of two row y values, found by dividing their sum by
		// 200, which averages them and converts to pixels in one step.
		canvas.drawText(String.format("%.2f", ratioHozital2), (landMark.getContour_right5().x+2)/100f*mWidthBitmap, (landMark.getMouth_lower_lip_top().y+yTrungbinhMui)/200f*mHeightBitmap, paint);
		canvas.drawText(String.format("%.2f", height_3/height_2), (landMark.getContour_right5().x+2)/100f*mWidthBitmap, (yTrungbinhMui+yTrungbinhMatCenter)/200f*mHeightBitmap, paint);
	    canvas.drawText(String.format("%.2f", height_4/height_2), (landMark.getContour_right5().x+2)/100f*mWidthBitmap, (yTrungbinhMatCenter+yTrungbinhMat)/200f*mHeightBitmap, paint);
	    
	    // The score is drawn at 40 × radius. getWidthText then measures at this size, so the
	    // centring below matches the larger text.
	    paint.setTextSize(40*radius);
	    
	    // Argument order must match getRate's parameters: three height ratios, five fifths-of-face
	    // widths, mouth over nose, then the raw eye heights and mouth gap in percent units.
	    float rate=getRate(height_1/height_2,height_3/height_2, height_4/height_2, width1/width_count*5, width2/width_count*5,width3/width_count*5,width4/width_count*5,width5/width_count*5,widthMouth/width3,heightLeftEye,heightRightEye,heightMouth);
	    // Centred between the two outer contours, at left_eye_top.y − 2 × offset − 2 percent. With
	    // left_eye_top.y at 36 and an offset of 12, that is 10 percent from the top.
	    canvas.drawText(String.format("%.2f", rate), (landMark.getContour_left1().x+landMark.getContour_right1().x)*mWidthBitmap/200 - getWidthText(String.format("%.2f",rate),paint)/2, (landMark.getLeft_eye_top().y-2*khoangcachtru-2)*mHeightBitmap/100, paint);

		} catch (OutOfMemoryError e) {
		    // Only OutOfMemoryError is caught here. The partly drawn copy is dropped and the
		    // source, which was never drawn on, is returned; other throwables propagate.
		    bitmap = mBitmap;
		    e.printStackTrace();
		}


		// Either the annotated copy or, after an OutOfMemoryError inside the try, mBitmap itself.
		return bitmap;
	}
	  /**
	   * Returns the width of the tight pixel bounds of text at the paint's current text size.
	   * Callers halve it to centre labels on an x position.
	   */
	  private int getWidthText(String text, Paint paint) {
		    Rect bounds = new Rect();
		    paint.getTextBounds(text, 0, text.length(), bounds);
		    return bounds.width();
		  }
	  /**
	   * Fills triangle A-B-C, with A as the tip, using a fresh red paint, so the head's colour
	   * ignores the shared paint. Callers pass pixel coordinates, not percentages. The stroke is a
	   * fixed 2 px rather than radius-scaled, and the even-odd rule has no visible effect on a
	   * single triangle.
	   */
	  private void drawArrow(PointF mPointA, PointF mPointB,PointF mPointC,Canvas canvas){
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        paint.setStrokeWidth(2);
	        paint.setColor(Color.RED);
	        paint.setStyle(Paint.Style.FILL_AND_STROKE);
		    paint.setAntiAlias(true);

		    Path path = new Path();
		    path.setFillType(Path.FillType.EVEN_ODD);


		/* A, B, C --- 3 points of the arrow head, A is the tip */
		    path.moveTo(mPointA.x, mPointA.y);
		    path.lineTo(mPointB.x, mPointB.y);
		    path.lineTo(mPointC.x, mPointC.y);
		    path.lineTo(mPointA.x, mPointA.y);
		    path.close();

		    canvas.drawPath(path, paint);
	  }
	  /**
	   * Same triangle as drawArrow but with a blue paint. A change to one method's geometry does
	   * not reach the other.
	   */
	  private void drawArrowBlue(PointF mPointA, PointF mPointB,PointF mPointC,Canvas canvas){
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        paint.setStrokeWidth(2);
	        paint.setColor(Color.BLUE);
	        paint.setStyle(Paint.Style.FILL_AND_STROKE);
		    paint.setAntiAlias(true);

		    Path path = new Path();
		    path.setFillType(Path.FillType.EVEN_ODD);


		/* A, B, C --- 3 points of the arrow head, A is the tip */
		    path.moveTo(mPointA.x, mPointA.y);
		    path.lineTo(mPointB.x, mPointB.y);
		    path.lineTo(mPointC.x, mPointC.y);
		    path.lineTo(mPointA.x, mPointA.y);
		    path.close();

		    canvas.drawPath(path, paint);
	  }
		/**
		 * Solves line AB for x at y = Cy: x = B.x + (A.x − B.x)/(A.y − B.y) × (Cy − B.y). With A =
		 * (40, 20), B = (50, 40) and Cy = 30 it gives 45. Equal y values divide by zero, but
		 * drawZicZacLine calls it only when A.y < B.y.
		 */
		private float getXFromTwoPoints(PointF A, PointF B, float Cy){
			return B.x-((A.x-B.x)/(B.y-A.y))*(Cy-B.y);
		}
		/**
		 * Solves line AB for y at x = Cx. With A = (20, 40), B = (60, 60) and Cx = 40, it gives
		 * (60 − 40)(60 − 40)/(20 − 60) + 60 = 50. Equal x values divide by zero, but
		 * drawZicZacLineHozital calls it only when A.x < B.x.
		 */
		private float getYFromTwoPoints(PointF A, PointF B, float Cx){
			return ((B.x-Cx)*(B.y-A.y)/(A.x-B.x))+B.y;
		}
		/**
		 * Dashes from A toward B in percent coordinates, stepping along y: each dash covers one
		 * unit of y, then one unit of gap. Nothing is drawn unless A.y < B.y, so callers pass the
		 * upper point first. The last dash can overshoot B.y: with A.y = 20 and B.y = 25 the
		 * dashes are 20–21, 22–23 and 24–25, and B.y = 24.5 also ends with 24–25.
		 */
		private void drawZicZacLine(PointF A, PointF B,Canvas canvas,Paint paint,int height ,int width){
			
			Log.d("Main", "A.y"+A.y);
			Log.d("Main", "B.y"+B.y);
			Log.d("Main", "height"+height);
			
			float a=A.y;
			float b=B.y;
			Log.d("Main", "a="+a);
			Log.d("Main", "b="+b);
			float dashEnd;
			if(a<b){

				while(a<b){
					// Both dash ends take x from the line equation, so slanted segments keep their
					// slope. The step is fixed in y, so shallow lines get longer dashes.
					dashEnd=a+1;
					
					canvas.drawLine(width*(getXFromTwoPoints(A, B, a)/100f), height*a/100f, width*(getXFromTwoPoints(A, B, dashEnd)/100f), height*((dashEnd)/100f), paint);
					a=a+2;
					Log.d("Main", "drawZicZacLine:a="+a);
				
				}
			}

		}
		/**
		 * Horizontal counterpart of drawZicZacLine. It steps along x from A.x while below B.x and
		 * takes y on line AB, with the same one-unit dash and gap and the same possible overshoot
		 * past B.x. The left point must come first.
		 */
		private void drawZicZacLineHozital(PointF A, PointF B,Canvas canvas,Paint paint,int height ,int width){
			Log.d("Main", "A.y"+A.y);
			Log.d("Main", "B.y"+B.y);
			Log.d("Main", "height"+height);
			float a=A.x;
			float b=B.x;
			float dashEnd;
			Log.d("Main", "a="+a);
			Log.d("Main", "b="+b);
			if(a<b){
				while(a<b){
					dashEnd=a+1;
					canvas.drawLine(width*(a/100f), getYFromTwoPoints(A, B, a)*height/100f, width*((dashEnd)/100f), height*(getYFromTwoPoints(A, B, dashEnd)/100f), paint);
					a=a+2;
					Log.d("Main", "drawZicZacLine:a="+a);
				}
			}

		}
		/**
		 * Writes each line as y = a·x + b and solves a1·x + b1 = a2·x + b2. Lines through (0,
		 * 0)–(10, 10) and (0, 10)–(10, 0) have slopes 1 and −1 and intercepts 0 and 10, so they
		 * meet at (5, 5). A vertical line or parallel lines give Infinity or NaN coordinates
		 * instead of an exception.
		 */
		private PointF getIntersectionOfTwoLines(PointF A, PointF B,PointF C,PointF D){
			float a1= (A.y-B.y)/(A.x-B.x);
			float b1=A.y-A.x*a1;
			float a2= (C.y-D.y)/(C.x-D.x);
			float b2=C.y-C.x*a2;
			float xE=(b2-b1)/(a1-a2);
			float yE=a1*xE+b1;
			return new PointF(xE, yE);
		}
		/**
		 * Angle in degrees between lines AB and CD, computed from their slopes as acos(|a1·a2 + 1|
		 * / √((a1² + 1)(a2² + 1))). The absolute value keeps the result between 0 and 90 degrees;
		 * slopes 1 and −1 give acos(0), which is 90.
		 */
		private double getCornerOfTwoLines(PointF A, PointF B, PointF C,PointF D){
			float a2= (A.y-B.y)/(A.x-B.x);
			float a1= (C.y-D.y)/(C.x-D.x);
			Log.d("Main", "getCornerOfTwoLines a1="+a1+"/a2="+a2);
			return Math.acos((Math.abs(a1*a2+1)/Math.sqrt((a1*a1+1)*(a2*a2+1))))*180/Math.PI;
		}
		// Scores each ratio against its ideal value, subtracts a penalty for eye/mouth asymmetry, capped at 9.99
		private float getRate(float height2, float height3, float height4,float witdh1,float witdh2,float witdh3,float witdh4,float witdh5,float widthMouth,float heightLeftEye,float heightRightEye, float heightMouth){
			float rate1,rate2,rate3,rate4,rate5,rate6,rate7,rate8,rate9,rate;
			// Each term starts at 10 and loses deviation × scale / divisor × 10, where the divisor
			// is the constant written after scale. For example, height2 = 0.5 against 0.6 loses
			// 0.1 × 0.9 / 0.6 × 10 = 1.5, leaving 8.5.
			float scale=0.9f;
		 	rate1=10f-Math.abs(0.6f-height2)*scale/0.6f*10f;
		 	rate2=10f-Math.abs(1.4f-height3)*scale/1.4f*10f;
		 	rate3=10f-Math.abs(0.6f-height4)*scale/0.6f*10f;
		 	rate4=10f-Math.abs(1f-witdh1)*scale/1f*10f;
		 	rate5=10f-Math.abs(1f-witdh2)*scale/1f*10f;
		 	rate6=10f-Math.abs(1.2f-witdh3)*scale/1f*10f;
		 	rate7=10f-Math.abs(1f-witdh4)*scale/1f*10f;
		 	rate8=10f-Math.abs(1f-witdh5)*scale/1f*10f;
		 	rate9=10f-Math.abs(1.618f-widthMouth)*scale/1.618f*10f;
		 	Log.d("rate1", ""+rate1);
		 	// Negative terms are raised to 0, so each term lies between 0 and 10 and one far-off
		 	// ratio cannot drag the average below zero on its own.
		 	if(rate1<0){rate1=0f;}
		 	if(rate2<0){rate2=0f;}
		 	if(rate3<0){rate3=0f;}
		 	if(rate4<0){rate4=0f;}
		 	if(rate5<0){rate5=0f;}
		 	if(rate6<0){rate6=0f;}
		 	if(rate7<0){rate7=0f;}
		 	if(rate8<0){rate8=0f;}
		 	if(rate9<0){rate9=0f;}
		 	// Penalty: the eye-height difference over the eye-height sum, times 5, plus the mouth
		 	// gap over the eye-height sum, times 2. Eyes of 2.0 and 2.2 with a mouth gap of 0 give
		 	// 0.2 / 4.2 × 5 ≈ 0.24. Eye heights summing to zero make this Infinity or NaN.
		 	float down= Math.abs(heightLeftEye-heightRightEye)/Math.abs(heightLeftEye+heightRightEye)*5f+Math.abs(heightMouth)/Math.abs(heightLeftEye+heightRightEye)*2;
		 	Log.d("down=", ""+down);
		 	// Average of the nine terms, minus the penalty, plus 0.5. Nine perfect terms with no
		 	// penalty give 10.5, which the cap below cuts to 9.99. There is no lower bound, so a
		 	// large enough penalty returns a negative score.
		 	rate=((rate1+rate2+rate3+rate4+rate5+rate6+rate7+rate8+rate9)/9f)-down+0.5f;
		 	// NaN fails this comparison, so a NaN score passes through unchanged and is printed as
		 	// NaN.
		 	if(rate>9.99f){
		 		rate=9.99f;
		 	}
		 	return rate;
		 	
		}
}
