/*
 * Derives a fixed set of chin and jaw outline points from face landmarks, using the distance
 * between the lower-lip midpoint and the jaw midpoint as the unit for every offset. The
 * constructor reads six landmarks and then calls init, which computes all points in one pass.
 * Later points are built from earlier ones, so the order of steps in init matters. Getters return
 * the stored PointF instances themselves, so changing a returned point changes this Chin's point
 * too.
 */
package com.telbedor.goldenratio.objects;

import android.graphics.PointF;

public class Chin {
    /**
     * Kept after construction only so init can read the mouth corners for CL2 and CR2.
     */
    private LandMark landMark;
    private PointF lowerLipCenter;// A
    private PointF lowerChinPoint;// B
    private PointF upperChinPoint;// C
    private PointF jawCenter;//D
    /**
     * Euclidean distance from A to D, used as the unit for every offset in init (thirds, fifths,
     * sixths, eighths, tenths).
     */
    private float height;
    /**
     * Points 10 and 11 split contour 8–9 into thirds; 12 to 14 lie between contour 9 and D; the
     * right side mirrors the left.
     */
    private PointF leftJawPoint10;
    private PointF leftJawPoint11;
    private PointF leftJawPoint12;
    private PointF leftJawPoint13;
    private PointF leftJawPoint14;

    private PointF rightJawPoint10;
    private PointF rightJawPoint11;
    private PointF rightJawPoint12;
    private PointF rightJawPoint13;
    private PointF rightJawPoint14;

    /**
     * Six curve points per side, each built from a base point plus a height-scaled shift (left −x,
     * right +x, both −y).
     */
    private PointF chinLeftCurve1;
    private PointF chinLeftCurve2;
    private PointF chinLeftCurve3;
    private PointF chinLeftCurve4;
    private PointF chinLeftCurve5;
    private PointF chinLeftCurve6;

    private PointF chinRightCurve1;
    private PointF chinRightCurve2;
    private PointF chinRightCurve3;
    private PointF chinRightCurve4;
    private PointF chinRightCurve5;
    private PointF chinRightCurve6;
    private PointF mouthLowerLipLeft3;
    private PointF mouthLowerLipRight3;
    private PointF leftContour8;
    private PointF leftContour9;
    private PointF rightContour8;
    private PointF rightContour9;

    /**
     * The landmark and every contour and mouth point read here and in init must be non-null, or
     * init throws a NullPointerException.
     */
    public Chin(LandMark landMark) {
        this.landMark = landMark;
        mouthLowerLipLeft3 = landMark.getMouth_lower_lip_left_contour3();
        mouthLowerLipRight3 = landMark.getMouth_lower_lip_right_contour3();
        leftContour8 = landMark.getContour_left8();
        leftContour9 = landMark.getContour_left9();
        rightContour8 = landMark.getContour_right8();
        rightContour9 = landMark.getContour_right9();
        init();
    }

    /**
     * Returns the raw landmark point, not a derived one.
     */
    public PointF getmML3() {
        return mouthLowerLipLeft3;
    }

    public PointF getmMR3() {
        return mouthLowerLipRight3;
    }

