/*
 * Counts bytes passed to addBytes while counting is on, and formats the total.
 */
package com.dradeno.yygk.app.post.application;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 流量统计：统计开启后收到的视频码流字节数
 */
public class TrafficStatsService {
	private final AtomicLong rxBytes = new AtomicLong();
	private volatile boolean started = false;

	/**
	 * 开启(从0开始计)或关闭流量统计
	 */
	public void startTrafficStatsService(boolean start) {
		if (start) {
			// Turning counting on restarts the total at zero; turning it off keeps the last total.
			rxBytes.set(0);
		}
		started = start;
	}

	/**
	 * 收到码流数据时调用（在SDK回调线程）
	 */
	public void addBytes(int len) {
		// Calls are ignored while counting is off or when len is zero or negative.
		if (started && len > 0) {
			rxBytes.addAndGet(len);
		}
	}

	/**
	 * 已收到的流量，如 512B、12.50KB、1.20MB
	 */
	public String getTrafficStatsBytes() {
		long bytes = rxBytes.get();
		if (bytes < 1024) {
			return bytes + "B";
		}
		if (bytes < 1024 * 1024) {
			// For example, 12800 bytes gives "12.50KB". Locale.US keeps the decimal point a dot.
			return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
		}
		return String.format(Locale.US, "%.2fMB", bytes / 1024.0 / 1024.0);
	}
}
