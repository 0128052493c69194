/*
 * Stand-in for the Dahua PlaySDK (com.company.PlaySDK, native vendor code on no package registry): only
 * the callback type the app uses. See IPlaySDK.
 */
package com.company.PlaySDK;

public class IPlaySDKCallBack {
	/** Receives each block of recorded microphone audio. */
	public interface pCallFunction {
		void invoke(byte[] pDataBuffer, int nBufferLen, long pUserData);
	}
}
