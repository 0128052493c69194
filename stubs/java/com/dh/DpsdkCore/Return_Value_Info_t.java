/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** A value the SDK hands back (a handle or a stream sequence number). */
public class Return_Value_Info_t {
	public int nReturnValue;
}
