/*
 * Shows up to eight live video channels of one vehicle's device, plus a two-way voice talk
 * channel, all through a native SDK session handle fetched when the activity is created. onCreate
 * builds eight VideoPro objects, each pairing a SurfaceView with a play port and open, enabled,
 * full-screen and stream-type flags. It also wires buttons whose clicks become messages handled by
 * mHandler. Video data arrives through callbacks that push the bytes into IPlaySDK ports and add
 * their counts to a traffic counter, which startRunnable shows once a second. centerView and
 * noCenterView switch between the grid and one enlarged channel by toggling row, cell and surface
 * visibility. finish stops every channel, closes talk, stops traffic counting and removes the
 * timer before the activity ends.
 */
package com.dradeno.yygk.app.post.modules.views.video.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.PlaySDK.IPlaySDK;
import com.company.PlaySDK.IPlaySDKCallBack;
import com.dradeno.yygk.app.post.R;
import com.dradeno.yygk.app.post.application.TrafficStatsService;
import com.dradeno.yygk.app.post.application.VideoCoreService;
import com.dradeno.yygk.app.post.modules.model.bean.CarCurrentLocationInfoBean;
import com.dh.DpsdkCore.Audio_Fun_Info_t;
import com.dh.DpsdkCore.Enc_Channel_Info_Ex_t;
import com.dh.DpsdkCore.Get_RealStream_Info_t;
import com.dh.DpsdkCore.Get_TalkStream_Info_t;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;
import com.dh.DpsdkCore.Send_Audio_Data_Info_t;
import com.dh.DpsdkCore.fMediaDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控
 */
public class VideoPlayActivity extends Activity {
    /**
     * 视频句柄
     */
    public int m_pDLLHandle = 0;
    /**
     * Read from carInfo.getSpxlh() in onCreate. It is used whole as the camera id of the talk
     * request, and as the prefix of every channel id.
     */
    String deviceId = "";
    String moName;
    LinearLayout LinearLayout_empty;
    LinearLayout LinearLayout_1;
    LinearLayout LinearLayout_2;
    LinearLayout LinearLayout_3;
    LinearLayout LinearLayout_4;
    LinearLayout LinearLayout_v_1;
    LinearLayout LinearLayout_v_2;
    LinearLayout LinearLayout_v_3;
    LinearLayout LinearLayout_v_4;
    LinearLayout LinearLayout_v_5;
    LinearLayout LinearLayout_v_6;
    LinearLayout LinearLayout_v_7;
    LinearLayout LinearLayout_v_8;
    Button btn_back;
    /**
     * Filled by DPSDK_GetSdkAudioCallbackInfo each time talk opens. audioRecordCallback copies its
     * callback pointer and user parameter into every outgoing audio packet.
     */
    private Audio_Fun_Info_t audioFunInfo;
    private Send_Audio_Data_Info_t sadInfo = null;
    /**
     * Holds exactly eight entries once onCreate finishes, indexed 0 to 7 in channel order.
     * centerView, noCenterView and mHandler index it directly, so they must not run before
     * onCreate has filled it.
     */
    List<VideoPro> VideoProList = new ArrayList<VideoPro>();
    /**
     * Chooses whether the talk button sends message 201 (open) or 202 (close). It is set true at
     * the start of an open, and false again when the open fails or closeTalk runs.
     */
    boolean isTalking = false;
    /**
     * Receives the talk stream's sequence value from DPSDK_GetTalkStream. closeTalk passes its
     * nReturnValue to close that same stream.
     */
    Return_Value_Info_t talk_return_Value_Info_t = new Return_Value_Info_t();
    private CarCurrentLocationInfoBean carInfo;
    
    /**
     * 关闭页面时停止所有视频和对讲
     */
    @Override
    public void finish() {
        // Every channel is stopped, including ones never opened. StopRealPlay releases a port only
        // for channels whose isOpen is true.
        for (VideoPro videoPro : VideoProList) {
            videoPro.StopRealPlay();
        }
        // closeTalk does nothing when talk_port is -1, so this step has no effect when talk was
        // never opened.
        closeTalk();
        //流量统计关闭
        trafficStatsService.startTrafficStatsService(false);
        //停止定时器
        startHandler.removeCallbacks(startRunnable);
        // All native teardown and timer removal run before super.finish.
        super.finish();
    }

