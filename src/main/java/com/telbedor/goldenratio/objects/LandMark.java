/*
 * Stores one face's landmark points as PointF fields, each named after the point it holds, and
 * carries them across Android process or component boundaries through Parcel. The Parcel
 * constructor and writeToParcel mirror each other: both handle the same 83 points in the same
 * fixed order. CREATOR ties the constructor into the Parcelable protocol. Besides plain getters,
 * getL1C and getR1C each derive one extra point from the first two contour points on their side. A
 * point that was never set stays null: it survives a parcel round trip as null, but the two
 * derived-point methods cannot handle it.
 */
package com.telbedor.goldenratio.objects;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds one face's named landmark points as PointF values and can be passed between Android
 * components as a Parcelable. Gson fills the fields from the Face++ landmark JSON by their names,
 * and the Parcel constructor reads them back; a point that is missing stays null.
 */
public class LandMark implements Parcelable {

    /**
     * Android needs this public static CREATOR field to rebuild LandMark objects from a Parcel;
     * without it, unparcelling a LandMark (for example from an Intent extra or a Bundle) fails at
     * runtime.
     */
    public static final Creator<LandMark> CREATOR = new Creator<LandMark>() {
        @Override
        public LandMark createFromParcel(Parcel in) {
            // Delegates all reading to the Parcel constructor, so that constructor's read order is
            // the only thing that has to match writeToParcel.
            return new LandMark(in);
        }

        @Override
        public LandMark[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the framework
            // fills them afterwards.
            return new LandMark[size];
        }
    };
    /**
     * The field order below mostly follows the order used in the parcel stream, but the stream is
     * defined by the constructor and writeToParcel, not by this listing; left_eye_center is the
     * one field declared out of that order.
     */
    private PointF contour_chin;
    /**
     * Anchor point for getL1C: the derived point is measured from here.
     */
    private PointF contour_left1;
    /**
     * Second point for getL1C: it sets the direction, from contour_left2 toward contour_left1,
     * along which getL1C extends.
     */
    private PointF contour_left2;
    private PointF contour_left3;
    private PointF contour_left4;
    private PointF contour_left5;
    private PointF contour_left6;
    private PointF contour_left7;
    private PointF contour_left8;
    private PointF contour_left9;
    /**
     * Anchor point for getR1C, used the same way contour_left1 is used by getL1C.
     */
    private PointF contour_right1;
    /**
     * Direction point for getR1C, paired with contour_right1 exactly as contour_left2 is paired
     * with contour_left1.
     */
    private PointF contour_right2;
    private PointF contour_right3;
    private PointF contour_right4;
    private PointF contour_right5;
    private PointF contour_right6;
    private PointF contour_right7;
    private PointF contour_right8;
    private PointF contour_right9;
    /**
     * The left eye points are parceled in this order, except that left_eye_center is inserted
     * after left_eye_top in both the read and the write sequence.
     */
    private PointF left_eye_bottom;
    private PointF left_eye_left_corner;
    private PointF left_eye_lower_left_quarter;
    private PointF left_eye_lower_right_quarter;
    private PointF left_eye_pupil;
    private PointF left_eye_right_corner;
    private PointF left_eye_top;
    private PointF left_eye_upper_left_quarter;
    private PointF left_eye_upper_right_quarter;
    private PointF left_eyebrow_left_corner;
    private PointF left_eyebrow_lower_left_quarter;
    private PointF left_eyebrow_lower_middle;
    private PointF left_eyebrow_lower_right_quarter;
    private PointF left_eyebrow_right_corner;
    private PointF left_eyebrow_upper_left_quarter;
    private PointF left_eyebrow_upper_middle;
    private PointF left_eyebrow_upper_right_quarter;
    /**
     * The mouth points occupy one contiguous run of the parcel stream, starting with
     * mouth_left_corner and ending with mouth_upper_lip_top, in this same order on both sides.
     */
    private PointF mouth_left_corner;
    private PointF mouth_lower_lip_bottom;
    private PointF mouth_lower_lip_left_contour1;
    private PointF mouth_lower_lip_left_contour2;
    private PointF mouth_lower_lip_left_contour3;
    private PointF mouth_lower_lip_right_contour1;
    private PointF mouth_lower_lip_right_contour2;
    private PointF mouth_lower_lip_right_contour3;
    private PointF mouth_lower_lip_top;
    private PointF mouth_right_corner;
    private PointF mouth_upper_lip_bottom;
    private PointF mouth_upper_lip_left_contour1;
    private PointF mouth_upper_lip_left_contour2;
    private PointF mouth_upper_lip_left_contour3;
    private PointF mouth_upper_lip_right_contour1;
    private PointF mouth_upper_lip_right_contour2;
    private PointF mouth_upper_lip_right_contour3;
    private PointF mouth_upper_lip_top;
    /**
     * The nose points come next in the stream, in this order, ending with nose_tip just before the
     * right eye group.
     */
    private PointF nose_contour_left1;
    private PointF nose_contour_left2;
    private PointF nose_contour_left3;
    private PointF nose_contour_lower_middle;
    private PointF nose_contour_right1;
    private PointF nose_contour_right2;
    private PointF nose_contour_right3;
    private PointF nose_left;
    private PointF nose_right;
    private PointF nose_tip;
    private PointF right_eye_bottom;
    /**
     * right_eye_center sits between right_eye_bottom and right_eye_left_corner in the field list,
     * the constructor and writeToParcel alike, so its stream position matches its declaration
     * position.
     */
    private PointF right_eye_center;
    private PointF right_eye_left_corner;
    private PointF right_eye_lower_left_quarter;
    private PointF right_eye_lower_right_quarter;
    private PointF right_eye_pupil;
    private PointF right_eye_right_corner;
    private PointF right_eye_top;
    private PointF right_eye_upper_left_quarter;
    private PointF right_eye_upper_right_quarter;
    private PointF right_eyebrow_left_corner;
    private PointF right_eyebrow_lower_left_quarter;
    private PointF right_eyebrow_lower_middle;
    private PointF right_eyebrow_lower_right_quarter;
    private PointF right_eyebrow_right_corner;
    private PointF right_eyebrow_upper_left_quarter;
    private PointF right_eyebrow_upper_middle;
    private PointF right_eyebrow_upper_right_quarter;
    private List<PointF> pointFList;

