/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** Request for a talk-back stream with a device. */
public class Get_TalkStream_Info_t {
	public byte[] szCameraId;
	public int nAudioType;
	public int nBitsType;
	public int nSampleType;
	public int nTalkType;
	public int nTransType;
}
