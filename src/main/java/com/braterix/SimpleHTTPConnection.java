package com.braterix;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Blocking HTTP calls for the screens' background tasks. Each returns the response body, or
 * ERROR when the request could not be made or answered.
 */
public class SimpleHTTPConnection {

	/**
	 * Callers compare results with this value. It is not JSON, so a JSON parse of it fails.
	 */
	public static final String ERROR = "Simple HTTP Connection Error";

	/**
	 * A URL whose values are already encoded goes as it is. One that is not a valid URI as given,
	 * such as one with a space in it, is escaped the way the screens escape theirs before it is sent.
	 */
	public static String sendByGET(String url) {
		try {
			// A URL that is still invalid after encoding makes HttpGet throw
			// IllegalArgumentException, which is returned as ERROR.
			return execute(new HttpGet(isURI(url) ? url : MainActivity.encodeURL(url)));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	private static boolean isURI(String url) {
		try {
			new URI(url);
			return true;
		} catch (URISyntaxException e) {
			return false;
		}
	}

	public static String sendByPOST(HttpPost httppost) {
		return execute(httppost);
	}

	/**
	 * Posts the pairs as a UTF-8 form.
	 */
	public static String sendByPOST(String url, ArrayList<NameValuePair> nameValuePairs) {
		try {
			// This URL is always encoded, unlike sendByGET, which leaves an already valid URI as
			// it is.
			HttpPost httppost = new HttpPost(MainActivity.encodeURL(url));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			return execute(httppost);
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}

	private static String execute(HttpUriRequest request) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(request);
			// The body is returned whatever the status code, so an error page comes back as text,
			// not as ERROR.
			return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR;
		}
	}
}