    /**
     * Although declared after the other points, this field is read and written between
     * left_eye_top and left_eye_upper_left_quarter; moving either call without the other would
     * shift every later point by one slot.
     */
    private PointF left_eye_center;

    /**
     * Reads the points positionally, with no keys, so the sequence must match writeToParcel call
     * for call. Reading one extra or one fewer, or swapping two lines, leaves the Parcel cursor
     * misaligned and assigns later values to the wrong fields.
     */
    public LandMark(Parcel in) {
        // The PointF class loader is passed so the Parcel can resolve the class name stored ahead
        // of each point. A slot written from a null field reads back as null.
        contour_chin = in.readParcelable(PointF.class.getClassLoader());
        contour_left1 = in.readParcelable(PointF.class.getClassLoader());
        contour_left2 = in.readParcelable(PointF.class.getClassLoader());
        contour_left3 = in.readParcelable(PointF.class.getClassLoader());
        contour_left4 = in.readParcelable(PointF.class.getClassLoader());
        contour_left5 = in.readParcelable(PointF.class.getClassLoader());
        contour_left6 = in.readParcelable(PointF.class.getClassLoader());
        contour_left7 = in.readParcelable(PointF.class.getClassLoader());
        contour_left8 = in.readParcelable(PointF.class.getClassLoader());
        contour_left9 = in.readParcelable(PointF.class.getClassLoader());
        contour_right1 = in.readParcelable(PointF.class.getClassLoader());
        contour_right2 = in.readParcelable(PointF.class.getClassLoader());
        contour_right3 = in.readParcelable(PointF.class.getClassLoader());
        contour_right4 = in.readParcelable(PointF.class.getClassLoader());
        contour_right5 = in.readParcelable(PointF.class.getClassLoader());
        contour_right6 = in.readParcelable(PointF.class.getClassLoader());
        contour_right7 = in.readParcelable(PointF.class.getClassLoader());
        contour_right8 = in.readParcelable(PointF.class.getClassLoader());
        contour_right9 = in.readParcelable(PointF.class.getClassLoader());
        left_eye_bottom = in.readParcelable(PointF.class.getClassLoader());
        left_eye_left_corner = in.readParcelable(PointF.class.getClassLoader());
        left_eye_lower_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eye_lower_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eye_pupil = in.readParcelable(PointF.class.getClassLoader());
        left_eye_right_corner = in.readParcelable(PointF.class.getClassLoader());
        left_eye_top = in.readParcelable(PointF.class.getClassLoader());
        left_eye_center = in.readParcelable(PointF.class.getClassLoader());
        left_eye_upper_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eye_upper_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_left_corner = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_lower_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_lower_middle = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_lower_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_right_corner = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_upper_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_upper_middle = in.readParcelable(PointF.class.getClassLoader());
        left_eyebrow_upper_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        mouth_left_corner = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_bottom = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_left_contour1 = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_left_contour2 = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_left_contour3 = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_right_contour1 = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_right_contour2 = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_right_contour3 = in.readParcelable(PointF.class.getClassLoader());
        mouth_lower_lip_top = in.readParcelable(PointF.class.getClassLoader());
        mouth_right_corner = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_bottom = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_left_contour1 = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_left_contour2 = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_left_contour3 = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_right_contour1 = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_right_contour2 = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_right_contour3 = in.readParcelable(PointF.class.getClassLoader());
        mouth_upper_lip_top = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_left1 = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_left2 = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_left3 = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_lower_middle = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_right1 = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_right2 = in.readParcelable(PointF.class.getClassLoader());
        nose_contour_right3 = in.readParcelable(PointF.class.getClassLoader());
        nose_left = in.readParcelable(PointF.class.getClassLoader());
        nose_right = in.readParcelable(PointF.class.getClassLoader());
        nose_tip = in.readParcelable(PointF.class.getClassLoader());
        right_eye_bottom = in.readParcelable(PointF.class.getClassLoader());
        right_eye_center = in.readParcelable(PointF.class.getClassLoader());
        right_eye_left_corner = in.readParcelable(PointF.class.getClassLoader());
        right_eye_lower_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eye_lower_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eye_pupil = in.readParcelable(PointF.class.getClassLoader());
        right_eye_right_corner = in.readParcelable(PointF.class.getClassLoader());
        right_eye_top = in.readParcelable(PointF.class.getClassLoader());
        right_eye_upper_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eye_upper_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_left_corner = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_lower_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_lower_middle = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_lower_right_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_right_corner = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_upper_left_quarter = in.readParcelable(PointF.class.getClassLoader());
        right_eyebrow_upper_middle = in.readParcelable(PointF.class.getClassLoader());
        // Last of 83 reads; writeToParcel ends with the same field, so a full round trip restores
        // every point, including nulls.
        right_eyebrow_upper_right_quarter = in.readParcelable(PointF.class.getClassLoader());
    }

