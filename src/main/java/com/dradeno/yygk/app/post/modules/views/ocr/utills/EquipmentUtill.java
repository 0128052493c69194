/*
 * Records the device model at construction and reports whether it is exactly PLK-TL01H; once
 * matched, the flag stays true.
 */
package com.dradeno.yygk.app.post.modules.views.ocr.utills;

import android.os.Build;

public class EquipmentUtill {
    public String device_mode;
    public boolean isPLKTL01H;
    public EquipmentUtill(){
        device_mode = Build.MODEL;
        isPLKTL01H = false;
    }
    public boolean CheckPLKTL01H(){
        if ("PLK-TL01H".equals(device_mode)){
            isPLKTL01H = true;
        }
        return isPLKTL01H;
    }
}
