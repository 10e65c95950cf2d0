package com.smartadserver.android.videolibrary;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad call settings for the video player. A value of -1 in a format ID or midroll setting means it
 * is not used. Fields are public and mutable, so any change to TEST_MODE_PLAYER_AD_CONFIG is seen
 * by every user of that shared instance.
 */
public class SASPlayerAdConfig {
	
	// Member variables
	public int networkId = 0;
	public int siteId = -1;
	public String pageId;
	
	public int prerollFormatId = -1;
	public int midrollFormatId = -1;
	public int postrollFormatId = -1;
	/**
	 * Sent only when greater than 0 and midrollPercents is null.
	 */
	public int midrollInterval = -1;
	/**
	 * When non-null, this takes precedence over midrollInterval in getExtraConfigJSON.
	 */
	public int[] midrollPercents = null;
	
	private Map<String, String> extraParameters = null;
	
	public String mTarget;
    /**
     * Seconds. Sent as publisher.totalTimeout.
     */
    public double adCallTimeout = 5.0;

	// Private constants
	private static final String SITE_ID_PROPERTY_NAME = "sas_siteid";
	private static final String PAGE_ID_PROPERTY_NAME = "sas_pageid";
	private static final String TARGET_PROPERTY_NAME = "sas_target";
	private static final String LINEAR_FORMATS_PROPERTY_NAME = "sas_format_linears";
	
	private static final String MIDROLLS_PROPERTY_NAME = "midrolls";
	private static final String INTERVAL_PROPERTY_NAME = "interval";
	private static final String PERCENTS_PROPERTY_NAME = "percents";
	private static final String PUBLISHER_PROPERTY_NAME = "publisher";
	private static final String AD_CALL_TIMEOUT = "totalTimeout";


	// Test mode settings
	private static final int TEST_MODE_NETWORK_ID = 92;
	private static final int TEST_MODE_SITE_ID = 54094;
	private static final String TEST_MODE_PAGE_ID = "391101";
	private static final int TEST_MODE_PREROLL_FORMAT_ID = 23539;
	private static final int TEST_MODE_MIDROLL_FORMAT_ID = 23540;
	private static final int TEST_MODE_POSTROLL_FORMAT_ID = 23541;
	private static final String TEST_MODE_TARGET = "";
	private static final int[] TEST_MODE_MIDROLL_PERCENTS = {50};
	
	
	/**
	 * Built with the percents constructor, so midrollInterval stays -1 and a single midroll is
	 * placed at 50 percent.
	 */
	public static final SASPlayerAdConfig TEST_MODE_PLAYER_AD_CONFIG = new SASPlayerAdConfig(TEST_MODE_NETWORK_ID, 
			TEST_MODE_SITE_ID, 
			TEST_MODE_PAGE_ID,
			TEST_MODE_PREROLL_FORMAT_ID,
			TEST_MODE_MIDROLL_FORMAT_ID,
			TEST_MODE_MIDROLL_PERCENTS,
			TEST_MODE_POSTROLL_FORMAT_ID,
			TEST_MODE_TARGET);
	
	
	/**
	 * Instantiates a new SASPlayerAdConfig object.
	 * 
	 * @param networkId			The target network id.
	 * @param siteId			The target site id.
	 * @param pageId			The target site page id.
	 * @param prerollFormatId	The preroll format ID.
	 * @param midrollFormatId	The midroll format ID.
	 * @param midrollInterval	The midroll interval in seconds.
	 * @param postrollFormatId	The postroll format ID.
	 * @param target			Target for the current video content.
	 */
	public SASPlayerAdConfig(int networkId, int siteId, String pageId, int prerollFormatId, int midrollFormatId
					, int midrollInterval, int postrollFormatId, String target) {
		// midrollPercents stays null here, so midrollInterval alone decides midroll placement.
		super();
		
		this.networkId = networkId;
		this.siteId = siteId;
		this.pageId = pageId;
		this.prerollFormatId = prerollFormatId;
		this.midrollFormatId = midrollFormatId;
		this.postrollFormatId = postrollFormatId;
		this.mTarget = target;
		this.midrollInterval = midrollInterval;
	}
	