    private void init() {
        // L10 lies one third of the way from contour 8 to contour 9, L11 two thirds: with
        // contour8.x = 10 and contour9.x = 16, L10.x = 12 and L11.x = 14.
        leftJawPoint10 = new PointF((2 * leftContour8.x + leftContour9.x) / 3, (2 * leftContour8.y + leftContour9.y) / 3);
        leftJawPoint11 = new PointF((leftContour8.x + 2 * leftContour9.x) / 3, (leftContour8.y + 2 * leftContour9.y) / 3);
        rightJawPoint10 = new PointF((2 * rightContour8.x + rightContour9.x) / 3, (2 * rightContour8.y + rightContour9.y) / 3);
        rightJawPoint11 = new PointF((rightContour8.x + 2 * rightContour9.x) / 3, (rightContour8.y + 2 * rightContour9.y) / 3);
        // D and A are both midpoints; D must exist before height, and height before B and C.
        jawCenter = PointFUtil.getPointFCenter(leftContour9, rightContour9);
        lowerLipCenter = PointFUtil.getPointFCenter(mouthLowerLipLeft3, mouthLowerLipRight3);
        height = PointFUtil.getDistanceOfTwoPoints(jawCenter, lowerLipCenter); // A-D
        // Android y grows downward, so B lies below A and C above D: with height = 9, B is 3 below
        // A and C is 1.125 above D.
        lowerChinPoint = new PointF(lowerLipCenter.x, lowerLipCenter.y + height / 3);// B
        upperChinPoint = new PointF(jawCenter.x, jawCenter.y - height / 8);// C
        // CL2 takes the mouth corner's x but the lower-lip point's y, pushed down by a fifth of
        // height.
        chinLeftCurve2 = new PointF(landMark.getMouth_left_corner().x, mouthLowerLipLeft3.y + height / 5);// CL2
        chinRightCurve2 = new PointF(landMark.getMouth_right_corner().x, mouthLowerLipRight3.y + height / 5);// CR2
        PointF CL2_L10 = PointFUtil.getPointFCenter(chinLeftCurve2, leftJawPoint10);
        // Shifts the CL2–L10 midpoint outward by height/6 and up by height/10; the right side adds
        // height/6 to x to mirror it.
        chinLeftCurve4 = new PointF(CL2_L10.x - height / 6, CL2_L10.y - height / 10);// CL4

        PointF CR2_R10 = PointFUtil.getPointFCenter(chinRightCurve2, rightJawPoint10);
        chinRightCurve4 = new PointF(CR2_R10.x + height / 6, CR2_R10.y - height / 10);// CR4
        // CL1 lies a quarter of the way from CL2 toward CR2, CR1 a quarter of the way from CR2
        // toward CL2.
        chinLeftCurve1 = new PointF((3 * chinLeftCurve2.x + chinRightCurve2.x) / 4, (3 * chinLeftCurve2.y + chinRightCurve2.y) / 4);// CL1
        chinRightCurve1 = new PointF((chinLeftCurve2.x + 3 * chinRightCurve2.x) / 4, (chinLeftCurve2.y + 3 * chinRightCurve2.y) / 4);// CR1

        // One third of the way from L11 toward CL1 (R11 toward CR1 on the right), before the same
        // outward and upward shift.
        PointF CL1_L11 = new PointF((2 * leftJawPoint11.x + chinLeftCurve1.x) / 3, (2 * leftJawPoint11.y + chinLeftCurve1.y) / 3);
        PointF CR1_R11 = new PointF((2 * rightJawPoint11.x + chinRightCurve1.x) / 3, (2 * rightJawPoint11.y + chinRightCurve1.y) / 3);
        chinLeftCurve3 = new PointF(CL1_L11.x - height / 6, CL1_L11.y - height / 10);// CL3
        chinRightCurve3 = new PointF(CR1_R11.x + height / 6, CR1_R11.y - height / 10);// CR3

        // L12 lies one third of the way from contour 9 to D; it must exist before the B-to-L12
        // points below.
        leftJawPoint12 = new PointF((2 * leftContour9.x + jawCenter.x) / 3, (2 * leftContour9.y + jawCenter.y) / 3);
        // L12_B_1 lies one third of the way from B toward L12, L12_B_2 two thirds; CL5 and CL6
        // shift them like CL3 and CL4.
        PointF L12_B_1 = new PointF((2 * lowerChinPoint.x + leftJawPoint12.x) / 3, (2 * lowerChinPoint.y + leftJawPoint12.y) / 3);
        PointF L12_B_2 = new PointF((lowerChinPoint.x + 2 * leftJawPoint12.x) / 3, (lowerChinPoint.y + 2 * leftJawPoint12.y) / 3);
        chinLeftCurve5 = new PointF(L12_B_1.x - height / 6, L12_B_1.y - height / 10);// CL5
        chinLeftCurve6 = new PointF(L12_B_2.x - height / 6, L12_B_2.y - height / 10);// CL6

        rightJawPoint12 = new PointF((2 * rightContour9.x + jawCenter.x) / 3, (2 * rightContour9.y + jawCenter.y) / 3);
        PointF R12_B_1 = new PointF((2 * lowerChinPoint.x + rightJawPoint12.x) / 3, (2 * lowerChinPoint.y + rightJawPoint12.y) / 3);
        PointF R12_B_2 = new PointF((lowerChinPoint.x + 2 * rightJawPoint12.x) / 3, (lowerChinPoint.y + 2 * rightJawPoint12.y) / 3);
        chinRightCurve5 = new PointF(R12_B_1.x + height / 6, R12_B_1.y - height / 10);// CR5
        chinRightCurve6 = new PointF(R12_B_2.x + height / 6, R12_B_2.y - height / 10);// CR6
        //Day Cung
        leftJawPoint13 = new PointF((2 * jawCenter.x + leftJawPoint12.x) / 3, (2 * jawCenter.y + leftJawPoint12.y) / 3);
        leftJawPoint14 = new PointF((2 * jawCenter.x + 2 * leftJawPoint12.x) / 4, (2 * jawCenter.y + 2 * leftJawPoint12.y) / 4);
        rightJawPoint13 = new PointF((2 * jawCenter.x + rightJawPoint12.x) / 3, (2 * jawCenter.y + rightJawPoint12.y) / 3);
        rightJawPoint14 = new PointF((2 * jawCenter.x + 2 * rightJawPoint12.x) / 4, (2 * jawCenter.y + 2 * rightJawPoint12.y) / 4);
    }

    public PointF getA() {
        return lowerLipCenter;
    }

    public PointF getB() {
        return lowerChinPoint;
    }

    public PointF getC() {
        return upperChinPoint;
    }

    public PointF getD() {
        return jawCenter;
    }

    public PointF getL10() {
        return leftJawPoint10;
    }

    public PointF getL11() {
        return leftJawPoint11;
    }

    public PointF getL12() {
        return leftJawPoint12;
    }

    public PointF getR11() {
        return rightJawPoint11;
    }

    public PointF getR12() {
        return rightJawPoint12;
    }

    public PointF getR10() {
        return rightJawPoint10;
    }

    public PointF getCL2() {
        return chinLeftCurve2;
    }

    public PointF getCR2() {
        return chinRightCurve2;
    }

    public PointF getCL4() {
        return chinLeftCurve4;
    }

    public PointF getCL3() {
        return chinLeftCurve3;
    }

    public PointF getCL1() {
        return chinLeftCurve1;
    }

    public PointF getCL5() {
        return chinLeftCurve5;
    }

    public PointF getCL6() {
        return chinLeftCurve6;
    }

    public PointF getCR1() {
        return chinRightCurve1;
    }

    public PointF getCR3() {
        return chinRightCurve3;
    }

    public PointF getCR4() {
        return chinRightCurve4;
    }

    public PointF getCR6() {
        return chinRightCurve6;
    }

    public PointF getCR5() {
        return chinRightCurve5;
    }

    public PointF getL13() {
        return leftJawPoint13;
    }

    public PointF getL14() {
        return leftJawPoint14;
    }

    public PointF getR14() {
        return rightJawPoint14;
    }

    public PointF getR13() {
        return rightJawPoint13;
    }
}
