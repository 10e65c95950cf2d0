package com.smartadserver.android.videolibrary.error;

/**
 * A SASAdBreakError identifies errors related to the request or the loading of ad breaks.
 * 
 */
public class SASAdBreakError extends SASAdError {

	/**
	 * Stored as given, with no check, and may be null.
	 */
	private String mBreakType;
	
	/**
	 * Instantiates a new SASAdBreakError object.
	 * 
	 * @param breakType		The break type whose loading has failed. 
	 * @param errorMessage	The ad error message.
	 */
	public SASAdBreakError(String breakType, String errorMessage) {
		// The message is kept by SASAdError.
		super(errorMessage);
		mBreakType = breakType;
	}
	
	/**
	 * Returns the break type whose loading has failed.
	 * 
	 * @return	The break type whose loading has failed.
	 */
	public String getBreakType(){
		return mBreakType;
	}

}