	/**
	 * Instantiates a new SASPlayerAdConfig object.
	 * 
	 * @param networkId			The target network id.
	 * @param siteId			The target site id.
	 * @param pageId			The target site page id.
	 * @param prerollFormatId	The preroll format ID.
	 * @param midrollFormatId	The midroll format ID.
	 * @param midrollPercents	An array containing percents (0-100) defining positions for ad insertion.	
	 * For example a <code>new int[]{25, 60}</code> value defines two mid-roll positions, located 25 and 60 percent
	 * of the video episode duration.
	 * @param postrollFormatId	The postroll format ID.
	 * @param target			Target for the current video content.
	 */
	public SASPlayerAdConfig(int networkId, int siteId, String pageId, int prerollFormatId, int midrollFormatId
			 , int[] midrollPercents, int postrollFormatId, String target) {
		// midrollInterval stays -1. The array is stored by reference, so later changes to the
		// caller's array show up in the JSON.
		super();
		
		this.networkId = networkId;
		this.siteId = siteId;
		this.pageId = pageId;
		this.prerollFormatId = prerollFormatId;
		this.midrollFormatId = midrollFormatId;
		this.postrollFormatId = postrollFormatId;
		this.mTarget = target;
		this.midrollPercents = midrollPercents;
	}	
	
	/**
	 * Returns the extra parameters set to this object. 
	 * @return a Map<String, String> containing couples of key/value, or null.
	 */
	public Map<String, String> getExtraParameters() {
		return extraParameters;
	}
	
	/**
	 * Sets extra parameters.
	 * @param extraParameters  a Map<String, String> containing couples of key/value to be set, or null to remove any previously set parameters.
	 */
	public void setExtraParameters(Map<String, String> extraParameters) {
		this.extraParameters = extraParameters;
	}
	
	/**
	 * Returns the ad call timeout in seconds.
	 * 
	 * @return the ad call timeout in seconds.
	 */
	public double getAdCallTimeout() {
		return adCallTimeout;
	}

	/**
	 * Sets the ad call timeout in seconds.
	 * 
	 * Default is 5 seconds.
	 * 
	 * @param adCallTimeout	The ad call timeout in seconds.
	 */
	public void setAdCallTimeout(double adCallTimeout) {
		this.adCallTimeout = adCallTimeout;
	}


	/**
	 * Instantiates a new SASPlayerAdConfig object with no midroll and no postroll.
	 * 
	 * @param networkId			The target network id.
	 * @param siteId			The target site id.
	 * @param pageId			The target site page id.
	 * @param prerollFormatId	The preroll format ID.
	 * @param target			Target for the current video content.
	 */
	public SASPlayerAdConfig(int networkId, int siteId, String pageId, int prerollFormatId,  String target) {
		// The three -1 values mark midroll format, interval and postroll as unused. With preroll
		// 10, sas_format_linears becomes "10,,".
		this(networkId, siteId, pageId, prerollFormatId, -1, -1, -1, target);
	}

	/**
	 * Instantiates a new SASPlayerAdConfig object with no midroll.
	 * 
	 * @param networkId			The target network id.
	 * @param siteId			The target site id.
	 * @param pageId			The target site page id.
	 * @param prerollFormatId	The preroll format ID.
	 * @param postrollFormatId	The postroll format ID.
	 * @param target			Target for the current video content.
	 */
	public SASPlayerAdConfig(int networkId, int siteId, String pageId, int prerollFormatId,  int postrollFormatId, String target) {
		// With preroll 10 and postroll 30, sas_format_linears becomes "10,,30".
		this(networkId, siteId, pageId, prerollFormatId, -1, -1, postrollFormatId, target);
	}
	
