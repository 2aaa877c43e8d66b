/*
 * Joins two byte arrays into a new array.
 */
package net.lorraren.util;

public class ByteUtil {

	/**
	 * 合并两个数组: 新数组先是 b1, 后是 b2
	 */
	public static byte[] byteMerger(byte[] b1, byte[] b2) {
		// The lengths are added as ints, so lengths 3 and 2 give 5. A null array throws
		// NullPointerException.
		byte[] merged = new byte[b1.length + b2.length];
		System.arraycopy(b1, 0, merged, 0, b1.length);
		System.arraycopy(b2, 0, merged, b1.length, b2.length);
		return merged;
	}
}