    /**
     * Each getter returns the stored PointF reference itself rather than a copy, so changing x or
     * y on the returned object changes this LandMark's point too. Each returns null for a point
     * that was never set.
     */
    public PointF getContour_chin() {
        return contour_chin;
    }

    /**
     * getL1C reads this same point; changing the returned object's coordinates changes what getL1C
     * computes next.
     */
    public PointF getContour_left1() {
        return contour_left1;
    }

    /**
     * Also read by getL1C, which throws if this point is null.
     */
    public PointF getContour_left2() {
        return contour_left2;
    }

    public PointF getContour_left3() {
        return contour_left3;
    }

    public PointF getContour_left4() {
        return contour_left4;
    }

    public PointF getContour_left5() {
        return contour_left5;
    }

    public PointF getContour_left6() {
        return contour_left6;
    }

    public PointF getContour_left7() {
        return contour_left7;
    }

    public PointF getContour_left8() {
        return contour_left8;
    }

    public PointF getContour_left9() {
        return contour_left9;
    }

    /**
     * getR1C reads this same point, so the aliasing noted for the getters applies to it as well.
     */
    public PointF getContour_right1() {
        return contour_right1;
    }

    /**
     * Also read by getR1C, which throws if this point is null.
     */
    public PointF getContour_right2() {
        return contour_right2;
    }

