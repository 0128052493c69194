/*
 * Runs an app upgrade as an Android service. On creation it registers with the EventBus, copies
 * settings from E6UpgradeCore, checks that the configured URL ends in ".apk" and opens the upgrade
 * dialog activity. Worker threads and the main thread talk only through Message objects posted on
 * the EventBus, with what set to an E6UpgradeEventType ordinal and handled in onEventMainThread. A
 * download event starts a thread that streams the file to the core's APK path and posts progress.
 * When the download ends, the file is either installed directly or, for delta updates, first
 * combined with the installed APK into newVersion.apk by a patch thread. A separate check path
 * posts the local version code to the server, parses the JSON reply, picks a full or patch URL and
 * builds the remark text for the dialog.
 */
package com.beldalin.common.utils.views.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新服务
 */
public class E6UpgradeService extends Service
{
    /**
     * Read by the download thread; first taken from the core's examine-update URL, then replaced
     * by iPath or fPath from the server reply.
     */
    private String mUrlDownload; //下载路径
    private E6UpgradeCore mCore;
    /**
     * Set on the main thread by the stop event and read by the download thread at each loop turn;
     * volatile so the worker sees the change without other locking.
     */
    private volatile boolean mFlagIntercept; //强行中断标志位
    /**
     * Last path segment of the download URL, joined to the core's APK path to give the local file;
     * set to newVersion.apk once a patch has been applied.
     */
    private String mNewApkName; //新安装包名称
    private Context mContext;   
    /**
     * Taken from the reply's "sz" field; the download progress divides the byte count by this
     * value times 1024, so it is handled as kilobytes.
     */
    private int mPatchLength; // 补丁包的长度
    /**
     * Copied once in initData; the progress and download-over senders read this copy, while the
     * download thread reads the core's flag directly.
     */
    private boolean mIsDeltaUpdate;// 是否 增量更新  
    
