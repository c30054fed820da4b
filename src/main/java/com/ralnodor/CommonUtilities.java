package com.ralnodor;

/**
 * Holds static constants; all but SENDER_ID are package-private, so only this package can read
 * them.
 */
public final class CommonUtilities {

	// give your server registration url here
	static final String SERVER_URL = "http://10.0.50.6/gcm_server_php/register.php";

	// Google project id
	public static final String SENDER_ID = "YOUR_SENDER_ID";

	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	static final String EXTRA_MESSAGE = "message";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "AndroidHive GCM";
}
