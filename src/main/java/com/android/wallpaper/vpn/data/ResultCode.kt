/*
 * Integer status codes that are passed back to a continuation.
 */
package com.android.wallpaper.vpn.data

class ResultCode {
	companion object {
		/**
		 * All codes share the base 1 shl 12 (4096), so succeed is 4097.
		 */
		const val emptyServer = 1 shl 12
		const val succeed = 1 shl 12 or 1
		const val pingFailed = 1 shl 12 or 2
		const val noNetwork = 1 shl 12 or 3
	}
}
