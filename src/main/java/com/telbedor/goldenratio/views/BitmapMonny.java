/*
 * Renders a wireframe of facial landmarks onto a mutable ARGB_8888 copy of a bitmap and leaves the
 * source bitmap untouched. getMonnyView creates the copy and a Canvas over it, stores the canvas
 * width and height in fields and sets the stroke width, then calls the per-feature draw methods.
 * Every helper reads width and height, so the helpers only work after that setup. Landmark points
 * are in percent of the image size and are scaled to pixels at draw time. Brow end points that
 * LandMark does not give are found by intersecting lines through landmark points, and the chin
 * lines come from a Chin built from the same LandMark.
 */
package com.telbedor.goldenratio.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.telbedor.goldenratio.objects.Chin;
import com.telbedor.goldenratio.objects.LandMark;
import com.telbedor.goldenratio.objects.PointFUtil;

/**
 * Holds one source bitmap and its landmarks; each getMonnyView call yields a fresh annotated copy.
 */
public class BitmapMonny {
	private Bitmap bitmap;
	private LandMark landMark;
	/**
	 * Shared by all draw calls: black, anti-aliased, with stroke style so circles come out as
	 * outlines rather than filled discs.
	 */
	private Paint paint;
	/**
	 * Written only by drawEyesRight; drawEyesLeft keeps its radius in a local instead.
	 */
	private float radius;
	/**
	 * Pixel size of the canvas being drawn on, set in getMonnyView and used to turn percent
	 * coordinates into pixels.
	 */
	float width;
	float height;
	
