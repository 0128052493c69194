/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** Request for a channel's live stream; szCameraId is filled by the caller, zero-padded. */
public class Get_RealStream_Info_t {
	public byte[] szCameraId = new byte[IDpsdkCore.DPSDK_CORE_CHL_ID_LEN];
	public int nMediaType;
	public int nRight;
	public int nStreamType;
	public int nTransType;
}
