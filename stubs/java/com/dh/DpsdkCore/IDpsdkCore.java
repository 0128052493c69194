/*
 * Stand-in for the Dahua DPSDK (com.dh.DpsdkCore, native vendor code on no package registry): a plain
 * Java replacement of only the members the app calls, imitating the video platform in memory.
 * DPSDK_Create gives a handle; DPSDK_Login succeeds for any address and account given and then reports
 * each device named by the system property dpsdk.online.devices (serials separated by commas) as
 * online (status 1). A channel ("serial$1$0$n") of an online device gives a live stream whose blocks
 * (25 a second, 8 KB on the main stream, 2 KB on the sub stream) come through the callback on a thread
 * of the stream's own, for at most five minutes, until the stream is closed. A talk-back stream with an
 * online device echoes the audio sent on it back through its callback. Returns 0 on success.
 */
package com.dh.DpsdkCore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IDpsdkCore {
	public static final int DPSDK_CORE_CHL_ID_LEN = 64;
	/** The setting naming the online devices. */
	private static final String ONLINE_DEVICES = "dpsdk.online.devices";

	private static final int ERROR_HANDLE = 1, ERROR_PARAM = 2, ERROR_OFFLINE = 3, ERROR_SEQ = 4;
	private static final int FRAME_INTERVAL_MS = 40;
	private static final int MAX_FRAMES = 5 * 60 * 1000 / FRAME_INTERVAL_MS;

	private static final AtomicInteger nextId = new AtomicInteger(1);
	private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();

	private static class Session {
		volatile boolean loggedIn;
		volatile fDPSDKDevStatusCallback statusCallback;
		final long audioSink = nextId.getAndIncrement();
		final Map<Integer, RealStream> realStreams = new ConcurrentHashMap<>();
		final Map<Integer, TalkStream> talkStreams = new ConcurrentHashMap<>();
	}

	private static class TalkStream {
		final int seq;
		final byte[] deviceId;
		final fMediaDataCallback callback;

		TalkStream(int seq, byte[] deviceId, fMediaDataCallback callback) {
			this.seq = seq;
			this.deviceId = deviceId;
			this.callback = callback;
		}
	}

	/** A live stream: sends its blocks until closed or MAX_FRAMES are sent. */
	private static class RealStream extends Thread {
		final int handle, seq, frameSize;
		final byte[] nodeId;
		final fMediaDataCallback callback;
		volatile boolean closed;

		RealStream(int handle, int seq, int frameSize, byte[] nodeId, fMediaDataCallback callback) {
			super("DPSDK real stream " + seq);
			setDaemon(true);
			this.handle = handle;
			this.seq = seq;
			this.frameSize = frameSize;
			this.nodeId = nodeId;
			this.callback = callback;
		}

		@Override
		public void run() {
			for (int n = 0; n < MAX_FRAMES && !closed; n++) {
				byte[] frame = new byte[frameSize];
				Arrays.fill(frame, (byte) n);
				callback.invoke(handle, seq, 1, nodeId, 0, frame, frame.length);
				try {
					Thread.sleep(FRAME_INTERVAL_MS);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public static int DPSDK_Create(int nType, Return_Value_Info_t nPDLLHandle) {
		int handle = nextId.getAndIncrement();
		sessions.put(handle, new Session());
		nPDLLHandle.nReturnValue = handle;
		return 0;
	}

	public static int DPSDK_SetDPSDKDeviceStatusCallback(int nPDLLHandle, fDPSDKDevStatusCallback fun) {
		Session session = sessions.get(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		session.statusCallback = fun;
		return 0;
	}

	public static int DPSDK_Login(int nPDLLHandle, Login_Info_t loginInfo, int nTimeout) {
		Session session = sessions.get(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		if (text(loginInfo.szIp).isEmpty() || loginInfo.nPort <= 0 || text(loginInfo.szUsername).isEmpty()) {
			return ERROR_PARAM;
		}
		session.loggedIn = true;
		fDPSDKDevStatusCallback callback = session.statusCallback;
		for (String device : onlineDevices()) {
			if (callback != null) {
				callback.invoke(nPDLLHandle, device.getBytes(), 1);
			}
		}
		return 0;
	}

	public static int DPSDK_GetChannelInfoById(int nPDLLHandle, byte[] szCameraId, Enc_Channel_Info_Ex_t channelInfo) {
		if (loggedIn(nPDLLHandle) == null) {
			return ERROR_HANDLE;
		}
		return onlineDevices().contains(device(text(szCameraId))) ? 0 : ERROR_OFFLINE;
	}

	public static int DPSDK_GetRealStream(int nPDLLHandle, Return_Value_Info_t nRealSeq, Get_RealStream_Info_t realStreamInfo,
			fMediaDataCallback fun, int nTimeout) {
		Session session = loggedIn(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		String cameraId = text(realStreamInfo.szCameraId);
		if (fun == null || cameraId.indexOf('$') < 0) {
			return ERROR_PARAM;
		}
		if (!onlineDevices().contains(device(cameraId))) {
			return ERROR_OFFLINE;
		}
		int seq = nextId.getAndIncrement();
		RealStream stream = new RealStream(nPDLLHandle, seq, realStreamInfo.nStreamType == 1 ? 8192 : 2048,
				cameraId.getBytes(), fun);
		session.realStreams.put(seq, stream);
		nRealSeq.nReturnValue = seq;
		stream.start();
		return 0;
	}

	public static int DPSDK_CloseRealStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
		Session session = sessions.get(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		RealStream stream = session.realStreams.remove(nSeq);
		if (stream == null) {
			return ERROR_SEQ;
		}
		stream.closed = true;
		if (stream != Thread.currentThread()) {
			stream.interrupt();
			try {
				stream.join(nTimeout);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return 0;
	}

	public static int DPSDK_GetTalkStream(int nPDLLHandle, Return_Value_Info_t nTalkSeq, Get_TalkStream_Info_t talkStreamInfo,
			fMediaDataCallback fun, int nTimeout) {
		Session session = loggedIn(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		String device = text(talkStreamInfo.szCameraId);
		if (!onlineDevices().contains(device)) {
			return ERROR_OFFLINE;
		}
		int seq = nextId.getAndIncrement();
		session.talkStreams.put(seq, new TalkStream(seq, device.getBytes(), fun));
		nTalkSeq.nReturnValue = seq;
		return 0;
	}

	public static int DPSDK_CloseTalkStreamBySeq(int nPDLLHandle, int nSeq, int nTimeout) {
		Session session = sessions.get(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		return session.talkStreams.remove(nSeq) == null ? ERROR_SEQ : 0;
	}

	public static int DPSDK_GetSdkAudioCallbackInfo(int nPDLLHandle, Audio_Fun_Info_t audioFunInfo) {
		Session session = sessions.get(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		audioFunInfo.pCallBackFun = session.audioSink;
		audioFunInfo.pUserParam = nPDLLHandle;
		return 0;
	}

	public static int DPSDK_SendAudioData(int nPDLLHandle, Send_Audio_Data_Info_t audioData) {
		Session session = sessions.get(nPDLLHandle);
		if (session == null) {
			return ERROR_HANDLE;
		}
		if (audioData.pCallBackFun != session.audioSink || audioData.nLen > audioData.pData.length) {
			return ERROR_PARAM;
		}
		if (session.talkStreams.isEmpty()) {
			return ERROR_SEQ;
		}
		for (TalkStream talk : session.talkStreams.values()) {
			if (talk.callback != null) {
				talk.callback.invoke(nPDLLHandle, talk.seq, 2, talk.deviceId, 0, audioData.pData, audioData.nLen);
			}
		}
		return 0;
	}

	private static Session loggedIn(int nPDLLHandle) {
		Session session = sessions.get(nPDLLHandle);
		return session != null && session.loggedIn ? session : null;
	}

	private static Set<String> onlineDevices() {
		Set<String> devices = new HashSet<>();
		for (String device : System.getProperty(ONLINE_DEVICES, "").split(",")) {
			if (!device.trim().isEmpty()) {
				devices.add(device.trim());
			}
		}
		return devices;
	}

	/** The device serial of a channel id "serial$1$0$n". */
	private static String device(String cameraId) {
		int end = cameraId.indexOf('$');
		return end < 0 ? cameraId : cameraId.substring(0, end);
	}

	/** The text of a zero-padded byte array. */
	private static String text(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		int len = 0;
		while (len < bytes.length && bytes[len] != 0) {
			len++;
		}
		return new String(bytes, 0, len);
	}
}