    public PointF getContour_right3() {
        return contour_right3;
    }

    public PointF getContour_right4() {
        return contour_right4;
    }

    public PointF getContour_right5() {
        return contour_right5;
    }

    public PointF getContour_right6() {
        return contour_right6;
    }

    public PointF getContour_right7() {
        return contour_right7;
    }

    public PointF getContour_right8() {
        return contour_right8;
    }

    public PointF getContour_right9() {
        return contour_right9;
    }

    public PointF getLeft_eye_bottom() {
        return left_eye_bottom;
    }

    public PointF getLeft_eye_left_corner() {
        return left_eye_left_corner;
    }

    public PointF getLeft_eye_lower_left_quarter() {
        return left_eye_lower_left_quarter;
    }

    public PointF getLeft_eye_lower_right_quarter() {
        return left_eye_lower_right_quarter;
    }

    public PointF getLeft_eye_pupil() {
        return left_eye_pupil;
    }

    public PointF getLeft_eye_right_corner() {
        return left_eye_right_corner;
    }

    public PointF getLeft_eye_top() {
        return left_eye_top;
    }

    public PointF getLeft_eye_upper_left_quarter() {
        return left_eye_upper_left_quarter;
    }

    public PointF getLeft_eye_upper_right_quarter() {
        return left_eye_upper_right_quarter;
    }

    public PointF getLeft_eyebrow_left_corner() {
        return left_eyebrow_left_corner;
    }

    public PointF getLeft_eyebrow_lower_left_quarter() {
        return left_eyebrow_lower_left_quarter;
    }

    public PointF getLeft_eyebrow_lower_middle() {
        return left_eyebrow_lower_middle;
    }

    public PointF getLeft_eyebrow_lower_right_quarter() {
        return left_eyebrow_lower_right_quarter;
    }

    public PointF getLeft_eyebrow_right_corner() {
        return left_eyebrow_right_corner;
    }

    public PointF getLeft_eyebrow_upper_left_quarter() {
        return left_eyebrow_upper_left_quarter;
    }

    public PointF getLeft_eyebrow_upper_middle() {
        return left_eyebrow_upper_middle;
    }

    public PointF getLeft_eyebrow_upper_right_quarter() {
        return left_eyebrow_upper_right_quarter;
    }

    public PointF getMouth_left_corner() {
        return mouth_left_corner;
    }

    public PointF getMouth_lower_lip_bottom() {
        return mouth_lower_lip_bottom;
    }

    public PointF getMouth_lower_lip_left_contour1() {
        return mouth_lower_lip_left_contour1;
    }

    public PointF getMouth_lower_lip_left_contour2() {
        return mouth_lower_lip_left_contour2;
    }

    public PointF getMouth_lower_lip_left_contour3() {
        return mouth_lower_lip_left_contour3;
    }

    public PointF getMouth_lower_lip_right_contour1() {
        return mouth_lower_lip_right_contour1;
    }

    public PointF getMouth_lower_lip_right_contour2() {
        return mouth_lower_lip_right_contour2;
    }

    public PointF getMouth_lower_lip_right_contour3() {
        return mouth_lower_lip_right_contour3;
    }