    @Override
    public void onCreate()
    {
        super.onCreate(); 
        // Registered before any other work so that events posted from here on reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initData();
        
        // An invalid URL stops the service here; a valid one opens the dialog with an empty
        // remark.
        doExamineDownloadUrl();
        mCore.printd("E6UpgradeService is onCreate.");
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering stops a finished service from receiving further events; the core is
        // cleared only after its last log call.
        EventBus.getDefault().unregister(this);
        mCore.printd("E6UpgradeService is onDestroy.");
        mCore.clear();
    }
    
    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is only started.
        return null;
    }
    
    /**
     * 初始化相关数据
     */
    private void initData()
    {
        mContext = this;
        mCore = E6UpgradeCore.the();
        mUrlDownload = mCore.getmUrlExamineUpdate(); 
        mFlagIntercept = false;
        mNewApkName = "";
        mPatchLength = 0;
        mIsDeltaUpdate  = mCore.ismIsDeltaUpdate();
        mCore.setmPackageName(getPackageName());
    }
    
    /**
     * 
     * 检测版本更新
     */
    private void doExamineUpdate()
    {
        // A version code of -1 from the core means the local version could not be read, so the
        // listener gets FAILURE_GET_VERSION and no request is made.
        if (-1 == E6UpgradeCore.the().getmVersionCode())
        {
            mCore.printd("It is failured to get code version.");
            if (mCore.getmUpgradeListener() != null)
            {
                mCore.getmUpgradeListener().onUpgradeResult(E6UpgradeInterface.FAILURE_GET_VERSION);
            }
            stopSelf();
        }else
        {
            // The network call runs off the main thread; its answer returns as an
            // APP_DO_GET_NEW_VERSION event.
            ThreadExamineUpdate thread = new ThreadExamineUpdate();
            thread.start();
        }
    }

    private void doExamineDownloadUrl(){
        mUrlDownload = mCore.getmUrlExamineUpdate();
        // Only a URL ending in ".apk" passes; for example "a/b/v2.apk" gives mNewApkName "v2.apk".
        if (!(mUrlDownload.endsWith(".apk"))) {
            mCore.printd("The url of download is invalid.");
            stopSelf();
        }else
        {
            // 获取下载apk路径的名称
            mNewApkName = mUrlDownload.substring(mUrlDownload.lastIndexOf("/") + 1);
            Bundle bd = new Bundle();
            // Nothing is appended, so the dialog receives "remark" as an empty string.
            StringBuffer sb = new StringBuffer(256);
            bd.putString("remark", sb.toString());
            enterUpgradeActivity(bd);
        }
    }
	
    /**
     * 向服务器提交当前版本号，返回检测结果
     * @param versionCode 当前版本号
     * @return 服务器返回内容
     */
    private String doConnectHttpToExamineUpdate(int versionCode)
    {
        // 连接网络去请求更新
        URL httpurl;// 创建一个url对象
        String result = "";
        // Request body in form style, for example "cVersion=12" for local version 12.
        String params = "cVersion=" + versionCode;
        
        try
        {
            httpurl = new URL(mCore.getmUrlExamineUpdate());
            mCore.printd("HttpConnecttion:  " + httpurl.toString());
            HttpURLConnection httpConn = (HttpURLConnection) httpurl.openConnection();
            // With output enabled, the params are written as the request body before the reply is
            // read.
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            // Only connecting is limited to 20 seconds; no read timeout is set here.
            httpConn.setConnectTimeout(20000);
            
            PrintWriter out = new PrintWriter(httpConn.getOutputStream());
            out.print(params);
            out.flush();
            out.close();
            // Lines are joined without separators, so a JSON reply spread over several lines
            // becomes one string.
            BufferedReader in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null)
            {
                result += line;
            }
            in.close();
            
        }catch (Exception e)
        {
        	// On any exception a failure event and a stop-service event are posted; result stays
        	// "", so the empty check below also runs and posts a second failure event.
        	sendMsgToCallbackFailure();
            mCore.printd("HttpConnecttion" + e.toString());
            mCore.printd("Internet error.");
            Message msg = new Message();
            msg.what = E6UpgradeEventType.APP_DO_STOP_SERVICE.ordinal();
            EventBus.getDefault().post(msg);
        }
        
        // An empty reply counts as failure, yet "" is still returned and passed on by the calling
        // thread.
        if (result.equals(""))
        {
        	sendMsgToCallbackFailure();
            mCore.printd("The examine update result is null.");
            stopSelf();
        }
        return result;
    }
    
    /***
     * 处理升级查询结果
     */
    private void doProgressExamineResult(String result)
    {
        try
        {
            // An empty or non-JSON result throws here and lands in the catch at the end, which
            // stops the service.
            JSONObject obj = new JSONObject(result);
            mCore.printd("the result of examine update version is " + obj.toString());
            // Success needs "stat" to be exactly the string "1"; if "stat" is absent, the failure
            // branch's getString throws and the catch stops the service.
            if (obj.has("stat") && obj.getString("stat").equals("1"))
            {
                mCore.printd("stat:" + obj.getString("stat") + ",msg:" + obj.getString("msg"));
                // The server version is parsed as an integer and compared with the local one; for
                // example sVersion "15" against local 12 means an update, while 12 or a missing
                // key counts as up to date.
                if (obj.has("sVersion") && Integer.parseInt(obj.getString("sVersion"))>mCore.getmVersionCode())
                {
                    if (mCore.getmUpgradeListener()!=null)
                    {
                        mCore.getmUpgradeListener().onUpgradeResult(E6UpgradeInterface.HAS_NEW_VERSION);
                    }
                    
                    // Delta mode reads the URL from "iPath" and requires ".patch"; full mode reads
                    // "fPath" and requires ".apk".
                    if (mCore.ismIsDeltaUpdate())
                    {
                        if (obj.has("iPath"))
                        {
                            if (obj.getString("iPath").equals(""))
                            {
                                mCore.printd("The url of download is invalid.");
                                stopSelf();
                            }else
                            {
                                mUrlDownload = obj.getString("iPath");
                                
                                if (!(mUrlDownload.endsWith(".patch"))) {
                                    mCore.printd("The url of download is invalid.");
                                    stopSelf();
                                }else
                                {
                                    // 获取下载补丁包路径的名称
                                    mNewApkName = mUrlDownload.substring(mUrlDownload.lastIndexOf("/") + 1);
                                    // "mVersion" is compared like sVersion: local 12 against
                                    // mVersion "13" marks the update as mandatory. This code only
                                    // ever sets the flag to true.
                                    if (mCore.getmVersionCode() < Integer.parseInt(obj.getString("mVersion")))
                                    {
                                    	mCore.setmIsMustUpdate(true);
                                    }
                                    
                                    Bundle bd = new Bundle();
                                    StringBuffer sb = new StringBuffer(256);
                                    // A mandatory update puts the minimum-version reminder first,
                                    // looked up by resource name in the core's package.
                                    if (mCore.ismIsMustUpdate())
                                  	{
                                    	sb.append(getString(getResources().getIdentifier("str_upgrade_remind_min_version",  "string", mCore.getmPackageName()))+"\n");
                                    }
                                    // 获取补丁包的大小
                                    mPatchLength = Integer.parseInt(obj.getString("sz"));
                                    
                                    // 获取当前版本的升级备注
                                    JSONArray array = obj.getJSONArray("remarks");
                                    // Remarks are joined by newlines with none after the last;
                                    // remarks "A" and "B" give header "\n", then "A\nB". An empty
                                    // array adds no header.
                                    if (array.length() > 0) {
                                        sb.append(getString(getResources().getIdentifier("str_upgrade_new_version_remark", "string",mCore.getmPackageName())) + "\n");
                                        for (int i = 0; i < array.length(); i++) {
                                            if (i == array.length()-1) {
                                                sb.append(array.getJSONObject(i).getString("remark"));
                                            }else {
                                                JSONObject remarkObj = array.getJSONObject(i);
                                                sb.append(remarkObj.getString("remark") + "\n");
                                            }
                                        }
                                    }
                                    // 准备传递参数
                                    bd.putString("remark", sb.toString());
                                    // The Bundle is passed under the extra key "versionRemark",
                                    // holding the text under "remark".
                                    enterUpgradeActivity(bd);
                                }
                            }
                        }else
                        {
                            mCore.printd("The url of download is invalid.");
                            stopSelf();
                        }
                    }else 
                    {
                        // Mirrors the delta branch except that no "sz" is read, so progress later
                        // uses the HTTP content length.
                        if (obj.has("fPath"))
                        {
                            if (obj.getString("fPath").equals(""))
                            {
                                mCore.printd("The url of download is invalid.");
                                stopSelf();
                            }else
                            {
                                mUrlDownload = obj.getString("fPath"); 
                                if (!(mUrlDownload.endsWith(".apk"))) {
                                    mCore.printd("The url of download is invalid.");
                                    stopSelf();
                                }else
                                {
                                    // 获取下载apk路径的名称
                                    mNewApkName = mUrlDownload.substring(mUrlDownload.lastIndexOf("/") + 1);
                                    if (mCore.getmVersionCode() < Integer.parseInt(obj.getString("mVersion")))
                                    {
                                    	mCore.setmIsMustUpdate(true);
                                    }
                                    
                                    Bundle bd = new Bundle();
                                    StringBuffer sb = new StringBuffer(256);
                                    if (mCore.ismIsMustUpdate())
                                    {
                                    	sb.append(getString(getResources().getIdentifier("str_upgrade_remind_min_version", "string", mCore.getmPackageName()))+"\n");
                                    }
                                    
                                    // 获取当前版本的升级备注
                                    JSONArray array = obj.getJSONArray("remarks");
                                    if (array.length() > 0) {
                                        sb.append(getString(getResources().getIdentifier("str_upgrade_new_version_remark", "string", mCore.getmPackageName()))+"\n");
                                        for (int i = 0; i < array.length(); i++) {
                                            if (i == array.length()-1) {
                                                sb.append(array.getJSONObject(i).getString("remark"));
                                            }else {
                                                JSONObject remarkObj = array.getJSONObject(i);
                                                sb.append(remarkObj.getString("remark") + "\n");
                                            }
                                        }
                                    }
                                    // 准备传递参数
                                    bd.putString("remark", sb.toString());
                                    enterUpgradeActivity(bd);
                                }
                            }
                        }else
                        {
                            mCore.printd("The url of download is invalid.");
                            stopSelf();
                        }
                    }
                }else
                {
                    // A server version not above the local one ends the check with NO_NEW_VERSION.
                    mCore.printd("It is latest.");
                    if (mCore.getmUpgradeListener() != null)
                    {
                        mCore.getmUpgradeListener().onUpgradeResult(E6UpgradeInterface.NO_NEW_VERSION);
                    }
                    stopSelf();
                }
            }else
            {
                // A non-"1" stat reports FAILURE_GET_VERSION with the server's message logged.
                mCore.printd("stat:" + obj.getString("stat") + ",msg:" + obj.getString("msg"));
                if (mCore.getmUpgradeListener() != null)
                {
                    mCore.getmUpgradeListener().onUpgradeResult(E6UpgradeInterface.FAILURE_GET_VERSION);
                }
                stopSelf();
            }
        }catch (JSONException e)
        {
            // JSON errors are only logged; the listener is not told before the service stops.
            mCore.printd(e.getMessage());
            stopSelf();
        }
    }
  
    /***
     * 从网络下载安装包
     */
    private void doDownLoadApkFile()
    {
        // Started by the APP_DO_DOWNLOAD_START event, so the download never blocks the main
        // thread.
        Thread threadDownload = new ThreadDownLoadApkFile();
        threadDownload.start();
    } 
    
    /**
     * 跳转到 升级提醒页面
     * @param bd
     */
    private void enterUpgradeActivity(Bundle bd)
    {
        // Started from the core's context with FLAG_ACTIVITY_NEW_TASK, which Android requires when
        // the caller is not an activity.
        Intent it = new Intent(mCore.getmContext(), E6UpgradeDialogActivity.class);
        it.putExtra("versionRemark", bd);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }
    
    /**
     * Runs the given command and returns its error output, a newline, then its standard output as
     * one string; on an exception it returns what was gathered before, usually "".
     */
    public  String changeFilePermissions(String[] args)
    {   
        String result = "";
        ProcessBuilder processBuilder = new ProcessBuilder(args);  
        Process process = null;  
        InputStream errIs = null;  
        InputStream inIs = null;  
        
        try  
        {  
            int read = -1;  
            ByteArrayOutputStream baos = new ByteArrayOutputStream();  
            
            process = processBuilder.start();  
            errIs = process.getErrorStream();  
            // Error output is read to its end before standard output is read.
            while ((read = errIs.read()) != -1)
            {  
                baos.write(read);  
            }  
            baos.write('\n');  
            inIs = process.getInputStream();  
            while ((read = inIs.read()) != -1)
            {  
                baos.write(read);  
            }  
            byte[] data = baos.toByteArray();  
            // Bytes are decoded with the platform default charset.
            result = new String(data);
        }catch (IOException e)
        {  
            e.printStackTrace();  
        }catch (Exception e)
        {  
            e.printStackTrace();  
        }
        finally  
        {  
            try  
            {  
                if (errIs != null)
                {  
                    errIs.close();  
                }  
                if (inIs != null)
                {  
                    inIs.close();  
                }  
            }catch (IOException e)
            {  
                e.printStackTrace();  
            }  
            // The process is destroyed after both streams are closed, whether or not the command
            // succeeded.
            if (process != null)
            {  
                process.destroy();  
            }  
        }  
        return result;
    }    
 
    /**
     * 安装更新APK安装包
     */
    private void doInstallApk(String newApkPath)
    {
        File apkfile = new File(newApkPath);
        // A missing file ends the install quietly, with no event or callback.
        if (!apkfile.exists())
        {
            return;
        }
        // The directory becomes searchable and the file readable by other users, since the
        // installer opened below reads it from outside this app.
        String[] argsDir = {  
            "chmod",  
            "755",  
            apkfile.getParent()  
        };  
        changeFilePermissions(argsDir);
        String[] argsFile = {  
            "chmod",  
            "644",  
            newApkPath  
        };  
        changeFilePermissions(argsFile);
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }
    
    /**
     * 发送检测结果为失败的消息
     */
    private void sendMsgToCallbackFailure()
    {
    	Message msg = new Message();
        msg.what = E6UpgradeEventType.APP_DO_FAILURE_GET_VERSION.ordinal();
    	EventBus.getDefault().post(msg);
    }
    
    /**
     * 发送停止Activity的消息
     */
    private void sendMsgToStopActivity()
    {
        Message msg = new Message();
        msg.what = E6UpgradeEventType.APP_DO_STOP_ACTIVITY.ordinal();
        EventBus.getDefault().post(msg);
    }
    
    /**
     * 发送更新进度条的消息
     * @param progress 进度条值
     */
    private void sendMsgUpdateProgress(int progress)
    {
        Message msg = new Message();
        Bundle bd = new Bundle();
        bd.putInt("updateProgress", progress);
        msg.setData(bd);
        msg.what = E6UpgradeEventType.APP_DO_DOWNLOAD_PROGRESS.ordinal();
        
        // In delta mode values above 98 are not posted, so the bar stops at 98 while the patch is
        // still to be applied.
        if (mIsDeltaUpdate)
    	{
        	if (progress<=98)
        	{
        		EventBus.getDefault().post(msg); 
			}	
		}else
		{
			EventBus.getDefault().post(msg); 
		}
    }
     
    /**
     * 发送APK已经下载完毕的消息
     */
    private void sendMsgDownloadOver()
    {	
    	// In delta mode the patch thread posts DOWNLOAD_OVER itself, and only if the patch
    	// succeeds; in full mode the event is posted at once.
    	if (mIsDeltaUpdate)
    	{
    		ThreadApplyPatchApk thread = new ThreadApplyPatchApk();
    		thread.start();
		}else
		{
			Message msg = new Message();
	        msg.what = E6UpgradeEventType.APP_DO_DOWNLOAD_OVER.ordinal();
	        EventBus.getDefault().post(msg);
		} 
    }
    
    /**
     * EventBus订阅的事件
     * @param msg
     */
    public void onEventMainThread(Message msg)
    {
        // Runs on the main thread; what is mapped back to the enum by ordinal, so posters must set
        // it with ordinal().
        int what = msg.what;
        Bundle bd = msg.getData();
        switch (E6UpgradeEventType.values()[what])
        {
            case APP_DO_GET_NEW_VERSION:
                String result = bd.getString("examineResult");
                doProgressExamineResult(result);
                break;
                
            case APP_DO_DOWNLOAD_START:
                doDownLoadApkFile();
                break;
            
            case APP_DO_DOWNLOAD_OVER:
                // The installed file is either the downloaded APK or newVersion.apk built by the
                // patch thread.
                doInstallApk(mCore.getApkPath() + mNewApkName);
                stopSelf();
                break;
                
            case APP_DO_STOP_SERVICE:
                // The download loop sees the flag at its next check and stops writing; the service
                // stops now.
                mFlagIntercept = true;
                stopSelf();
                break;
            case APP_DO_FAILURE_GET_VERSION:
            	if (mCore.getmUpgradeListener() != null)
		        {
		            mCore.getmUpgradeListener().onUpgradeResult(E6UpgradeInterface.FAILURE_GET_VERSION);
		        }
            	break;
            default:
                break;
        }
    }
    
    public class ThreadApplyPatchApk extends Thread
    {
    	@Override
    	public void run()
    	{
    		// 获取本地 版本文件APK所在路径
    		String loacalApkPath = mContext.getApplicationInfo().sourceDir;
    		mCore.printd(loacalApkPath);
    		
    		String newApkPath = mCore.getApkPath() + "newVersion"+ ".apk";
    		String patchPath =  mCore.getApkPath() + mNewApkName;
    		
    		// Combines the old APK and the downloaded patch into newApkPath; the code treats 0 as
    		// success.
    		int returnCode = E6UpgradeInterface.applyPatchApk(loacalApkPath, newApkPath, patchPath);
    		mCore.printd("apply patch return code:"+ String.valueOf(returnCode));
    		if (returnCode == 0)
			{
    			// 更新  下载 APK 的名称
    			mNewApkName = "newVersion.apk";
    			
    			// 发送完成消息
    			Message msg = new Message();
    	        msg.what = E6UpgradeEventType.APP_DO_DOWNLOAD_OVER.ordinal();
    	        EventBus.getDefault().post(msg);
				
    		}else
			{
				mCore.printd("Synthesis of the new version of the APK failure.");
				Message msg = new Message();
		        msg.what = E6UpgradeEventType.APP_DO_STOP_ACTIVITY.ordinal();
		        EventBus.getDefault().post(msg);
		        // On failure the dialog is told to close and the service stops without installing.
		        stopSelf();
			}
    	}
    }

    /**
     * 下载APK线程
     */
    private class ThreadDownLoadApkFile extends Thread
    {
        @Override
        public void run()
        {
            try
            {
                URL url = new URL(mUrlDownload);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // The server's length, used for progress only in full mode.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                
                String apkFile = mCore.getApkPath() + mNewApkName;
                File ApkFile = new File(apkFile);
                FileOutputStream fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte[] buf = new byte[1024];
                
                do
                {
                    int numread = is.read(buf);
                    // Adding max(numread, 0) keeps the final -1 read from lowering the total.
                    count += Math.max(numread, 0); // 读完时 numread 为 -1，不计入
                    
                    int progressUpdate;
                    
                    if (mCore.ismIsDeltaUpdate())
					{
                    	// For example 51200 bytes read with mPatchLength 100 gives 51200 / 102400
                    	// * 100 = 50; full mode with 300000 of 600000 bytes also gives 50.
                    	progressUpdate = (int)(((float)count/(mPatchLength*1024))*100);
					}else
					{
						progressUpdate = (int)(((float)count / length) * 100);
					}
                    sendMsgUpdateProgress(progressUpdate);
                    // A read of -1 or 0 ends the download: progress has already been posted with
                    // the final count, and the loop exits before writing.
                    if (numread <= 0)
                    {
                        //下载完成
                        sendMsgDownloadOver();
                        break;
                    }
                    fos.write(buf, 0, numread);
                }while (mFlagIntercept == false);
                
                fos.close();
                is.close();
            }catch (MalformedURLException e)
            {
                // Errors close the dialog and post a stop event, which sets the flag and stops the
                // service on the main thread.
                mCore.printd("MalformedURLException" + e.toString());
                sendMsgToStopActivity();
                Message msg = new Message();
                msg.what = E6UpgradeEventType.APP_DO_STOP_SERVICE.ordinal();
                EventBus.getDefault().post(msg);
            }catch (IOException e)
            {
                mCore.printd("HttpConnecttion" + e.toString());
                mCore.printd("Internet_error.");
                sendMsgToStopActivity();
                Message msg = new Message();
                msg.what = E6UpgradeEventType.APP_DO_STOP_SERVICE.ordinal();
                EventBus.getDefault().post(msg);
            }
        }
        
    }
    
    /**
     * 检测版本更新线程
     */
    private class ThreadExamineUpdate extends Thread
    {
        @Override
        public void run()
        {
            // Called on this worker thread, so the blocking HTTP request stays off the main
            // thread; the result may be "" after a failure.
            String result = doConnectHttpToExamineUpdate(E6UpgradeCore.the().getmVersionCode());
            
            Message msg = new Message();
            Bundle bd = new Bundle();
            bd.putString("examineResult", result);
            msg.setData(bd);
            msg.what = E6UpgradeEventType.APP_DO_GET_NEW_VERSION.ordinal();
            // The main-thread handler receives the reply under "examineResult" and parses it.
            EventBus.getDefault().post(msg);
        }
        
    }

}
