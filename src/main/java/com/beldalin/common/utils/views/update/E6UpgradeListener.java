/*
 * Receives one integer result code per call, using the constants in E6UpgradeInterface.
 */
package com.beldalin.common.utils.views.update;

public interface E6UpgradeListener{ // 升级之后监听事件
	
	//回调检查版本信息，HAS_NEW_VERSION【有新版本】，NO_NEW_VERSION【当前是最新版本】
	public void onUpgradeResult(int code); 
}
