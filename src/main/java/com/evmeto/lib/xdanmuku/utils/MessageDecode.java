/*
 * Turns a length-prefixed text packet from an InputStream, or a ready string, into a Response. The
 * packet is framed as a 4-byte little-endian length, 8 header bytes that are skipped, the body,
 * and 2 trailing bytes. The body is a "/"-separated list of "key@=value" entries that
 * parseKeyValues turns into a map. Response.instanceOf then picks the Response subclass from the
 * "type" entry. The static decode methods build a fresh instance per call, and no state is shared
 * between calls. bytesToHexString and decodeContent are standalone helpers that the decode path
 * does not call.
 */
package com.evmeto.lib.xdanmuku.utils;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.HashMap;

public class MessageDecode {

	/**
	 * Returns null for null or empty input, not "". Each byte is masked to 0..255 and padded to
	 * two lowercase hex digits, so {0x0A, (byte) 0xFF} gives "0aff".
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0)
			return null;
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2)
				stringBuilder.append(0);
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	public static Object decode(InputStream inputStream) throws IOException {
		return new MessageDecode().decodeStream(inputStream);
	}

	public static Object decode(String source) throws IOException {
		return new MessageDecode().decodeString(source);
	}

	/**
	 * Reads a little-endian int from the given bytes.
	 */
	private int bytesToInt(byte[] res) {
		ByteBuffer wrap = ByteBuffer.wrap(res);
		wrap.order(ByteOrder.LITTLE_ENDIAN);
		// Only the first four bytes are read, and fewer than four makes the buffer read throw. For
		// example {0x1A, 0, 0, 0} gives 26.
		IntBuffer iWrap = wrap.asIntBuffer();
		return iWrap.get();
	}

	/**
	 * Splits "key@=value" entries into a map.
	 */
	private HashMap<String, String> parseKeyValues(String[] result) {
		HashMap<String, String> hashMap = new HashMap<>();
		for (String string : result) {
			// String.split drops trailing empty strings, so "key@=" yields one element and the
			// entry is skipped. "a@=b@=c" keeps only "b". A repeated key keeps its last value.
			String[] arr = string.split("@=");
			if (arr.length > 1) {
				hashMap.put(arr[0], arr[1] == null ? "" : arr[1]);
			}
		}
		return hashMap;
	}
	
	/**
	 * Uses the same "/" and "@=" splitting as parseKeyValues, but fills an Android Bundle. Entries
	 * without a value are skipped, and any extra "@=" parts are ignored.
	 */
	public Bundle decodeContent(String content){
		Bundle params = new Bundle();
		String[] parts = content.split("/");
		for (String part : parts) {
			String[] temp = part.split("@=");
			if(temp.length>=2){
				params.putString(temp[0], temp[1]);
			}
		}
		return params;
	}

	private Object decodeStream(InputStream inputStream) throws IOException {
		String body = readPacketBody(inputStream);
		return decodeString(body);
	}

	private Object decodeString(String content) throws IOException {
		String[] keyValues = content.split("/");
		HashMap<String,String> keyValuePairs = parseKeyValues(keyValues);
		// If there is no "type" entry, null is passed on. Response.instanceOf then falls back to a
		// plain Response holding the map.
		return Response.instanceOf(keyValuePairs.get("type"), keyValuePairs);
	}

	/**
	 * InputStream.skip may return 0 without being at end of stream. A single read() is used to
	 * tell real EOF (-1) from a stalled skip, and it counts as one skipped byte.
	 */
	private void skipFully(InputStream inputStream, long n) throws IOException {
		while (n > 0) {
			long skipped = inputStream.skip(n);
			if (skipped <= 0) {
				if (inputStream.read() < 0) {
					throw new EOFException();
				}
				skipped = 1;
			}
			n -= skipped;
		}
	}

	/**
	 * read() may return fewer bytes than requested, so both the header and the body are read in
	 * loops until complete. A prefix of 26 gives 16 body bytes.
	 */
	private String readPacketBody(InputStream inputStream) throws IOException {
		byte[] res = new byte[4];
		int headerCount = 0;
		while (headerCount < res.length) {
			int count = inputStream.read(res, headerCount, res.length - headerCount);
			if (count < 0) {
				throw new EOFException();
			}
			headerCount += count;
		}
		// the length prefix also counts the 8 skipped header bytes and the 2 trailing bytes
		int length = this.bytesToInt(res) - 10;
		if (length < 0) {
			throw new IOException("Invalid packet length: " + length);
		}
		skipFully(inputStream, 8);
		// The buffer is capped at 8192 bytes so a large prefix does not allocate one huge array. A
		// zero length gives an empty buffer and an empty string without entering the loop.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream resbody = new ByteArrayOutputStream(chunkSize);
		byte[] buffer = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int count = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
			if (count < 0) {
				throw new EOFException();
			}
			resbody.write(buffer, 0, count);
			remaining -= count;
		}
		skipFully(inputStream, 2);
		// The bytes are decoded with the platform default charset.
		return new String(resbody.toByteArray());
	}
}
