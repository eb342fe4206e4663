package com.ralvelor.s32ds.rcp.collateral.ui;

/**
 * The purpose of this class is to provide simple common
 * constants to be used in the entire bundle.
 */
public class CollateralUI {

	/*Constants*/
	public static final String BUNDLE_ID  = "com.ralvelor.s32ds.rcp.collateral.ui";
	public static final String HTTP       = "http://";
	public static final String COLON      = ":";
	public static final String SEPARATOR  = "/";
	
	/**
	 * Private so the class is never instantiated; it only holds constants.
	 */
	private CollateralUI() {
	}
		
}
