/*
 * Holds a string and an int constant used to signal an error result.
 */
package com.telbedor.goldenratio.cropper;

public class Crop {
	public static final String ERROR = "error";

	public static final int RESULT_ERROR = 100;

}
