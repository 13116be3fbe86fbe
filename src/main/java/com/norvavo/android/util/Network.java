package com.norvavo.android.util;

import android.net.Uri;
import android.util.Base64;

import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.session.Attachment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper class network routines for sending and uploading
 * data to the Applause server, and parsing URIs.
 */
public final class Network {
	private final static String TAG = Network.class.getSimpleName();

	/**
	 * Disallow instantiation or subclassing.
	 */
	private Network() {
	}

	/**
	 * Constructs a full URL to the Applause server,
	 * including the subpath.
	 *
	 * @param subpath Path to append to the end of the url
	 * @return A full Applause server URL with the subpath contatenated.
	 */
	private static String getURL(String subpath) {
		// Exactly one slash joins the base and the subpath: "/reports" and "reports" both give
		// serverURL + "/reports". Only one leading slash is removed.
		return AppInjector.getInstance(Configuration.class).serverURL + "/" + (subpath.startsWith("/") ? subpath.substring(1) : subpath);
	}

	/**
	 * Parses a URI, adding the appropriate protocol prefix
	 * if it is missing.
	 *
	 * @param string String to get a url from.
	 * @return Parsed uri.
	 */
	public static Uri getUri(String string) {
		if (string.startsWith("http://") || string.startsWith("https://")) {
			return Uri.parse(string);
		} else {
			string = "http://" + string;
			return Uri.parse(string);
		}
	}

	/**
	 * Sends a tree to the server at a specific path.
	 *
	 * @param subpath Path to append to the end of the base URL.
	 * @param message Tree instance to send.
	 * @return JSON response from the server. Null if the request failed or if there is no
	 * response.
	 * @throws IOException
	 */
	public static JSONObject sendRequest(String subpath, Tree message)
			throws IOException {
		return sendRequest(subpath, message.toMinifiedJSON());
	}

	/**
	 * Sends a message to the server at a specific path.
	 *
	 * @param subpath Path to append to the end of the base URL.
	 * @param message String to send.
	 * @return JSON response from the server. Null if the request failed or if there is no
	 * response.
	 * @throws IOException
	 */
	public static JSONObject sendRequest(String subpath, String message)
			throws IOException {
		return sendRequest(new URL(getURL(subpath)), message, null, null);
	}

	/**
	 * Sends a message to the server at a specific path. Uses
	 * basic authorization.
	 *
	 * @param subpath  Path to append to the end of the base URL.
	 * @param message  String to send.
	 * @param user     User to authorize as.
	 * @param password Password for basic authorization.
	 * @return JSON response from the server. Null if the request failed or if there is no
	 * response.
	 * @throws IOException
	 */
	public static JSONObject sendRequest(String subpath, String message,
										 String user, String password) throws IOException {
		return sendRequest(new URL(getURL(subpath)), message, user, password);
	}

	/**
	 * Sends a tree to the given URL.
	 *
	 * @param url     URL to send the message to.
	 * @param message Message to send
	 * @return JSON response from the server. Null if the request failed or if there is no
	 * response.
	 * @throws IOException
	 */
	public static JSONObject sendRequest(URL url, Tree message)
			throws IOException {
		return sendRequest(url, message.toMinifiedJSON(), null, null);
	}

