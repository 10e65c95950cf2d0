package com.smartadserver.android.videolibrary.error;

/**
 * A SASVASTAdError identifies errors related to the request or the loading of VAST ads.
 *
 */
public class SASVASTAdError extends SASAdError {

	/**
	 * All three fields are set once in the constructor, stored without checks, and never changed.
	 * The strings may be null.
	 */
	private String mBreakType;
	private String mInsertionId;
	private int mErrorCode;
	
	/**
	 * Instantiates a new SASVASTAdError object.
	 * 
	 * @param breakType		The break type of the VAST ad. 
	 * @param insertionId	The insertion ID of the VAST ad. 
	 * @param errorCode		The VAST ad error code.
	 * @param errorMessage	The VAST ad error message.
	 */
	public SASVASTAdError(String breakType, String insertionId, int errorCode, String errorMessage) {
		// The message is kept by SASAdError. The break type, insertion ID and code are kept here.
		super(errorMessage);
		mBreakType = breakType;
		mInsertionId = insertionId;
		mErrorCode = errorCode;
	}

	/**
	 * Returns the break type of the VAST ad.
	 * 
	 * @return	The break type of the VAST ad.
	 */
	public String getBreakType(){
		return mBreakType;
	}
	
	/**
	 * Returns the insertion ID of the VAST ad.
	 * 
	 * @return	The insertion ID of the VAST ad.
	 */
	public String getInsertionId(){
		return mInsertionId;
	}
	
	/**
	 * Returns the error code of the VAST ad.
	 * 
	 * @return	The error code of the VAST ad.
	 */
	public int getErrorCode(){
		return mErrorCode;
	}
	
}
