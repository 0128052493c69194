/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** Receives the platform's device status reports (1 online). */
public interface fDPSDKDevStatusCallback {
	void invoke(int nPDLLHandle, byte[] szDeviceId, int nStatus);
}