    public PointF getMouth_lower_lip_top() {
        return mouth_lower_lip_top;
    }

    public PointF getMouth_right_corner() {
        return mouth_right_corner;
    }

    public PointF getMouth_upper_lip_bottom() {
        return mouth_upper_lip_bottom;
    }

    public PointF getMouth_upper_lip_left_contour1() {
        return mouth_upper_lip_left_contour1;
    }

    public PointF getMouth_upper_lip_left_contour2() {
        return mouth_upper_lip_left_contour2;
    }

    public PointF getMouth_upper_lip_left_contour3() {
        return mouth_upper_lip_left_contour3;
    }

    public PointF getMouth_upper_lip_right_contour1() {
        return mouth_upper_lip_right_contour1;
    }

    public PointF getMouth_upper_lip_right_contour2() {
        return mouth_upper_lip_right_contour2;
    }

    public PointF getMouth_upper_lip_right_contour3() {
        return mouth_upper_lip_right_contour3;
    }

    public PointF getMouth_upper_lip_top() {
        return mouth_upper_lip_top;
    }

    public PointF getNose_contour_left1() {
        return nose_contour_left1;
    }

    public PointF getNose_contour_left2() {
        return nose_contour_left2;
    }

    public PointF getNose_contour_left3() {
        return nose_contour_left3;
    }

    public PointF getNose_contour_lower_middle() {
        return nose_contour_lower_middle;
    }

    public PointF getNose_contour_right1() {
        return nose_contour_right1;
    }

    public PointF getNose_contour_right2() {
        return nose_contour_right2;
    }

    public PointF getNose_contour_right3() {
        return nose_contour_right3;
    }

    public PointF getNose_left() {
        return nose_left;
    }

    public PointF getNose_right() {
        return nose_right;
    }

    public PointF getNose_tip() {
        return nose_tip;
    }

    public PointF getRight_eye_bottom() {
        return right_eye_bottom;
    }

    /**
     * This point is stored and parceled like every other field; no method here derives it.
     */
    public PointF getRight_eye_center() {
        return right_eye_center;
    }

    public PointF getRight_eye_left_corner() {
        return right_eye_left_corner;
    }

    public PointF getRight_eye_lower_left_quarter() {
        return right_eye_lower_left_quarter;
    }

    public PointF getRight_eye_lower_right_quarter() {
        return right_eye_lower_right_quarter;
    }

    public PointF getRight_eye_pupil() {
        return right_eye_pupil;
    }

    public PointF getRight_eye_right_corner() {
        return right_eye_right_corner;
    }

    public PointF getRight_eye_top() {
        return right_eye_top;
    }

    public PointF getRight_eye_upper_left_quarter() {
        return right_eye_upper_left_quarter;
    }

    public PointF getRight_eye_upper_right_quarter() {
        return right_eye_upper_right_quarter;
    }

    public PointF getRight_eyebrow_left_corner() {
        return right_eyebrow_left_corner;
    }

    public PointF getRight_eyebrow_lower_left_quarter() {
        return right_eyebrow_lower_left_quarter;
    }

    public PointF getRight_eyebrow_lower_middle() {
        return right_eyebrow_lower_middle;
    }

    public PointF getRight_eyebrow_lower_right_quarter() {
        return right_eyebrow_lower_right_quarter;
    }

    public PointF getRight_eyebrow_right_corner() {
        return right_eyebrow_right_corner;
    }

    public PointF getRight_eyebrow_upper_left_quarter() {
        return right_eyebrow_upper_left_quarter;
    }

    public PointF getRight_eyebrow_upper_middle() {
        return right_eyebrow_upper_middle;
    }

    public PointF getRight_eyebrow_upper_right_quarter() {
        return right_eyebrow_upper_right_quarter;
    }

    /**
     * Returns the field that is declared apart from the others but parceled between left_eye_top
     * and left_eye_upper_left_quarter.
     */
    public PointF getLeft_eye_center() {
        return left_eye_center;
    }

