/*
 * Stand-in for the Dahua PlaySDK (com.company.PlaySDK, native vendor code on no package registry): a
 * plain Java replacement of only the members the app calls. A player port is taken with
 * PLAYGetFreePort (ports start at 1) and released with PLAYReleasePort. An opened stream buffers the
 * data put in up to its buffer size while it is not playing, and consumes it while playing; nothing is
 * decoded or drawn, so the surface given for a port is not kept. The audio recorder hands blocks of
 * silence (no microphone here) to its callback at the rate asked for, on a thread of its own, until it
 * is closed. Calls return non-zero on success.
 */
package com.company.PlaySDK;

import android.view.SurfaceView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IPlaySDK {
	private static final int MAX_PORTS = 500;
	private static final Map<Integer, Port> ports = new ConcurrentHashMap<>();
	private static Recorder recorder;

	private static class Port {
		boolean open, playing, sound;
		int bufferSize, buffered;
	}

	private static class Recorder extends Thread {
		final IPlaySDKCallBack.pCallFunction callback;
		final int blockLen;
		final long intervalMs;
		volatile boolean closed;

		Recorder(IPlaySDKCallBack.pCallFunction callback, int bits, int sampleRate, int blockLen) {
			super("PlaySDK audio record");
			setDaemon(true);
			this.callback = callback;
			this.blockLen = blockLen;
			intervalMs = Math.max(1, blockLen * 1000L / (bits / 8 * sampleRate));
		}

		@Override
		public void run() {
			while (!closed) {
				callback.invoke(new byte[blockLen], blockLen, 0);
				try {
					Thread.sleep(intervalMs);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public static synchronized int PLAYGetFreePort() {
		for (int port = 1; port <= MAX_PORTS; port++) {
			if (!ports.containsKey(port)) {
				ports.put(port, new Port());
				return port;
			}
		}
		return -1;
	}

	public static int PLAYReleasePort(int nPort) {
		return ports.remove(nPort) != null ? 1 : 0;
	}

	public static int InitSurface(int nPort, SurfaceView surface) {
		return ports.containsKey(nPort) ? 1 : 0;
	}

	public static int PLAYOpenStream(int nPort, byte[] pFileHeadBuf, int nSize, int nBufPoolSize) {
		Port port = ports.get(nPort);
		if (port == null || port.open || nBufPoolSize <= 0) {
			return 0;
		}
		synchronized (port) {
			port.open = true;
			port.bufferSize = nBufPoolSize;
			port.buffered = 0;
		}
		return 1;
	}

	public static int PLAYPlay(int nPort, SurfaceView surface) {
		Port port = ports.get(nPort);
		if (port == null || !port.open) {
			return 0;
		}
		synchronized (port) {
			port.playing = true;
			port.buffered = 0;
		}
		return 1;
	}

	public static int PLAYInputData(int nPort, byte[] pBuf, int nSize) {
		Port port = ports.get(nPort);
		if (port == null || nSize < 0 || nSize > pBuf.length) {
			return 0;
		}
		synchronized (port) {
			if (!port.open || (!port.playing && port.buffered + nSize > port.bufferSize)) {
				return 0;
			}
			port.buffered = port.playing ? 0 : port.buffered + nSize;
		}
		return 1;
	}

	public static int PLAYPlaySound(int nPort) {
		return PLAYPlaySoundShare(nPort);
	}

	public static int PLAYPlaySoundShare(int nPort) {
		Port port = ports.get(nPort);
		if (port == null || !port.playing) {
			return 0;
		}
		port.sound = true;
		return 1;
	}

	public static int PLAYStopSoundShare(int nPort) {
		Port port = ports.get(nPort);
		if (port == null || !port.sound) {
			return 0;
		}
		port.sound = false;
		return 1;
	}

	public static int PLAYStop(int nPort) {
		Port port = ports.get(nPort);
		if (port == null || !port.playing) {
			return 0;
		}
		port.playing = false;
		port.sound = false;
		return 1;
	}

	public static int PLAYCloseStream(int nPort) {
		Port port = ports.get(nPort);
		if (port == null || !port.open) {
			return 0;
		}
		synchronized (port) {
			port.open = false;
			port.playing = false;
			port.buffered = 0;
		}
		return 1;
	}

	public static synchronized int PLAYOpenAudioRecord(IPlaySDKCallBack.pCallFunction pProc, int nBitPerSample, int nSamplesPerSec,
			int nLength, long pUserData) {
		if (recorder != null || pProc == null || nBitPerSample < 8 || nSamplesPerSec <= 0 || nLength <= 0) {
			return 0;
		}
		recorder = new Recorder(pProc, nBitPerSample, nSamplesPerSec, nLength);
		recorder.start();
		return 1;
	}

	public static int PLAYCloseAudioRecord() {
		Recorder closing;
		synchronized (IPlaySDK.class) {
			closing = recorder;
			recorder = null;
		}
		if (closing == null) {
			return 0;
		}
		closing.closed = true;
		if (closing != Thread.currentThread()) {
			closing.interrupt();
			try {
				closing.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return 1;
	}
}
