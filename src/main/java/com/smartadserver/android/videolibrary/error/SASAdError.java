package com.smartadserver.android.videolibrary.error;

/**
 * This class holds information on errors related to the request or the loading of ads.
 */
public class SASAdError {

	/**
	 * Set once in the constructor and never changed. It may be null because nothing checks it.
	 */
	private String mErrorMessage;
	
	/**
	 * Instantiates a new SASAdError object.
	 * 
	 * @param errorMessage	The error message.
	 */
	public SASAdError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	/**
	 * Returns the error message.
	 * 
	 * @return	The error message.
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}
	
}
