// A small stand-in for the Face++ SDK, written from this app's calls.
package com.facepp.error;

public class FaceppParseException extends Exception {

	public FaceppParseException(String message) {
		super(message);
	}
}