	/**
	 * Returns a serialized JSON Object giving some configuration properties when calling Ad server:
	 * the midrolls positions and the ad call timeout.
	 * <br/><br/>Example :
	 * <ul>
	 * <li>{"midrolls":{"interval":30},"publisher":{"totalTimeout":5}}</li>
	 * <li>{"midrolls":{"percents":[25,50]},"publisher":{"totalTimeout":5}}</li>
	 * </ul>
	 * 
	 * @param baseJSon	A base JSON object where to add some properties. If null, create a new one.
	 * 
	 * @return	A serialized JSON Object giving some configuration properties when calling Ad server. This JSON includes
	 * the provided base JSON's properties. If building the JSON fails, returns an empty string.
	 */
	public String getExtraConfigJSON(JSONObject baseJSon) {
		try {
			JSONObject publisherJSONObject = new JSONObject();
			
			JSONObject midrollsJSONObject = new JSONObject();
			
			// Percents win over interval. If neither is set, an empty "midrolls" object is still
			// sent.
			if (midrollPercents != null) // Positions defined as percents.
			{			
				JSONArray percentsArray = new JSONArray();
				
				for (int i=0;i<midrollPercents.length;i++)
				{
					percentsArray.put(midrollPercents[i]);
				}
				
				midrollsJSONObject.put(PERCENTS_PROPERTY_NAME, percentsArray);
			}
			else if (midrollInterval > 0) // Regular interval between insertions.  
			{
				midrollsJSONObject.put(INTERVAL_PROPERTY_NAME, midrollInterval);
			}
								

			// A given baseJSon is changed in place, and any existing "midrolls" or "publisher"
			// keys are overwritten.
			if (baseJSon == null){
				baseJSon = new JSONObject();
			}
			
			baseJSon.put(MIDROLLS_PROPERTY_NAME, midrollsJSONObject);
			
			// Add the ad call timeout.
			publisherJSONObject.put(AD_CALL_TIMEOUT, adCallTimeout);
			baseJSon.put(PUBLISHER_PROPERTY_NAME, publisherJSONObject);			
						
            return baseJSon.toString();
        }
        catch (JSONException e) {
        }
        
        // On failure the caller gets "", but baseJSon may already hold some of the new keys.
        return "";
	}
	
	
	/**
	 * Returns the parameters to Ad server into a serialized JSONObject string.
	 * 
	 * @param baseJSon	A JSON object where to add some properties. If null, creates a new one.
	 * 
	 * @return	A serialized JSONObjet with parameters for the call to Ad server.
	 */
	public String getCallConfigJSON(JSONObject baseJSon) {

		// A given baseJSon is changed in place, as in getExtraConfigJSON.
		if (baseJSon == null){
			baseJSon = new JSONObject();
		}
					
		try {
			baseJSon.put(SITE_ID_PROPERTY_NAME, siteId);
			// A null pageId or mTarget removes that key instead of storing null.
			baseJSon.put(PAGE_ID_PROPERTY_NAME, pageId);
			baseJSon.put(TARGET_PROPERTY_NAME, mTarget);
			
			// There are always three comma-separated slots in fixed order, preroll, midroll,
			// postroll. An unused format leaves its slot empty, for example "10,,30". Zero counts
			// as used because the test is > -1.
			String formats = "";
			
			if (prerollFormatId>-1)
			{
				formats += prerollFormatId;
			}
			
			// Append a comma separator.
			formats+=",";

			if (midrollFormatId>-1){formats +=midrollFormatId;}
			
			// Append a comma separator.
			formats+=",";
			
			if (postrollFormatId>-1){formats +=postrollFormatId;}
			
			
			baseJSon.put(LINEAR_FORMATS_PROPERTY_NAME, formats);
					
			
			Map<String, String> extraParms = getExtraParameters();
			if(extraParms != null){
				for(Map.Entry<String, String> entry : extraParms.entrySet()){
					String key = entry.getKey();
					String value = entry.getValue();
					// Keys are lowercased and prefixed, so "Genre" becomes "sas_genre". Keys that
					// differ only by case collapse into one, and a colliding name such as "siteid"
					// overwrites the standard value set above.
					baseJSon.put("sas_" + key.toLowerCase(Locale.ROOT), value);
				}
			}
			
			
			SASVideoUtil.Log.d("SAS", baseJSon.toString());
            return baseJSon.toString();
        }
        catch (JSONException e) {
        }
        
        // Returned only if building the JSON throws.
        return "";
	}
}