    /**
     * 关闭对讲
     */
    private void closeTalk() {
        // A talk_port of -1 means no talk session exists. This guard keeps a second call, from
        // finish or message 202, from closing the streams twice.
        if (talk_port != -1) {
            // Recording is closed before the talk stream, so capture stops feeding
            // DPSDK_SendAudioData ahead of the stream close.
            IPlaySDK.PLAYCloseAudioRecord();
            // Closes the talk stream by the sequence value that the 201 branch stored, waiting up
            // to 5000 ms.
            IDpsdkCore.DPSDK_CloseTalkStreamBySeq(m_pDLLHandle,
                    talk_return_Value_Info_t.nReturnValue,
                    5000);
            // The local talk port is then closed, stopped and released in that order. Resetting it
            // to -1 makes the guard above treat the session as gone.
            IPlaySDK.PLAYCloseStream(talk_port);
            IPlaySDK.PLAYStop(talk_port);
            IPlaySDK.PLAYReleasePort(talk_port);
            talk_port = -1;
            isTalking = false;
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    public void video_activity_back(View view) {
        // Takes the same teardown path as the back button, through finish.
        finish();
    }

    /**
     * Play port for incoming talk audio. It is set in the 201 branch and reset to -1 by closeTalk
     * or by a failed open.
     */
    public int talk_port = -1;
    /**
     * Bound to the looper of the thread that constructs the activity, since no looper is passed.
     * Three message codes are handled: 200 toggles the video channel whose button id is in arg1,
     * 201 opens talk and 202 closes it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message first puts the screen back to the eight-channel grid and clears every
            // full-screen flag, whatever its code.
            noCenterView();
            //打开/关闭视频
            if (msg.what == 200) {
                // Maps the clicked button id to its channel, from bt_v_1 at index 0 to bt_v_8 at
                // index 7. For example, arg1 == R.id.bt_v_3 selects VideoProList.get(2).
                VideoPro videoPro = null;
                if (msg.arg1 == R.id.bt_v_1) {
                    videoPro = VideoProList.get(0);
                }
                if (msg.arg1 == R.id.bt_v_2) {
                    videoPro = VideoProList.get(1);
                }
                if (msg.arg1 == R.id.bt_v_3) {
                    videoPro = VideoProList.get(2);
                }
                if (msg.arg1 == R.id.bt_v_4) {
                    videoPro = VideoProList.get(3);
                }
                if (msg.arg1 == R.id.bt_v_5) {
                    videoPro = VideoProList.get(4);
                }
                if (msg.arg1 == R.id.bt_v_6) {
                    videoPro = VideoProList.get(5);
                }
                if (msg.arg1 == R.id.bt_v_7) {
                    videoPro = VideoProList.get(6);
                }
                if (msg.arg1 == R.id.bt_v_8) {
                    videoPro = VideoProList.get(7);
                }

                // Full screen is cleared because the grid was just restored. A channel not enabled
                // for this vehicle ignores the click, and an enabled one toggles between stopped
                // and playing, depending on isOpen.
                videoPro.isFullScreen = false;
                if (videoPro.isSupport) {
                    if (videoPro.isOpen) {
                        videoPro.StopRealPlay();
                    } else {
                        videoPro.play();
                    }
                }

            }

            //关闭对讲
            if (msg.what == 202) {
                // Closes talk through the same path that finish uses.
                closeTalk();
            }

            //开启对讲
            if (msg.what == 201) {
                // isTalking is set before the request, so a second talk click during the attempt
                // maps to 202. The failure branch below resets it.
                isTalking = true;
                // A fresh port is taken for each talk session and handed to GetTalkStreamCallback,
                // which feeds received talk audio into it.
                talk_port = IPlaySDK.PLAYGetFreePort();

                Get_TalkStream_Info_t getTalkStreamInfo = new Get_TalkStream_Info_t();
                System.out.println("deviceId" + deviceId);
                // The talk request targets the device id itself, not a channel id. Its 16 and 8000
                // values match those that PLAYOpenAudioRecord and audioRecordCallback use below.
                getTalkStreamInfo.szCameraId = deviceId.getBytes();
                getTalkStreamInfo.nAudioType = 1;
                getTalkStreamInfo.nBitsType = 16;
                getTalkStreamInfo.nSampleType = 8000;
                getTalkStreamInfo.nTalkType = 1;
                getTalkStreamInfo.nTransType = 1;
                // This blocks for up to 10000 ms on the handler's thread. A non-zero result is
                // shown as a toast, and the port is given back, since no talk stream was opened.
                int talkResult = IDpsdkCore.DPSDK_GetTalkStream(m_pDLLHandle, talk_return_Value_Info_t, getTalkStreamInfo, new GetTalkStreamCallback(talk_port), 10000);
                if (talkResult == 0) {
                    Toast.makeText(getApplicationContext(), "打开对讲成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "打开对讲失败,错误码" + talkResult, Toast.LENGTH_SHORT).show();
                    IPlaySDK.PLAYReleasePort(talk_port);
                    talk_port = -1;
                    isTalking = false;
                    return;
                }

                // Opens the talk port in stream mode with no header and a buffer of 1 * 1024 *
                // 1024 = 1048576 bytes. This happens after the network talk stream is open.
                IPlaySDK.PLAYOpenStream(talk_port, null, 0, 1 * 1024 * 1024);
                // A zero return from PLAYPlay counts as failure here: closeTalk closes the talk
                // stream and the local stream, and releases the port.
                if (IPlaySDK.PLAYPlay(talk_port, null) == 0) {
                    closeTalk();
                    return;
                }
                // Sound output is turned on for the talk port once play has started.
                IPlaySDK.PLAYPlaySound(talk_port);
                // A new Audio_Fun_Info_t is filled here, before recording opens, because
                // audioRecordCallback reads it for every captured block.
                audioFunInfo = new Audio_Fun_Info_t();
                IDpsdkCore.DPSDK_GetSdkAudioCallbackInfo(m_pDLLHandle, audioFunInfo);

                // Starts microphone capture with the same 16 and 8000 values as the talk request,
                // and a block size of 1024. A return other than 1 is only logged, and talk stays
                // marked open.
                if (1 != IPlaySDK.PLAYOpenAudioRecord(audioRecordCallback, 16, 8000, 1024, 0)) {
                    Log.i("IPlaySDK", "PLAYOpenAudioRecord failed");
                }
            }
        }
    };

    /**
     * Microphone capture callback: each captured block of data is wrapped and sent on the
     * open talk stream. It reads audioFunInfo, so it must only run after
     * DPSDK_GetSdkAudioCallbackInfo has filled that object.
     */
    IPlaySDKCallBack.pCallFunction audioRecordCallback = new IPlaySDKCallBack.pCallFunction() {

        @Override
        public void invoke(byte[] data, int length, long userData) {
            // A new packet object is built for each block, and sadInfo keeps only the latest one.
            sadInfo = new Send_Audio_Data_Info_t(length);
            sadInfo.pData = data;
            sadInfo.nLen = length;
            // These format values match those set on the talk stream request in the 201 branch.
            sadInfo.nAudioType = 1;
            sadInfo.nTalkBits = 16;
            sadInfo.nSampleRate = 8000;
            sadInfo.pCallBackFun = audioFunInfo.pCallBackFun;
            sadInfo.pUserParam = audioFunInfo.pUserParam;
            IDpsdkCore.DPSDK_SendAudioData(m_pDLLHandle, sadInfo);
        }
    };

    /**
     * 中间视频
     *
     * @param id
     */
    private void centerView(int id) {
        // Each of the eight branches shows one of the four row containers, one of the eight cell
        // containers and one surface, and hides the rest. Channels pair into rows: ids 0 and 1 use
        // LinearLayout_1, 2 and 3 use LinearLayout_2, 4 and 5 use LinearLayout_3, and 6 and 7 use
        // LinearLayout_4. An id outside 0 to 7 changes nothing except the LinearLayout_empty step
        // at the end.
        if (id == 0) {

            LinearLayout_1.setVisibility(View.VISIBLE);
            LinearLayout_2.setVisibility(View.GONE);
            LinearLayout_3.setVisibility(View.GONE);
            LinearLayout_4.setVisibility(View.GONE);

            LinearLayout_v_1.setVisibility(View.VISIBLE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.GONE);

            VideoProList.get(0).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        // Same row as id 0, so only the cell and the surface differ.
        if (id == 1) {

            LinearLayout_1.setVisibility(View.VISIBLE);
            LinearLayout_2.setVisibility(View.GONE);
            LinearLayout_3.setVisibility(View.GONE);
            LinearLayout_4.setVisibility(View.GONE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.VISIBLE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.GONE);
            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        if (id == 2) {
            LinearLayout_1.setVisibility(View.GONE);
            LinearLayout_2.setVisibility(View.VISIBLE);
            LinearLayout_3.setVisibility(View.GONE);
            LinearLayout_4.setVisibility(View.GONE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.VISIBLE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.GONE);
            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        // Same row as id 2: LinearLayout_2 stays visible, and only cell 4 and surface 4 are shown.
        if (id == 3) {

            LinearLayout_1.setVisibility(View.GONE);
            LinearLayout_2.setVisibility(View.VISIBLE);
            LinearLayout_3.setVisibility(View.GONE);
            LinearLayout_4.setVisibility(View.GONE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.VISIBLE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.GONE);

            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        if (id == 4) {

            LinearLayout_1.setVisibility(View.GONE);
            LinearLayout_2.setVisibility(View.GONE);
            LinearLayout_3.setVisibility(View.VISIBLE);
            LinearLayout_4.setVisibility(View.GONE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.VISIBLE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.GONE);
            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        if (id == 5) {

            LinearLayout_1.setVisibility(View.GONE);
            LinearLayout_2.setVisibility(View.GONE);
            LinearLayout_3.setVisibility(View.VISIBLE);
            LinearLayout_4.setVisibility(View.GONE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.VISIBLE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.GONE);
            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        if (id == 6) {

            LinearLayout_1.setVisibility(View.GONE);
            LinearLayout_2.setVisibility(View.GONE);
            LinearLayout_3.setVisibility(View.GONE);
            LinearLayout_4.setVisibility(View.VISIBLE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.VISIBLE);
            LinearLayout_v_8.setVisibility(View.GONE);

            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.VISIBLE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.GONE);
        }
        if (id == 7) {

            LinearLayout_1.setVisibility(View.GONE);
            LinearLayout_2.setVisibility(View.GONE);
            LinearLayout_3.setVisibility(View.GONE);
            LinearLayout_4.setVisibility(View.VISIBLE);

            LinearLayout_v_1.setVisibility(View.GONE);
            LinearLayout_v_2.setVisibility(View.GONE);
            LinearLayout_v_3.setVisibility(View.GONE);
            LinearLayout_v_4.setVisibility(View.GONE);
            LinearLayout_v_5.setVisibility(View.GONE);
            LinearLayout_v_6.setVisibility(View.GONE);
            LinearLayout_v_7.setVisibility(View.GONE);
            LinearLayout_v_8.setVisibility(View.VISIBLE);
            VideoProList.get(0).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(1).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(2).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(3).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(4).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(5).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(6).m_svPlayer.setVisibility(View.GONE);
            VideoProList.get(7).m_svPlayer.setVisibility(View.VISIBLE);
        }
        // LinearLayout_empty is shown only in this enlarged mode. noCenterView hides it again.
        LinearLayout_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 取消中间视频
     */
    private void noCenterView() {
        // Restores the grid by making every row, cell and surface visible. This includes surfaces
        // that StopRealPlay had made invisible.
        LinearLayout_1.setVisibility(View.VISIBLE);
        LinearLayout_2.setVisibility(View.VISIBLE);
        LinearLayout_3.setVisibility(View.VISIBLE);
        LinearLayout_4.setVisibility(View.VISIBLE);

        LinearLayout_v_1.setVisibility(View.VISIBLE);
        LinearLayout_v_2.setVisibility(View.VISIBLE);
        LinearLayout_v_3.setVisibility(View.VISIBLE);
        LinearLayout_v_4.setVisibility(View.VISIBLE);
        LinearLayout_v_5.setVisibility(View.VISIBLE);
        LinearLayout_v_6.setVisibility(View.VISIBLE);
        LinearLayout_v_7.setVisibility(View.VISIBLE);
        LinearLayout_v_8.setVisibility(View.VISIBLE);

        VideoProList.get(0).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(1).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(2).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(3).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(4).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(5).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(6).m_svPlayer.setVisibility(View.VISIBLE);
        VideoProList.get(7).m_svPlayer.setVisibility(View.VISIBLE);

        // All eight full-screen flags are cleared, so each channel's menu offers 全屏 again and a
        // later toggle starts from the grid.
        VideoProList.get(0).isFullScreen = false;
        VideoProList.get(1).isFullScreen = false;
        VideoProList.get(2).isFullScreen = false;
        VideoProList.get(3).isFullScreen = false;
        VideoProList.get(4).isFullScreen = false;
        VideoProList.get(5).isFullScreen = false;
        VideoProList.get(6).isFullScreen = false;
        VideoProList.get(7).isFullScreen = false;

        // Hides LinearLayout_empty, which only centerView makes visible.
        LinearLayout_empty.setVisibility(View.GONE);
    }

    /**
     * State and native handles for one video channel. init must run after m_svPlayer, id and
     * isSupport are set, because it registers the surface callback and, for enabled channels only,
     * the click menu. play takes a new port, starts local playback and then requests the network
     * stream, and StopRealPlay closes both. m_nPort and m_nSeq hold the values from the latest
     * play.
     */
    class VideoPro {
        //用于定位
        @SuppressWarnings("unused")

        public int id = 0;
        //播放控件
        @SuppressWarnings("unused")
        public SurfaceView m_svPlayer = null;
        //标题
        public String title = "视频窗口";
        //视频是否已打开
        public boolean isOpen = false;
        //判断当前视频设备是否支持播放
        public boolean isSupport = false;
        //播放端口号
        public int m_nPort = 0;
        /**
         * Stream sequence returned by DPSDK_GetRealStream on success. StopRealPlay closes the
         * network stream by this value.
         */
        public int m_nSeq = 0;
        /**
         * Timeout in milliseconds, passed both to the real stream request and to its close.
         */
        public int mTimeOut = 10000;
        /**
         * Set in onCreate to deviceId followed by "$1$0$" and the channel index 0 to 7.
         */
        public String channelId = "";
        // 是否音频开启
        boolean voiceIsOpen = false;
        // 是否全屏
        boolean isFullScreen = false;
        // 码流类型：1 主码流，2 辅码流
        int streamType = 2;

        //初始化
        public void init() {
            //获取控件句柄
            SurfaceHolder holder = m_svPlayer.getHolder();
            //注册控件回调
            holder.addCallback(new SurfaceHolder.Callback() {

                // Rebinds the surface to whatever port m_nPort holds when the surface is created
                // or resized. Before the first play, that is the initial value 0.
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    //绑定控件与播放端口
                    IPlaySDK.InitSurface(m_nPort, m_svPlayer);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    //绑定控件与播放端口
                    IPlaySDK.InitSurface(m_nPort, m_svPlayer);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });


            if (isSupport) {//设备支持播放的时候才添加监听
                m_svPlayer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The menu always has five items in fixed positions, and the which checks
                        // below depend on this order: 0 audio, 1 main stream, 2 sub stream, 3 full
                        // screen, 4 close.
                        String[] dialogList = new String[5];
                        if (voiceIsOpen) {
                            dialogList[0] = "关闭音频";
                        } else {
                            dialogList[0] = "打开音频";
                        }
                        // Only streamType values 1 and 2 label the stream items. The default is 2,
                        // and the menu sets only 1 or 2.
                        if (streamType == 1) {
                            dialogList[1] = "视频主码流(当前)";
                            dialogList[2] = "视频辅码流";
                        }
                        if (streamType == 2) {
                            dialogList[1] = "视频主码流";
                            dialogList[2] = "视频辅码流(当前)";
                        }

                        if (isFullScreen) {
                            dialogList[3] = "退出全屏";
                        } else {
                            dialogList[3] = "全屏";
                        }
                        dialogList[4] = "关闭视频";
                        new AlertDialog.Builder(VideoPlayActivity.this)
                                .setTitle(VideoPro.this.title)
                                .setItems(dialogList,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == 0) {
                                                    // Toggles shared sound on the current port and flips
                                                    // voiceIsOpen. StartRealPlay also reads that flag
                                                    // when the stream is reopened.
                                                    if (voiceIsOpen) {
                                                        IPlaySDK.PLAYStopSoundShare(m_nPort);
                                                    } else {
                                                        IPlaySDK.PLAYPlaySoundShare(m_nPort);
                                                    }
                                                    voiceIsOpen = !voiceIsOpen;
                                                }
                                                // Switching stream restarts the channel, so the new
                                                // streamType goes into the next DPSDK_GetRealStream
                                                // request. The restart also happens when the chosen
                                                // type is already the current one.
                                                if (which == 1) {
                                                    streamType = 1;
                                                    StopRealPlay();
                                                    play();
                                                }
                                                if (which == 2) {
                                                    streamType = 2;
                                                    StopRealPlay();
                                                    play();
                                                }
                                                // Enlarges this channel by its id, or returns to the
                                                // grid. The flag is flipped first, so the branch
                                                // follows the new state.
                                                if (which == 3) {
                                                    isFullScreen = !isFullScreen;
                                                    if (isFullScreen) {
                                                        centerView(id);
                                                    } else {
                                                        noCenterView();
                                                    }

                                                }
                                                // After the stop, isOpen is false, so the next click
                                                // on this channel's button plays it again.
                                                if (which == 4) {
                                                    StopRealPlay();
                                                }
                                            }
                                        }
                                )
                                .show();
                    }
                });
            }
        }

        //播放

        public void play() {
            // isOpen is set before any step, so it stays true even if opening fails. StopRealPlay
            // then still releases the port taken here.
            isOpen = true;

            //播放端口号
            m_nPort = IPlaySDK.PLAYGetFreePort();
            //绑定控件与播放端口
            IPlaySDK.InitSurface(m_nPort, m_svPlayer);
            //显示控件
            m_svPlayer.setVisibility(View.VISIBLE);
            m_svPlayer.setBackground(getResources().getDrawable(R.color.transparent)); // 背景透明


            // Each received media block is counted by the traffic service and pushed into this
            // channel's port. The field m_nPort is read each time the callback runs.
            fMediaDataCallback fm = new fMediaDataCallback() {
                @Override
                public void invoke(int nPDLLHandle, int nSeq, int nMediaType,
                                   byte[] szNodeId, int nParamVal, byte[] szData,
                                   int dataLen) {

                    //播放回调数据
                    trafficStatsService.addBytes(dataLen);
                    int nRet = IPlaySDK.PLAYInputData(m_nPort, szData, dataLen);
                    if (nRet == 1) {

                    }

                }
            };

            // The local player is started before the network stream is requested, so the port is
            // open when the first data arrives through fm.
            if (!StartRealPlay()) {
                Log.e("xss", "StartRealPlay failed!");
                Toast.makeText(getApplicationContext(), title + "->打开视频失败", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    Return_Value_Info_t retVal = new Return_Value_Info_t();
                    Get_RealStream_Info_t getRealStreamInfo = new Get_RealStream_Info_t();

                    // The channel id bytes are copied into the request's preallocated szCameraId
                    // array. The id must not be longer than that array.
                    byte[] m_szCameraId = channelId.getBytes();
                    System.arraycopy(m_szCameraId, 0, getRealStreamInfo.szCameraId, 0,
                            m_szCameraId.length);
                    getRealStreamInfo.nMediaType = 1;
                    getRealStreamInfo.nRight = 1;
                    // Only the stream type varies between requests. It comes from streamType, set
                    // from the menu, and the other request fields are fixed.
                    getRealStreamInfo.nStreamType = streamType;
                    getRealStreamInfo.nTransType = 1;
                    @SuppressWarnings("unused")
                    Enc_Channel_Info_Ex_t ChannelInfo = new Enc_Channel_Info_Ex_t();
                    IDpsdkCore.DPSDK_GetChannelInfoById(m_pDLLHandle, m_szCameraId, ChannelInfo);
                    // Blocks for up to mTimeOut, 10000 ms, while the stream is requested, with fm
                    // as the data callback.
                    int ret = IDpsdkCore.DPSDK_GetRealStream(m_pDLLHandle, retVal, getRealStreamInfo, fm, mTimeOut);
                    if (0 == ret) {
                        //打开视频成功
                        //记录下流标返回值
                        m_nSeq = retVal.nReturnValue;
                        Log.e("GetRealStream success!", ret + "");
                        Toast.makeText(getApplicationContext(), title + "->打开视频成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("GetRealStream failed!", ret + "");
                        Toast.makeText(getApplicationContext(), title + "->打开视频失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception from the request is only logged, with no toast, and isOpen
                    // stays true.
                    Log.e("xss", e.toString());
                }
            }
        }

        /**
         * Opens the port with a 1536000-byte buffer, starts play on the surface and, if
         * voiceIsOpen, shares sound. It returns true only when every step succeeds. Each failing
         * step undoes the earlier ones, so a false result leaves the stream closed, although the
         * port itself is not released here.
         */
        public boolean StartRealPlay() {
            boolean bRet = false;
            boolean bOpenRet = false;
            boolean bPlayRet = false;
            boolean bSoundRet = false;
            // A channel with no surface fails at once, before touching the port.
            if (m_svPlayer == null) {
                return bRet;
            }
            /*打开播放流，后续通过端口号控制对应的播放窗口*/
            bOpenRet = (0 != IPlaySDK.PLAYOpenStream(m_nPort, null, 0, 1536000));
            if (!bOpenRet) {
                Log.i("StartRealPlay", "StartRealPlay5");
                return bRet;
            } else {
                bPlayRet = (0 != IPlaySDK.PLAYPlay(m_nPort, m_svPlayer));
                Log.i("StartRealPlay", "StartRealPlay1");
                if (!bPlayRet) {
                    /*失败了释放资源*/
                    IPlaySDK.PLAYCloseStream(m_nPort);
                    Log.i("StartRealPlay", "StartRealPlay4");
                    return bRet;
                } else {
                    // Sound is shared only if the user turned audio on earlier, so a stream switch
                    // keeps the channel's audio setting.
                    if (voiceIsOpen) {
                        bSoundRet = (0 != IPlaySDK.PLAYPlaySoundShare(m_nPort));
                        Log.i("StartRealPlay", "StartRealPlay2");
                        if (!bSoundRet) {
                            IPlaySDK.PLAYStop(m_nPort);
                            IPlaySDK.PLAYCloseStream(m_nPort);
                            Log.i("StartRealPlay", "StartRealPlay3");
                            return bRet;
                        }
                    }
                }
            }
            bRet = true;
            return bRet;
        }

        /**
         * Runs its teardown whether or not the channel is open, because finish calls it for all
         * eight channels. Errors are printed, and isOpen still ends false.
         */
        public void StopRealPlay() {
            try {

                //隐藏播放控件
                m_svPlayer.setVisibility(View.INVISIBLE);
                // The network stream is closed first, by the sequence from the latest successful
                // play. The local port's sound, play and stream are then stopped in turn.
                IDpsdkCore.DPSDK_CloseRealStreamBySeq(m_pDLLHandle, m_nSeq, mTimeOut);
                IPlaySDK.PLAYStopSoundShare(m_nPort);
                IPlaySDK.PLAYStop(m_nPort);
                IPlaySDK.PLAYCloseStream(m_nPort);
                // play() takes a new port each time, so an open channel gives its port back.
                if (isOpen) {
                    IPlaySDK.PLAYReleasePort(m_nPort);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isOpen = false;
        }

    }

    /**
     * Reads the SDK handle and the vehicle bean, labels and wires the controls, starts traffic
     * counting and the one-second refresh, then builds the eight channels. The handle is read
     * first because every later native call uses m_pDLLHandle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_real_play);
        m_pDLLHandle = VideoCoreService.getInstance().getnPDLLHandle();
        // The intent must carry a CarCurrentLocationInfoBean under "carInfoBean". Its fields
        // supply the device id, the vehicle name, the channel names and the enable flags.
        carInfo = (CarCurrentLocationInfoBean) this.getIntent().getExtras().getSerializable("carInfoBean");
        deviceId = carInfo.getSpxlh();
        moName = carInfo.getCarName();
        //设置标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("视频监控 - " + moName);

        LinearLayout_1 = (LinearLayout) findViewById(R.id.LinearLayout_1);
        LinearLayout_2 = (LinearLayout) findViewById(R.id.LinearLayout_2);
        LinearLayout_3 = (LinearLayout) findViewById(R.id.LinearLayout_3);
        LinearLayout_4 = (LinearLayout) findViewById(R.id.LinearLayout_4);

        LinearLayout_v_1 = (LinearLayout) findViewById(R.id.LinearLayout_v_1);
        LinearLayout_v_2 = (LinearLayout) findViewById(R.id.LinearLayout_v_2);
        LinearLayout_v_3 = (LinearLayout) findViewById(R.id.LinearLayout_v_3);
        LinearLayout_v_4 = (LinearLayout) findViewById(R.id.LinearLayout_v_4);
        LinearLayout_v_5 = (LinearLayout) findViewById(R.id.LinearLayout_v_5);
        LinearLayout_v_6 = (LinearLayout) findViewById(R.id.LinearLayout_v_6);
        LinearLayout_v_7 = (LinearLayout) findViewById(R.id.LinearLayout_v_7);
        LinearLayout_v_8 = (LinearLayout) findViewById(R.id.LinearLayout_v_8);


        Button bt_v_1 = (Button) findViewById(R.id.bt_v_1);
        Button bt_v_2 = (Button) findViewById(R.id.bt_v_2);
        Button bt_v_3 = (Button) findViewById(R.id.bt_v_3);
        Button bt_v_4 = (Button) findViewById(R.id.bt_v_4);
        Button bt_v_5 = (Button) findViewById(R.id.bt_v_5);
        Button bt_v_6 = (Button) findViewById(R.id.bt_v_6);
        Button bt_v_7 = (Button) findViewById(R.id.bt_v_7);
        Button bt_v_8 = (Button) findViewById(R.id.bt_v_8);

        tv_llbytes = (TextView) findViewById(R.id.tv_llbytes);
        // Each button shows the bean's channel name, or 通道N when that name is exactly the empty
        // string.
        if (!"".equals(carInfo.getC_td1mc())) {
            bt_v_1.setText(carInfo.getC_td1mc());
        } else {
            bt_v_1.setText("通道1");
        }
        if (!"".equals(carInfo.getC_td2mc())) {
            bt_v_2.setText(carInfo.getC_td2mc());
        } else {
            bt_v_2.setText("通道2");
        }
        if (!"".equals(carInfo.getC_td3mc())) {
            bt_v_3.setText(carInfo.getC_td3mc());
        } else {
            bt_v_3.setText("通道3");
        }
        if (!"".equals(carInfo.getC_td4mc())) {
            bt_v_4.setText(carInfo.getC_td4mc());
        } else {
            bt_v_4.setText("通道4");
        }
        if (!"".equals(carInfo.getC_td5mc())) {
            bt_v_5.setText(carInfo.getC_td5mc());
        } else {
            bt_v_5.setText("通道5");
        }
        if (!"".equals(carInfo.getC_td6mc())) {
            bt_v_6.setText(carInfo.getC_td6mc());
        } else {
            bt_v_6.setText("通道6");
        }
        if (!"".equals(carInfo.getC_td7mc())) {
            bt_v_7.setText(carInfo.getC_td7mc());
        } else {
            bt_v_7.setText("通道7");
        }
        if (!"".equals(carInfo.getC_td8mc())) {
            bt_v_8.setText(carInfo.getC_td8mc());
        } else {
            bt_v_8.setText("通道8");
        }


        LinearLayout_empty = (LinearLayout) findViewById(R.id.LinearLayout_empty);
        LinearLayout_empty.setVisibility(View.GONE);

        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //流量统计
        trafficStatsService = new TrafficStatsService();
        // Counting starts before any stream opens, and finish stops it by passing false.
        trafficStatsService.startTrafficStatsService(true);
        tv_llbytes.setText(trafficStatsService.getTrafficStatsBytes());
        //启动定时器
        startHandler.postDelayed(startRunnable, 1000);

        // Builds one VideoPro per channel index 0 to 7. Each gets a channel id of deviceId plus
        // "$1$0$" and the index, its own surface, a trimmed title from the bean, and isSupport
        // only when that channel's enable field equals "1". For i = 2 and a device id d, the id is
        // d$1$0$2 and the surface is sv_player3.
        for (int i = 0; i < 8; i++) {
            VideoPro videoPro = new VideoPro();
            videoPro.id = i;
            videoPro.isSupport = false;
            videoPro.title = "";
            // Each entry is added before its fields are filled, so list order equals channel
            // index.
            VideoProList.add(videoPro);

            if (i == 0) {
                videoPro.channelId = deviceId + "$1$0$0";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player1);
                videoPro.title = carInfo.getC_td1mc().trim();
                if ("1".equals(carInfo.getN_td1sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 1) {
                videoPro.channelId = deviceId + "$1$0$1";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player2);
                videoPro.title = carInfo.getC_td2mc().trim();
                if ("1".equals(carInfo.getN_td2sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 2) {
                videoPro.channelId = deviceId + "$1$0$2";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player3);
                videoPro.title = carInfo.getC_td3mc().trim();
                if ("1".equals(carInfo.getN_td3sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 3) {
                videoPro.channelId = deviceId + "$1$0$3";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player4);
                videoPro.title = carInfo.getC_td4mc().trim();
                if ("1".equals(carInfo.getN_td4sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 4) {
                videoPro.channelId = deviceId + "$1$0$4";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player5);
                videoPro.title = carInfo.getC_td5mc().trim();
                if ("1".equals(carInfo.getN_td5sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 5) {
                videoPro.channelId = deviceId + "$1$0$5";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player6);
                videoPro.title = carInfo.getC_td6mc().trim();
                if ("1".equals(carInfo.getN_td6sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 6) {
                videoPro.channelId = deviceId + "$1$0$6";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player7);
                videoPro.title = carInfo.getC_td7mc().trim();
                if ("1".equals(carInfo.getN_td7sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            if (i == 7) {
                videoPro.channelId = deviceId + "$1$0$7";
                videoPro.m_svPlayer = (SurfaceView) findViewById(R.id.sv_player8);
                videoPro.title = carInfo.getC_td8mc().trim();
                if ("1".equals(carInfo.getN_td8sfqy())) {
                    videoPro.isSupport = true;
                }
            }
            //未配置名称时使用默认标题
            if ("".equals(videoPro.title)) {
                // Unlike the button labels, the title is trimmed first, so a name of only spaces
                // falls back here but not on the button. For example, i = 2 gives 通道3.
                videoPro.title = "通道" + (i + 1);

            }
            // init runs last, once the surface, id and isSupport are set, because it reads all
            // three.
            videoPro.init();
        }

        // Video buttons post message 200 with the clicked view's id in arg1, which mHandler maps
        // back to a channel index.
        View.OnClickListener onVideoOpenOrCloseListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 200;
                msg.arg1 = v.getId();
                mHandler.sendMessage(msg);

            }
        };

        // The talk button picks its message from isTalking at the moment of the click.
        View.OnClickListener onTalkOpenOrCloseListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTalking) {
                    mHandler.sendEmptyMessage(202);
                } else {
                    mHandler.sendEmptyMessage(201);
                }

            }
        };


        bt_v_1.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_2.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_3.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_4.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_5.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_6.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_7.setOnClickListener(onVideoOpenOrCloseListener);
        bt_v_8.setOnClickListener(onVideoOpenOrCloseListener);

        findViewById(R.id.bt_v_talk).setOnClickListener(onTalkOpenOrCloseListener);
    }

    /**
     * Being static, it holds no reference to the activity. It keeps only the port number given at
     * construction and pushes every received talk block into that port.
     */
    private static class GetTalkStreamCallback implements fMediaDataCallback {

        private int mPort;

        public GetTalkStreamCallback(int nPort) {
            mPort = nPort;
        }

        @Override
        public void invoke(int nPDLLHandle, int nSeq, int nMediaType,
                           byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen) {
            IPlaySDK.PLAYInputData(mPort, szData, nDataLen);
        }

    }

    /**
     * Sends each captured block on the given handle, using the callback pointer and user parameter
     * of the supplied Audio_Fun_Info_t. Unlike audioRecordCallback, it sets nAudioType to 2.
     */
    private static class OpenAudioCallFunction implements IPlaySDKCallBack.pCallFunction {

        private int mHandle;
        private Audio_Fun_Info_t mAudioFunInfo;
        private Send_Audio_Data_Info_t mSendInfo;

        public OpenAudioCallFunction(int nHandle, Audio_Fun_Info_t audioFunInfo) {
            mHandle = nHandle;
            mAudioFunInfo = audioFunInfo;
        }

        @Override
        public void invoke(byte[] data, int length, long userData) {
            // A new packet is built per block, and mSendInfo holds only the latest one.
            mSendInfo = new Send_Audio_Data_Info_t(length);
            mSendInfo.pData = data;
            mSendInfo.nLen = length;
            mSendInfo.pCallBackFun = mAudioFunInfo.pCallBackFun;
            mSendInfo.pUserParam = mAudioFunInfo.pUserParam;
            mSendInfo.nAudioType = 2;
            mSendInfo.nTalkBits = 16;
            mSendInfo.nSampleRate = 8000;
            IDpsdkCore.DPSDK_SendAudioData(mHandle, mSendInfo);
        }
    }

    /**
     * Created in onCreate. The play callbacks add received byte counts to it, and startRunnable
     * shows its total in tv_llbytes.
     */
    private TrafficStatsService trafficStatsService;
    private TextView tv_llbytes;
    /**
     * Bound to the looper of the thread that constructs the activity, so startRunnable updates
     * tv_llbytes on that thread.
     */
    Handler startHandler = new Handler();


    /**
     * Reposts itself every 1000 ms until finish removes it from startHandler. The first run comes
     * one second after onCreate.
     */
    Runnable startRunnable = new Runnable() {

        @Override
        public void run() {
            // 每秒刷新流量显示
            tv_llbytes.setText(trafficStatsService.getTrafficStatsBytes());
            startHandler.postDelayed(this, 1000);
        }
    };


}