	/**
	 * Stroke width is left unset here because it depends on the bitmap width, which is known only
	 * when drawing.
	 */
	public BitmapMonny(Bitmap bitmap, LandMark landMark) {
		this.bitmap = bitmap;
		this.landMark = landMark;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	public Bitmap getMonnyView() {
		// Bitmap.createBitmap(src) yields an immutable bitmap and Canvas needs a mutable one, so
		// copy(..., true) makes the writable ARGB_8888 target; the source bitmap is never drawn
		// on.
		Bitmap mutableBitmap = Bitmap.createBitmap(bitmap);
		Bitmap monnyBitmap = mutableBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(monnyBitmap);
		width = canvas.getWidth();
		height = canvas.getHeight();
		// Stroke scales with image width: a 900 px wide bitmap gets 3 px lines, a 300 px one gets
		// 1 px.
		paint.setStrokeWidth(width / 300);
		// All features use the same paint, so their order does not change the result, but every
		// one of them must follow the width, height and stroke setup above.
		drawMouth(canvas);
		drawEyesLeft(canvas);
		drawEyesRight(canvas);
		drawBrowEyeLeft(canvas);
		drawBrowEyeRight(canvas);
		drawNose(canvas);
		drawConTour(canvas);
		drawChin(canvas);
		return monnyBitmap;
	}

	/**
	 * Draws 15 segments. On the lower lip, each corner joins its side's contour1 and contour3,
	 * each contour1 joins lower_lip_top, and the two contour3 points join each other. On the upper
	 * lip, each corner joins its side's contour1 and contour3, upper_lip_top joins both contour1
	 * points, and upper_lip_bottom joins both contour3 points.
	 */
	private void drawMouth(Canvas canvas) {
		drawLineFromTwoPoint(canvas, landMark.getMouth_left_corner(),
				landMark.getMouth_lower_lip_left_contour3());
		drawLineFromTwoPoint(canvas, landMark.getMouth_left_corner(),
				landMark.getMouth_lower_lip_left_contour1());
		drawLineFromTwoPoint(canvas, landMark.getMouth_lower_lip_top(),
				landMark.getMouth_lower_lip_left_contour1());
		drawLineFromTwoPoint(canvas,
				landMark.getMouth_lower_lip_right_contour3(),
				landMark.getMouth_right_corner());
		drawLineFromTwoPoint(canvas,
				landMark.getMouth_lower_lip_right_contour1(),
				landMark.getMouth_right_corner());
		drawLineFromTwoPoint(canvas,
				landMark.getMouth_lower_lip_right_contour1(),
				landMark.getMouth_lower_lip_top());
		drawLineFromTwoPoint(canvas,
				landMark.getMouth_lower_lip_right_contour3(),
				landMark.getMouth_lower_lip_left_contour3());

		drawLineFromTwoPoint(canvas, landMark.getMouth_left_corner(),
				landMark.getMouth_upper_lip_left_contour3());
		drawLineFromTwoPoint(canvas, landMark.getMouth_left_corner(),
				landMark.getMouth_upper_lip_left_contour1());

		drawLineFromTwoPoint(canvas,
				landMark.getMouth_upper_lip_right_contour3(),
				landMark.getMouth_right_corner());
		drawLineFromTwoPoint(canvas,
				landMark.getMouth_upper_lip_right_contour1(),
				landMark.getMouth_right_corner());

		drawLineFromTwoPoint(canvas, landMark.getMouth_upper_lip_top(),
				landMark.getMouth_upper_lip_left_contour1());
		drawLineFromTwoPoint(canvas, landMark.getMouth_upper_lip_top(),
				landMark.getMouth_upper_lip_right_contour1());
		drawLineFromTwoPoint(canvas, landMark.getMouth_upper_lip_bottom(),
				landMark.getMouth_upper_lip_left_contour3());
		drawLineFromTwoPoint(canvas, landMark.getMouth_upper_lip_bottom(),
				landMark.getMouth_upper_lip_right_contour3());

	}

	private void drawNose(Canvas canvas) {
	}

	/**
	 * Draws eight segments, two from each corner and two from each of top and bottom to the
	 * quarter points, giving upper and lower lids, then a circle at the eye centre.
	 */
	private void drawEyesLeft(Canvas canvas) {

		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_bottom(),
				landMark.getLeft_eye_lower_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_left_corner(),
				landMark.getLeft_eye_lower_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_bottom(),
				landMark.getLeft_eye_lower_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_right_corner(),
				landMark.getLeft_eye_lower_right_quarter());

		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_top(),
				landMark.getLeft_eye_upper_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_left_corner(),
				landMark.getLeft_eye_upper_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_top(),
				landMark.getLeft_eye_upper_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eye_right_corner(),
				landMark.getLeft_eye_upper_right_quarter());

