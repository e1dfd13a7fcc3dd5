package com.cytatro.common.utils;

import java.io.UnsupportedEncodingException;

public final class Base64 {

	// 编码表
	private final static byte[] alphabet = new byte[] { 
		65, 66, 67, 68, 69, 70, 71, 72, 
		73, 74, 75, 76, 77, 78, 79, 80, 
		81, 82, 83, 84, 85, 86, 87, 88, 
		89, 90, 97, 98, 99, 100, 101, 102, 
		103, 104, 105, 106, 107, 108, 109, 110, 
		111, 112, 113, 114, 115, 116, 117, 118, 
		119, 120, 121, 122, 48, 49, 50, 51, 
		52, 53, 54, 55, 56, 57, 43, 47 };	

	public static byte[] decode(byte[] base64Data) {
		return decode(base64Data, base64Data.length);
	}

	public static byte[] decode(byte[] base64Data, int len) {
		// Check special case
		byte[] decoded = null;
		// Capacity comes from whole 4-char groups only. Input shorter than 4 bytes returns an
		// empty array unread, and 8 bytes allow 6.
		int base64_len = (len / 4) * 3;
		if (base64_len != 0) {
			byte[] bufBytes = new byte[base64_len];

			// Trim whitespace from the end and count the padding (=)
			int pad = 0;
			// Strips trailing whitespace and '=' from len, so the main loop never sees padding.
			// pad counts the '=' characters.
			while (len > 0) {
				byte last = base64Data[len - 1];
				if ((last != '\n') && (last != '\r') && (last != ' ') && (last != '\t')) {
					if (last != '=')
						break;
					pad++; // count
				}
				len--;
			}

			// Decode
			int d = 0;
			int cc = 0;
			int outIx = 0;

			// Whitespace inside the data is skipped. Any other character outside the alphabet
			// makes the whole call return null.
			for (int i = 0; i < len; i++) {

				int tb = base64Data[i];

				// skip illegal chars
				if ((tb == '\n') || (tb == '\r') || (tb == ' ') || (tb == '\t'))
					continue;

				// 'a' minus 'G' (97 - 71) is 26, and '0' plus 4 is 52, matching the alphabet
				// order.
				if ((tb >= 'A') && (tb <= 'Z'))
					tb -= 'A';
				else if ((tb >= 'a') && (tb <= 'z'))
					tb -= 'G'; // 'a'-26
				else if ((tb >= '0') && (tb <= '9'))
					tb += 4; // '0'+52
				else if (tb == '+')
					tb = 62;
				else if (tb == '/')
					tb = 63;
				else
					return null;

				// Left shift the char onto d
				d = d << 6 | (byte) tb;

				// if a complete byte, store it in dbuf
				if (++cc % 4 == 0) {
					// Each 4 symbols leave 24 fresh bits in d's low three bytes. Older bits above
					// them are masked off.
					bufBytes[outIx++] = (byte) ((d & 0x00FF0000) >> 16);
					bufBytes[outIx++] = (byte) ((d & 0x0000FF00) >> 8);
					bufBytes[outIx++] = (byte) (d & 0x000000FF);
				}
			}

			// decode the last bytes. Shift zeroes on the end.
			if (pad > 0) {
				// Shifts in zero sextets for the missing symbols. For "QQ==", 12 bits shifted by
				// 12 give 0x410000, so the single byte is 0x41.
				d = d << (6 * pad);

				// 1 pad means extract two 8-bit bytes
				// 2 pad means extract one 8-bit byte
				bufBytes[outIx++] = (byte) ((d & 0x00FF0000) >> 16);
				if (pad == 1)
					bufBytes[outIx++] = (byte) ((d & 0x0000FF00) >> 8);
			}

			// Trims the buffer to the bytes actually written, which padding and whitespace can
			// make fewer than the capacity.
			decoded = new byte[outIx];
			System.arraycopy(bufBytes, 0, decoded, 0, decoded.length);

		} else
			decoded = new byte[0];

		return decoded;
	}

	public static String encodeToString(byte[] srcData, String encodingCode) throws UnsupportedEncodingException {
		int lineLength = 76; // Length of chars per line.
		// Five input bytes give 6 plus 3 spare slots, enough for the 8 output characters.
		int length = (srcData.length * 4) / 3;
		// Extra room for the new-line characters between the lines:
		int numBlocks = (length / lineLength) + 3;
		byte[] data = new byte[length + numBlocks];
		int modulus, x = 0; // x is the write position in data
		int endOfFullChunk = srcData.length - (srcData.length % 3); // end of the multiples of three
		int i = 0, newLineCount = 0;
		for (; i < endOfFullChunk;) {
			// first 6-bits of first byte
			data[x++] = alphabet[(srcData[i] & 0xff) >> 2];
			// last 2-bits of first byte + first 4 bits of second byte
			data[x++] = alphabet[((srcData[i++] & 0x3) << 4)| ((srcData[i] & 0xff) >> 4)];
			// last 4 bits of second byte + first 2 bits of third byte
			data[x++] = alphabet[((srcData[i++] & 0xf) << 2)| ((srcData[i] & 0xff) >> 6)];
			// last 6 bits of third byte
			data[x++] = alphabet[(srcData[i++] & 0x3f)];
			// x - newLineCount counts symbols only, so a newline follows every 76. Input whose
			// length is a multiple of 57 therefore ends with '\n'.
			if ((x - newLineCount) % lineLength == 0 && x != 0) {
				data[x++] = '\n';
				newLineCount++;
			}
		}
		modulus = srcData.length % 3;
		if (modulus != 0) {
			// The remaining 1 or 2 bytes become 2 or 3 symbols, padded with '=' (61) to four.
			data[x++] = alphabet[(srcData[i] & 0xff) >> 2];
			if (modulus == 1) {
				data[x++] = alphabet[(srcData[i] & 0x3) << 4];
				data[x++] = 61;
				data[x++] = 61;
			} else if (modulus == 2) {
				data[x++] = alphabet[(srcData[i] & 0x3) << 4 | (srcData[i + 1] & 0xff) >> 4];
				data[x++] = alphabet[((srcData[i + 1] & 0xf) << 2)];
				data[x++] = 61;
			}
		}
		return new String(data, 0, x, encodingCode);
	}
}