	/**
	 * Sends a string to the given URL. Uses basic authorization
	 * when both user and password are given.
	 *
	 * @param url      URL to send the message to.
	 * @param message  Message to send
	 * @param user     User to authorize as.
	 * @param password Password for basic authorization.
	 * @return JSON response from the server. Null if the request failed or if there is no
	 * response.
	 * @throws IOException
	 */
	public static JSONObject sendRequest(URL url, String message,
										 String user, String password) throws IOException {
		// Non-HTTP connections are opened and then rejected with an IOException.
		URLConnection connection = url.openConnection();
		if (connection instanceof HttpURLConnection) {
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			try {
				// A ProtocolException here yields null instead of propagating.
				httpConnection.setRequestMethod("POST");
			} catch (ProtocolException e) {
				return null;
			}
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			// 30 seconds for connecting and 30 seconds for each read.
			httpConnection.setReadTimeout(30 * 1000);
			httpConnection.setConnectTimeout(30 * 1000);
			// The Authorization header is sent only when both user and password are non-null. It
			// carries the Base64 of "user:password".
			if (user != null && password != null) {
				String userPassword = user + ":" + password;
				String encoding = new String(Base64.encode(userPassword
						.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
				connection.setRequestProperty("Authorization", "Basic "
						+ encoding);
			}
			// The request body is encoded as UTF-8, and the response is decoded with the same
			// encoding.
			byte[] data = message.getBytes(ENCODING);
			OutputStream output = new BufferedOutputStream(
					connection.getOutputStream());
			try {
				output.write(data);
				output.flush();
				// The response is read only after the body has been flushed. An HTTP error status
				// surfaces as an IOException from getInputStream rather than as null.
				Writer stream = new StringWriter();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(connection.getInputStream(),
								Network.ENCODING));
				char[] buffer = new char[1024]; // read max 1024 chars per iteration
				int length;
				try {
					while ((length = reader.read(buffer)) != -1) {
						stream.write(buffer, 0, length);
					}
				} finally {
					reader.close();
				}
				String json = stream.toString();
				try {
					// A body that is not a JSON object, including an empty body, yields null.
					return new JSONObject(json);
				} catch (JSONException e) {
					// Invalid JSON is treated as no response.
					return null;
				}
			} finally {
				try {
					output.close();
				} finally {
					httpConnection.disconnect();
				}
			}
		} else {
			throw new IOException("Protocol failed. HTTP(S) only supported");
		}
	}

	/**
	 * The encoding that should be used by the network.
	 */
	private static final String ENCODING = "UTF-8";


	/**
	 * Map of mime types for a given file extension.
	 */
	private static Map<String, String> TYPES;

	static {
		if (null == TYPES) {
			TYPES = new HashMap<String, String>();
			// Keys are lowercase and include the dot, matching what getExtension returns. ".PNG"
			// or ".jpeg" therefore map to null.
			TYPES.put(".png", "image/png");
			TYPES.put(".jpg", "image/jpeg");
			TYPES.put(".gif", "image/gif");
		}
	}

	/**
	 * Determines the mime type based on the file extension
	 * in the specified filename.
	 *
	 * @param fileName Filename to read from.
	 * @return The mime type or null when it cannot be determined
	 */
	private static String detectMimeType(String fileName) {
		if (fileName == null || fileName.length() == 0) {
			throw new IllegalArgumentException(
					"Filename must not be null or empty");
		}
		String ext = Files.getExtension(fileName);
		// A name with no dot has no mime type.
		if (ext == null || ext.length() == 0) {
			return null;
		}
		return TYPES.get(ext);
	}

	/**
	 * Uploads the screenshots of a list of attachments, each to the URL
	 * at the same index in the URL array.
	 *
	 * @param urlArray  URLs to upload to.
	 * @param filePaths Attachments whose screenshots are uploaded.
	 * @return True on success, false on failure.
	 */
	public static boolean uploadFiles(JSONArray urlArray,
									  List<Attachment> filePaths) {
		if (urlArray == null || urlArray.length() == 0) {
			throw new IllegalArgumentException("URL must not be null or empty");
		}
		if (filePaths == null || filePaths.size() == 0) {
			throw new IllegalArgumentException("No files specified for upload");
		}

		boolean successful = true;
		try {
			// Each attachment is posted to the URL at its index. The first failure stops the
			// remaining uploads and returns false, but earlier uploads have already been sent.
			// Having fewer URLs than attachments raises JSONException, which also yields false.
			for (Attachment filePath : filePaths) {
				ClientHttpRequest request =
						createFilesUploadRequest(urlArray.getString(filePaths.indexOf(filePath)), "screenshot", filePath.getScreenshot());
				request.post();
			}
		} catch (IOException e) {
			LibLog.d(TAG, "Exception occured while uploading files", e);
			successful = false;
		} catch (JSONException e) {
			LibLog.d(TAG, "Exception occured while uploading files", e);
			successful = false;
		}

		return successful;
	}

	/**
	 * A missing screenshot file raises FileNotFoundException, which uploadFiles catches as an
	 * IOException.
	 */
	private static ClientHttpRequest createFilesUploadRequest(
			String urlAsString, String fieldName, File file)
					throws IOException, FileNotFoundException {
		ClientHttpRequest request = new ClientHttpRequest(urlAsString);
		String filename = file.getName();
		// The mime type is null for extensions outside TYPES.
		request.setParameter(fieldName, filename, new FileInputStream(file),
				detectMimeType(filename));
		return request;
	}

}
