/*
 * Holds shared network settings: a mutable logging switch and cache directory, plus fixed read,
 * connect and write timeout values.
 */
package com.selvenor.utils;

import java.io.File;

public class NetConfig
{
	public static boolean logEnabled = true;

	public static final int DEFAULT_READ_TIMEOUT = 30000;
	public static final int DEFAULT_CONNECT_TIMEOUT = 15000;
	public static final int DEFAULT_WRITE_TIMEOUT = 10000;

	public static File cacheDir = null;
}
