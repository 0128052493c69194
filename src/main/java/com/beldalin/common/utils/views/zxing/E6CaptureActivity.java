package com.beldalin.common.utils.views.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Scan screen started by E6CaptureCore.init: shows the camera preview and decodes its frames.
 * A single scan returns the code under E6CaptureInterface.KEY_QR_CODE to the caller's onActivityResult;
 * a multi scan stays open and posts an E6QrScanRetEvent on EventBus for each new code.
 */
public class E6CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private E6CaptureCore mCore;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private boolean mIsMultiScan;
    private int mIndex;        // index of the next code in multi-scan mode
    private String mLastCode;  // the code sent last, so a code held in front of the camera is sent once
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name, so the host app supplies it.
        setContentView(getResources().getIdentifier("e6_activity_capture", "layout", getPackageName()));
        mCore = E6CaptureCore.the();
        // Without the extra, a single scan is done.
        mIsMultiScan = getIntent().getBooleanExtra("isMultiScan", false);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Keep the raw bytes as ISO-8859-1 text; E6FormatCodeUtill turns them into UTF-8 or GB2312 text.
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        mReader.setHints(hints);
        SurfaceView preview = (SurfaceView) findViewById(mCore.getIdInResources("preview_view"));
        preview.getHolder().addCallback(this);
        findViewById(mCore.getIdInResources("btn_common_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. Any failure, including no camera, ends in the
            // catch below.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            // Read once; every frame is decoded with this size.
            mPreviewSize = mCamera.getParameters().getPreviewSize();
            // Frames arrive on the thread that opened the camera, here the main thread.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) { // no camera, or it is in use
            mCore.printd("open camera: " + e);
            mCore.showToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // The callback is cleared before release, so no frame reaches a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] frame, Camera camera) {
        // Frames can still arrive after finish() until the surface is destroyed; they are dropped.
        if (isFinishing()) {
            return;
        }
        // NV21 frame: its first width*height bytes are the luminance
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, mPreviewSize.width,
                mPreviewSize.height, 0, 0, mPreviewSize.width, mPreviewSize.height, false);
        Result result;
        try {
            // Decodes with the hints set in onCreate.
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return; // no code in this frame
        } finally {
            // Reset after every attempt, success or not, so no state carries over to the next
            // frame.
            mReader.reset();
        }
        String code = E6FormatCodeUtill.formatChineseCharacter(result.getText());
        mCore.printd("scanned: " + code);
        // A single scan ends on the first code decoded.
        if (!mIsMultiScan) {
            Intent data = new Intent();
            data.putExtra(E6CaptureInterface.KEY_QR_CODE, code);
            setResult(RESULT_OK, data);
            finish();
        } else if (!code.equals(mLastCode)) {
            mLastCode = code;
            E6QrScanRetEvent event = new E6QrScanRetEvent();
            // The index counts the sent codes from 0.
            event.setIndex(mIndex++);
            event.setQrCode(code);
            EventBus.getDefault().post(event);
        }
    }
}
