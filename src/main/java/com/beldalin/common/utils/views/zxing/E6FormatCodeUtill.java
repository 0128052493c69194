/*
 * Repairs scanned text whose bytes were read as ISO-8859-1. formatChineseCharacter turns the text
 * back into bytes and decodes them as UTF-8, and switches to GB2312 when isDecodedCleanly finds a
 * replacement character.
 */
package com.beldalin.common.utils.views.zxing;

import java.io.UnsupportedEncodingException;

public class E6FormatCodeUtill {
    public static String formatChineseCharacter(String resultStr){

        String strUTF = "";
        String strGB = "";
        boolean isUtf8 = false;
        try {
            // Each char up to U+00FF maps back to one byte, so the raw bytes are recovered; for
            // example, chars 0xE4 0xB8 0xAD decode as UTF-8 to one Chinese character.
            strUTF = new String(resultStr.getBytes("ISO-8859-1"), "UTF-8");
            isUtf8 = isDecodedCleanly(strUTF);
            if(!isUtf8){
                strGB = new String(resultStr.getBytes("ISO-8859-1"), "GB2312");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If the encoding lookup threw, strGB may still be empty, and it is returned as is.
        if(!isUtf8){
            strUTF = strGB;
        }
        return  strUTF;
    }


    // Returns false if the string contains U+FFFD (replacement character) or U+FFFF
    public static final boolean isDecodedCleanly(String str)
    {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++)
        {
            if (
                    !(((charArray[i] >= 0) && (charArray[i] < 65533))
                            || ((charArray[i] > 65533) && (charArray[i] < 65535)))
                    )
            {
                return false;
            }
        }
        return true;
    }
}
