/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** The SDK's audio sink for talk-back, passed back with every block sent. */
public class Audio_Fun_Info_t {
	public long pCallBackFun;
	public long pUserParam;
}
