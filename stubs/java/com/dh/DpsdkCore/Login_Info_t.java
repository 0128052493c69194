/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls. See IDpsdkCore.
 */
package com.dh.DpsdkCore;

/** The video platform's address and account. */
public class Login_Info_t {
	public byte[] szIp;
	public int nPort;
	public byte[] szUsername;
	public byte[] szPassword;
	public int nProtocol;
}
