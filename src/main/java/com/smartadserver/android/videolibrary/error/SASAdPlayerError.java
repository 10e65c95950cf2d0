package com.smartadserver.android.videolibrary.error;

/**
 * An SASAdPlayerError represents an ad player internal error.
 */
public class SASAdPlayerError extends SASAdError {
	
	/**
	 * Instantiates a new SASAdPlayerError object.
	 * 
	 * @param errorMessage	The ad player internal error message.
	 */
	public SASAdPlayerError(String errorMessage) {
		// Adds no state. Only its type sets it apart from the other SASAdError kinds.
		super(errorMessage);
	}

}
