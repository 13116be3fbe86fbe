package com.norvavo.android.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * General routines for working with files and streams.
 */
public final class Files {

	/**
	 * Disallow instantiating or subclassing.
	 */
	private Files() {
	}

	/**
	 * Returns an array of string values that are contained within the
	 * input stream. This is done by iterating through each line and
	 * returning an array of strings with all the lines present within
	 * the file keeping the order of the lines.
	 *
	 * @param stream Stream to read from.
	 * @return Lines from the stream, null on error.
	 */
	public static String[] readLines(InputStream stream) {
		// lines stays null until every line is read, so a read error yields null rather than a
		// partial array.
		String[] lines = null;
		BufferedReader reader = null;
		List<String> output = new ArrayList<String>();
		try {
			// Closing this reader in finally also closes the caller's stream, whether the read
			// succeeds or fails.
			reader = new BufferedReader(
					new InputStreamReader(new DataInputStream(stream)), 1024);

			String line;
			while ((line = reader.readLine()) != null) {
				output.add(line);
			}

		} catch (IOException e) {
			// Do nothing, the stream will be closed
			// and the output array will be null.
			return lines;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				// Do nothing. Can't throw from a finally and
				// everyone wants to close their streams safely.
			}
		}

		// An empty stream yields an empty array, not null.
		lines = output.toArray(new String[output.size()]);
		return lines;
	}

	/**
	 * Loads an array of string values from a given file,
	 * one per line.
	 *
	 * @param file File to read.
	 * @return Lines from the file.
	 */
	public static String[] readLines(File file) {
		if (file == null) {
			throw new IllegalArgumentException("File must not be null.");
		}
		String[] lines = null;
		try {
			// A missing file yields null, the same as a read error.
			lines = readLines(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			// If the file doesn't exist, we just return a null reference.
		}
		return lines;
	}

	/**
	 * Reads the contents of the file starting at a given file offset and
	 * returns the contents as a String. Note that if the offset is past
	 * the contents of the file, then it will return an empty string.
	 *
	 * @param file   File to read data from.
	 * @param offset Offset into the file to start reading from.
	 * @return String or null on error.
	 */
	public static String readFile(File file, long offset) {
		if (file == null) {
			throw new IllegalArgumentException("File must not be null.");
		}
		String data = null;
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try {
			char[] buf = new char[1024];
			reader = new BufferedReader(new FileReader(file), 1024);
			// The offset counts decoded characters, not bytes. An offset past the end skips to the
			// end, and the result is "".
			reader.skip(offset);
			int numRead = 0;
			while ((numRead = reader.read(buf)) >= 0) {
				builder.append(String.valueOf(buf, 0, numRead));
			}
		} catch (IOException e) {
			// Do nothing, the stream will be closed
			// and reference will point to null.
			return data;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				// Do nothing, the stream will have
				// been aborted.
			}
		}
		data = builder.toString();
		return data;
	}

	/**
	 * Reads a set of bytes from the input stream until the array is full.
	 *
	 * @param stream Stream to read from.
	 * @param bytes  Array to write bytes to.
	 * @return A true result represents a success, false otherwise.
	 * @throws IOException
	 */
	public static boolean read(InputStream stream, byte[] bytes)
			throws IOException {
		if (stream == null) {
			throw new IllegalArgumentException("Stream must not be null");
		}
		if (bytes == null) {
			throw new IllegalArgumentException("Target array must not be null");
		}
		int read;
		// One read call may fill only part of the array, so the offset advances until the array is
		// full. If the stream ends first, this returns false and the array is left partly filled.
		// An empty array returns true without reading.
		for (int offset = 0; offset < bytes.length; offset += read) {
			read = stream.read(bytes, offset, bytes.length - offset);
			if (read < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the entire contents of a stream then returns
	 * the contents as a String.
	 *
	 * @param stream Stream to read data from.
	 * @return A String containing the contents of the stream or null on error.
	 */
	public static String readAll(InputStream stream) {

		if (stream == null) {
			throw new IllegalArgumentException("Stream must not be null");
		}

		ByteArrayOutputStream builder = new ByteArrayOutputStream(256);
		byte[] buffer = new byte[256];
		try {
			int rsz;
			// The stream is not closed here. The whole content is decoded with the platform
			// default charset.
			while ((rsz = stream.read(buffer)) >= 0) {
				builder.write(buffer, 0, rsz);
			}
		} catch (IOException e) {
			// If this didn't read the whole thing, then just abort.
			return null;
		}
		return builder.toString();
	}

	/**
	 * Reads the entire contents of a stream then returns
	 * the contents as a byte array.
	 *
	 * @param stream Stream to read data from.
	 * @return Contents of the stream as a byte array.
	 */
	public static byte[] readAllBytes(InputStream stream) {
		if (stream == null) {
			throw new IllegalArgumentException("Strram must not be null");
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream(256);
		// copyStream swallows read errors, so a failed read returns the bytes copied before the
		// error rather than throwing.
		copyStream(stream, output);
		return output.toByteArray();

	}

	/**
	 * Writes data from the input stream into an output stream.
	 *
	 * @param input  Stream to read data from.
	 * @param output Stream to write data to.
	 */
	public static void copyStream(InputStream input, OutputStream output) {
		if (input == null) {
			throw new IllegalArgumentException("Input stream must not be null");
		}
		if (output == null) {
			throw new IllegalArgumentException("Output stream must not be null");
		}
		int numRead;
		byte[] bytes = new byte[256];
		try {
			// Neither stream is closed or flushed here; the caller owns both. On an IOException,
			// copying stops silently.
			while ((numRead = input.read(bytes)) >= 0) {
				output.write(bytes, 0, numRead);
			}
		} catch (IOException e) {
			// If this didn't read the whole thing, then just abort.
			return;
		}
	}

	/**
	 * Reads the lines of a stream and builds a map of the
	 * key and value pairings found in each line separated by
	 * a colon.
	 *
	 * @param stream Stream to read contents from.
	 * @return A map containing key and value pairs from each
	 * line found in the stream.
	 */
	public static Map<String, String> readMap(InputStream stream) {
		Map<String, String> map = new HashMap<String, String>();
		String[] lines = Files.readLines(stream);
		if (lines == null) {
			return map;
		}
		for (String line : lines) {
			// The line is split at every colon, and only the first two trimmed fields are kept:
			// "a: b: c" maps "a" to "b". Lines without a colon are skipped. A later duplicate key
			// overwrites the earlier one.
			String[] elements = line.split(":");
			if (elements.length >= 2) {
				for (int i = 0; i < elements.length; i++) {
					elements[i] = elements[i].trim();
				}
				map.put(elements[0], elements[1]);
			}
		}
		return map;
	}

	/**
	 * Builds a map of each key and value pairing read by
	 * using {@link #readMap(InputStream)}.
	 *
	 * @param file File to read contents from.
	 * @return A map containing the keys and values in the specified file.
	 */
	public static Map<String, String> readMap(File file) {
		Map<String, String> map;
		try {
			// A missing file gives an empty map, unlike readLines(File), which gives null.
			map = readMap(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			// Since the file doesn't exist, set it as an empty map.
			map = new HashMap<String, String>();
		}
		return map;
	}

	/**
	 * Identifies the file extension for a given file name.
	 *
	 * @param name File name to read from.
	 * @return File's extension including the dot, empty if there is none, null if the name is null.
	 */
	public static String getExtension(String name) {
		if (name == null) {
			return null;
		}
		int dot = name.lastIndexOf('.');
		// The last dot decides: "a.tar.gz" gives ".gz" and "notes" gives "".
		return dot == -1 ? "" : name.substring(dot);
	}

	/**
	 * Strips the extension from a file name.
	 *
	 * @param name File name to read from.
	 * @return File's base name, null if the name is null.
	 */
	public static String getBaseName(String name) {
		if (name == null) {
			return null;
		}
		int dot = name.lastIndexOf('.');
		// "a.tar.gz" gives "a.tar"; a name without a dot is returned unchanged.
		return dot == -1 ? name : name.substring(0, dot);
	}

	/**
	 * Copies the contents of a file.
	 *
	 * @param sourceFile File to copy from.
	 * @param destFile   File to write data into.
	 * @throws IOException
	 */
	public static void copyFile(File sourceFile, File destFile) throws IOException {
		// The destination is created up front, so a failed create raises IOException before any
		// stream is opened. FileOutputStream then truncates any existing content.
		if (!destFile.exists() && !destFile.createNewFile()) {
			throw new IOException();
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;

		FileChannel source = null;
		FileChannel destination = null;
		try {
			fis = new FileInputStream(sourceFile);
			source = fis.getChannel();
			fos = new FileOutputStream(destFile);
			destination = fos.getChannel();
			// Writes from position 0 of the destination, requesting source.size() bytes.
			destination.transferFrom(source, 0, source.size());
		} finally {
			// Closing each stream also closes its channel.
			if (fis != null) {
				fis.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * Generates a random filename.
	 *
	 * @param prefix Filename prefix (optional)
	 * @param suffix Filename suffix (optional)
	 * @return The generated filename
	 */
	public static String getRandomName(String prefix, String suffix) {
		// A null prefix or suffix becomes "", so the name never contains the text "null".
		if (suffix == null) {
			suffix = "";
		}
		if (prefix == null) {
			prefix = "";
		}
		return prefix + Strings.randomString() + suffix;
	}
}