		// Radius is half the top-to-bottom eye height in percent and is scaled by width, not
		// height. For example, a top y of 40 and a bottom y of 44 give r = 2, which on a 500 px
		// wide bitmap is a 10 px radius.
		float r = (landMark.getLeft_eye_bottom().y - landMark.getLeft_eye_top().y) / 2;
		canvas.drawCircle(landMark.getLeft_eye_center().x / 100
				* width, landMark.getLeft_eye_center().y / 100
				* height, r / 100 * width, paint);
	}

	private void drawEyesRight(Canvas canvas) {
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_bottom(),
				landMark.getRight_eye_lower_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_left_corner(),
				landMark.getRight_eye_lower_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_bottom(),
				landMark.getRight_eye_lower_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_right_corner(),
				landMark.getRight_eye_lower_right_quarter());

		drawLineFromTwoPoint(canvas, landMark.getRight_eye_top(),
				landMark.getRight_eye_upper_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_left_corner(),
				landMark.getRight_eye_upper_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_top(),
				landMark.getRight_eye_upper_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eye_right_corner(),
				landMark.getRight_eye_upper_right_quarter());
		// Same radius rule as the left eye, but the value is kept in the radius field.
		radius = (landMark.getRight_eye_bottom().y - landMark.getRight_eye_top().y) / 2;
		canvas.drawCircle(landMark.getRight_eye_center().x / 100
				* width, landMark.getRight_eye_center().y / 100
				* height, radius / 100 * width, paint);
	}

	/**
	 * Builds a closed brow outline. The left tips of the upper and lower edges are the
	 * intersections of each corner-to-left-quarter line with the matching middle-to-right-quarter
	 * line. The right ends are the intersections of a line from the brow's right corner with those
	 * upper and lower edges, extended. A last segment joins the two right-end points.
	 */
	private void drawBrowEyeLeft(Canvas canvas) {
		drawLineFromTwoPoint(canvas, landMark.getLeft_eyebrow_left_corner(),
				landMark.getLeft_eyebrow_lower_left_quarter());

		drawLineFromTwoPoint(canvas, landMark.getLeft_eyebrow_left_corner(),
				landMark.getLeft_eyebrow_upper_left_quarter());

		drawLineFromTwoPoint(canvas, landMark.getLeft_eyebrow_lower_middle(),
				landMark.getLeft_eyebrow_lower_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eyebrow_upper_middle(),
				landMark.getLeft_eyebrow_upper_right_quarter());

		PointF Left_eyebrow_left_upper = getIntersectionOfTwoLines(
				landMark.getLeft_eyebrow_left_corner(),
				landMark.getLeft_eyebrow_upper_left_quarter(),
				landMark.getLeft_eyebrow_upper_middle(),
				landMark.getLeft_eyebrow_upper_right_quarter());

		PointF Left_eyebrow_left_lower = getIntersectionOfTwoLines(
				landMark.getLeft_eyebrow_left_corner(),
				landMark.getLeft_eyebrow_lower_left_quarter(),
				landMark.getLeft_eyebrow_lower_middle(),
				landMark.getLeft_eyebrow_lower_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getLeft_eyebrow_lower_middle(),
				Left_eyebrow_left_lower);
		drawLineFromTwoPoint(canvas, landMark.getLeft_eyebrow_upper_middle(),
				Left_eyebrow_left_upper);

		drawLineFromTwoPoint(canvas,
				landMark.getLeft_eyebrow_lower_left_quarter(),
				Left_eyebrow_left_lower);
		drawLineFromTwoPoint(canvas,
				landMark.getLeft_eyebrow_upper_left_quarter(),
				Left_eyebrow_left_upper);

		// The second point of this line is (2 × left eye right-corner x, 0), on the top edge; with
		// that x at 40, the line runs from the brow's right corner toward (80, 0).
		PointF Left_eyebrow_right_upper = getIntersectionOfTwoLines(
				landMark.getLeft_eyebrow_right_corner(), new PointF(
						landMark.getLeft_eye_right_corner().x * 2, 0),
				landMark.getLeft_eyebrow_upper_middle(),
				landMark.getLeft_eyebrow_upper_right_quarter());

		PointF Left_eyebrow_right_lower = getIntersectionOfTwoLines(
				landMark.getLeft_eyebrow_right_corner(), new PointF(
						landMark.getLeft_eye_right_corner().x * 2, 0),
				landMark.getLeft_eyebrow_lower_middle(),
				landMark.getLeft_eyebrow_lower_right_quarter());

		drawLineFromTwoPoint(canvas,
				landMark.getLeft_eyebrow_upper_right_quarter(),
				Left_eyebrow_right_upper);
		drawLineFromTwoPoint(canvas,
				landMark.getLeft_eyebrow_lower_right_quarter(),
				Left_eyebrow_right_lower);
		drawLineFromTwoPoint(canvas, Left_eyebrow_right_upper,
				Left_eyebrow_right_lower);
	}

	/**
	 * Mirror of drawBrowEyeLeft for the right brow: the tips are computed on the right side first,
	 * and the left end uses a helper point with half, not double, the eye corner's x. The locals
	 * whose names begin with Left_ hold right-brow points.
	 */
	private void drawBrowEyeRight(Canvas canvas) {
		drawLineFromTwoPoint(canvas, landMark.getRight_eyebrow_right_corner(),
				landMark.getRight_eyebrow_lower_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eyebrow_right_corner(),
				landMark.getRight_eyebrow_upper_right_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eyebrow_lower_middle(),
				landMark.getRight_eyebrow_lower_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eyebrow_upper_middle(),
				landMark.getRight_eyebrow_upper_left_quarter());

		PointF Left_eyebrow_left_upper = getIntersectionOfTwoLines(
				landMark.getRight_eyebrow_right_corner(),
				landMark.getRight_eyebrow_upper_right_quarter(),
				landMark.getRight_eyebrow_upper_middle(),
				landMark.getRight_eyebrow_upper_left_quarter());

		PointF Left_eyebrow_left_lower = getIntersectionOfTwoLines(
				landMark.getRight_eyebrow_right_corner(),
				landMark.getRight_eyebrow_lower_right_quarter(),
				landMark.getRight_eyebrow_lower_middle(),
				landMark.getRight_eyebrow_lower_left_quarter());
		drawLineFromTwoPoint(canvas, landMark.getRight_eyebrow_lower_middle(),
				Left_eyebrow_left_lower);
		drawLineFromTwoPoint(canvas, landMark.getRight_eyebrow_upper_middle(),
				Left_eyebrow_left_upper);

		drawLineFromTwoPoint(canvas,
				landMark.getRight_eyebrow_lower_right_quarter(),
				Left_eyebrow_left_lower);
		drawLineFromTwoPoint(canvas,
				landMark.getRight_eyebrow_upper_right_quarter(),
				Left_eyebrow_left_upper);

		// The helper point is (0.5 × right eye left-corner x, 0); with that x at 60, the line from
		// the brow's left corner aims at (30, 0).
		PointF Left_eyebrow_right_upper = getIntersectionOfTwoLines(
				landMark.getRight_eyebrow_left_corner(), new PointF(
						landMark.getRight_eye_left_corner().x * 0.5f, 0),
				landMark.getRight_eyebrow_upper_middle(),
				landMark.getRight_eyebrow_upper_left_quarter());

		PointF Left_eyebrow_right_lower = getIntersectionOfTwoLines(
				landMark.getRight_eyebrow_left_corner(), new PointF(
						landMark.getRight_eye_left_corner().x * 0.5f, 0),
				landMark.getRight_eyebrow_lower_middle(),
				landMark.getRight_eyebrow_lower_left_quarter());

		drawLineFromTwoPoint(canvas,
				landMark.getRight_eyebrow_upper_left_quarter(),
				Left_eyebrow_right_upper);
		drawLineFromTwoPoint(canvas,
				landMark.getRight_eyebrow_lower_left_quarter(),
				Left_eyebrow_right_lower);
		drawLineFromTwoPoint(canvas, Left_eyebrow_right_upper,
				Left_eyebrow_right_lower);
	}

	/**
	 * Draws each side's contour as a chain from point 9 down to point 1, then joins left9 to
	 * right9, giving 17 segments.
	 */
	private void drawConTour(Canvas canvas) {
		drawLineFromTwoPoint(canvas, landMark.getContour_right9(),
				landMark.getContour_right8());
		drawLineFromTwoPoint(canvas, landMark.getContour_right8(),
				landMark.getContour_right7());
		drawLineFromTwoPoint(canvas, landMark.getContour_right7(),
				landMark.getContour_right6());
		drawLineFromTwoPoint(canvas, landMark.getContour_right6(),
				landMark.getContour_right5());
		drawLineFromTwoPoint(canvas, landMark.getContour_right5(),
				landMark.getContour_right4());
		drawLineFromTwoPoint(canvas, landMark.getContour_right4(),
				landMark.getContour_right3());
		drawLineFromTwoPoint(canvas, landMark.getContour_right3(),
				landMark.getContour_right2());
		drawLineFromTwoPoint(canvas, landMark.getContour_right2(),
				landMark.getContour_right1());

		drawLineFromTwoPoint(canvas, landMark.getContour_left9(),
				landMark.getContour_left8());
		drawLineFromTwoPoint(canvas, landMark.getContour_left8(),
				landMark.getContour_left7());
		drawLineFromTwoPoint(canvas, landMark.getContour_left7(),
				landMark.getContour_left6());
		drawLineFromTwoPoint(canvas, landMark.getContour_left6(),
				landMark.getContour_left5());
		drawLineFromTwoPoint(canvas, landMark.getContour_left5(),
				landMark.getContour_left4());
		drawLineFromTwoPoint(canvas, landMark.getContour_left4(),
				landMark.getContour_left3());
		drawLineFromTwoPoint(canvas, landMark.getContour_left3(),
				landMark.getContour_left2());
		drawLineFromTwoPoint(canvas, landMark.getContour_left2(),
				landMark.getContour_left1());

		drawLineFromTwoPoint(canvas, landMark.getContour_left9(),
				landMark.getContour_right9());
	}

	/**
	 * Chin points come from a Chin built on the same LandMark. Its lines go through
	 * PointFUtil.drawLineFromTwoPointF, which receives this paint and the canvas width and height,
	 * so they share stroke and size inputs with the other features.
	 */
	private void drawChin(Canvas canvas) {
		Chin chin = new Chin(landMark);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL2(),
				chin.getCR2(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL2(),
				chin.getmML3(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getmMR3(),
				chin.getCR2(), paint, width, height);

		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL2(),
				chin.getCL4(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL4(),
				chin.getL10(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR2(),
				chin.getCR4(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR4(),
				chin.getR10(), paint, width, height);

		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL1(),
				chin.getCL3(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL3(),
				chin.getL11(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR1(),
				chin.getCR3(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR3(),
				chin.getR11(), paint, width, height);

		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL6(),
				chin.getL12(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL6(),
				chin.getCL5(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCL5(),
				chin.getB(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR6(),
				chin.getR12(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR6(),
				chin.getCR5(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getCR5(),
				chin.getB(), paint, width, height);

		PointFUtil.drawLineFromTwoPointF(canvas, chin.getC(),
				chin.getL13(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getC(),
				chin.getL14(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getC(),
				chin.getR13(), paint, width, height);
		PointFUtil.drawLineFromTwoPointF(canvas, chin.getC(),
				chin.getR14(), paint, width, height);
	}

	// Landmark coordinates are percentages of the bitmap size
	private void drawLineFromTwoPoint(Canvas canvas, PointF pointFA,
			PointF pointFB) {
		// Each coordinate is scaled on its own axis: x = 25 on an 800 px wide bitmap lands at 200
		// px, and y = 50 on a 600 px tall one lands at 300 px.
		canvas.drawLine(pointFA.x / 100 * width,
				pointFA.y / 100 * height,
				pointFB.x / 100 * width,
				pointFB.y / 100 * height, paint);
	}

	// Intersection of line AB with line CD (slope-intercept form)
	private PointF getIntersectionOfTwoLines(PointF a, PointF b, PointF c,
			PointF d) {
		// Uses slopes a1, a2 and intercepts b1, b2 and solves a1·x + b1 = a2·x + b2. Example:
		// A(0,0) and B(2,2) give a1 = 1, b1 = 0; C(0,4) and D(4,0) give a2 = -1, b2 = 4; then x =
		// 4 / 2 = 2 and y = 2. A vertical input line (equal x) or two parallel lines cause a float
		// division by zero, so the result holds Infinity or NaN rather than throwing.
		float a1 = (a.y - b.y) / (a.x - b.x);
		float b1 = a.y - (a1 * a.x);

		float a2 = (c.y - d.y) / (c.x - d.x);
		float b2 = c.y - (a2 * c.x);
		float x = (b2 - b1) / (a1 - a2);
		float y = a1 * x + b1;
		return new PointF(x, y);
	}

}