    /**
     * Lấy ra điểm L1C, kéo dài từ contour_left2 qua contour_left1
     */
    public PointF getL1C() {
        // Công thức tính điểm : C1 + (C1 - C2) / 2
        PointF pointF = new PointF();
        // Adds half of the step from contour_left2 to contour_left1 onto contour_left1, placing
        // the result beyond contour_left1 on the far side from contour_left2. Example: with left1
        // at (100, 200) and left2 at (110, 240), x = 100 + (100 - 110) / 2 = 95. Float arithmetic
        // keeps the half, so an odd difference such as 7 gives 3.5 rather than 3.
        pointF.x = contour_left1.x + (contour_left1.x - contour_left2.x) / 2;
        // Same rule on y: 200 + (200 - 240) / 2 = 180, so the example gives (95, 180). If either
        // contour point is null, this method throws a NullPointerException before returning.
        pointF.y = contour_left1.y + (contour_left1.y - contour_left2.y) / 2;
        // A fresh PointF is returned on every call and no field is modified, so callers may change
        // it freely; repeated calls give equal but separate objects.
        return pointF;
    }

    /**
     * Lấy ra điểm R1C, kéo dài từ contour_right2 qua contour_right1
     */
    public PointF getR1C() {
        // Công thức tính điểm : C1 + (C1 - C2) / 2
        PointF pointF = new PointF();
        // Mirrors getL1C on the right side. Example: right1 at (300, 200) and right2 at (290, 240)
        // give x = 300 + (300 - 290) / 2 = 305.
        pointF.x = contour_right1.x + (contour_right1.x - contour_right2.x) / 2;
        // y = 200 + (200 - 240) / 2 = 180, so the example gives (305, 180), half a step further
        // out from contour_right2. A null contour_right1 or contour_right2 makes this method
        // throw.
        pointF.y = contour_right1.y + (contour_right1.y - contour_right2.y) / 2;
        // As with getL1C, the result is a new object, and the stored contour points stay
        // unchanged.
        return pointF;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors or other special objects; only
        // PointF values are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the points in the exact order the Parcel constructor reads them. writeParcelable
        // stores each point's class name before its data, and for a null field it writes a null
        // marker that readParcelable turns back into null.
        dest.writeParcelable(contour_chin, flags);
        // The flags are passed unchanged to every nested write, so each point is written under the
        // same flags as the whole LandMark.
        dest.writeParcelable(contour_left1, flags);
        dest.writeParcelable(contour_left2, flags);
        dest.writeParcelable(contour_left3, flags);
        dest.writeParcelable(contour_left4, flags);
        dest.writeParcelable(contour_left5, flags);
        dest.writeParcelable(contour_left6, flags);
        dest.writeParcelable(contour_left7, flags);
        dest.writeParcelable(contour_left8, flags);
        dest.writeParcelable(contour_left9, flags);
        dest.writeParcelable(contour_right1, flags);
        dest.writeParcelable(contour_right2, flags);
        dest.writeParcelable(contour_right3, flags);
        dest.writeParcelable(contour_right4, flags);
        dest.writeParcelable(contour_right5, flags);
        dest.writeParcelable(contour_right6, flags);
        dest.writeParcelable(contour_right7, flags);
        dest.writeParcelable(contour_right8, flags);
        dest.writeParcelable(contour_right9, flags);
        dest.writeParcelable(left_eye_bottom, flags);
        dest.writeParcelable(left_eye_left_corner, flags);
        dest.writeParcelable(left_eye_lower_left_quarter, flags);
        dest.writeParcelable(left_eye_lower_right_quarter, flags);
        dest.writeParcelable(left_eye_pupil, flags);
        dest.writeParcelable(left_eye_right_corner, flags);
        dest.writeParcelable(left_eye_top, flags);
        dest.writeParcelable(left_eye_center, flags);
        dest.writeParcelable(left_eye_upper_left_quarter, flags);
        dest.writeParcelable(left_eye_upper_right_quarter, flags);
        dest.writeParcelable(left_eyebrow_left_corner, flags);
        dest.writeParcelable(left_eyebrow_lower_left_quarter, flags);
        dest.writeParcelable(left_eyebrow_lower_middle, flags);
        dest.writeParcelable(left_eyebrow_lower_right_quarter, flags);
        dest.writeParcelable(left_eyebrow_right_corner, flags);
        dest.writeParcelable(left_eyebrow_upper_left_quarter, flags);
        dest.writeParcelable(left_eyebrow_upper_middle, flags);
        dest.writeParcelable(left_eyebrow_upper_right_quarter, flags);
        dest.writeParcelable(mouth_left_corner, flags);
        dest.writeParcelable(mouth_lower_lip_bottom, flags);
        dest.writeParcelable(mouth_lower_lip_left_contour1, flags);
        dest.writeParcelable(mouth_lower_lip_left_contour2, flags);
        dest.writeParcelable(mouth_lower_lip_left_contour3, flags);
        dest.writeParcelable(mouth_lower_lip_right_contour1, flags);
        dest.writeParcelable(mouth_lower_lip_right_contour2, flags);
        dest.writeParcelable(mouth_lower_lip_right_contour3, flags);
        dest.writeParcelable(mouth_lower_lip_top, flags);
        dest.writeParcelable(mouth_right_corner, flags);
        dest.writeParcelable(mouth_upper_lip_bottom, flags);
        dest.writeParcelable(mouth_upper_lip_left_contour1, flags);
        dest.writeParcelable(mouth_upper_lip_left_contour2, flags);
        dest.writeParcelable(mouth_upper_lip_left_contour3, flags);
        dest.writeParcelable(mouth_upper_lip_right_contour1, flags);
        dest.writeParcelable(mouth_upper_lip_right_contour2, flags);
        dest.writeParcelable(mouth_upper_lip_right_contour3, flags);
        dest.writeParcelable(mouth_upper_lip_top, flags);
        dest.writeParcelable(nose_contour_left1, flags);
        dest.writeParcelable(nose_contour_left2, flags);
        dest.writeParcelable(nose_contour_left3, flags);
        dest.writeParcelable(nose_contour_lower_middle, flags);
        dest.writeParcelable(nose_contour_right1, flags);
        dest.writeParcelable(nose_contour_right2, flags);
        dest.writeParcelable(nose_contour_right3, flags);
        dest.writeParcelable(nose_left, flags);
        dest.writeParcelable(nose_right, flags);
        dest.writeParcelable(nose_tip, flags);
        dest.writeParcelable(right_eye_bottom, flags);
        dest.writeParcelable(right_eye_center, flags);
        dest.writeParcelable(right_eye_left_corner, flags);
        dest.writeParcelable(right_eye_lower_left_quarter, flags);
        dest.writeParcelable(right_eye_lower_right_quarter, flags);
        dest.writeParcelable(right_eye_pupil, flags);
        dest.writeParcelable(right_eye_right_corner, flags);
        dest.writeParcelable(right_eye_top, flags);
        dest.writeParcelable(right_eye_upper_left_quarter, flags);
        dest.writeParcelable(right_eye_upper_right_quarter, flags);
        dest.writeParcelable(right_eyebrow_left_corner, flags);
        dest.writeParcelable(right_eyebrow_lower_left_quarter, flags);
        dest.writeParcelable(right_eyebrow_lower_middle, flags);
        dest.writeParcelable(right_eyebrow_lower_right_quarter, flags);
        dest.writeParcelable(right_eyebrow_right_corner, flags);
        dest.writeParcelable(right_eyebrow_upper_left_quarter, flags);
        dest.writeParcelable(right_eyebrow_upper_middle, flags);
        // Final write, 83 in all; this must stay paired with the constructor's last read of the
        // same field.
        dest.writeParcelable(right_eyebrow_upper_right_quarter, flags);
    }
}
