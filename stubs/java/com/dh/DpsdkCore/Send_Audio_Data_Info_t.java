/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** One block of microphone audio sent on the open talk stream. */
public class Send_Audio_Data_Info_t {
	public byte[] pData;
	public int nLen;
	public int nAudioType;
	public int nTalkBits;
	public int nSampleRate;
	public long pCallBackFun;
	public long pUserParam;

	public Send_Audio_Data_Info_t(int nMaxLen) {
		pData = new byte[nMaxLen];
	}
}
