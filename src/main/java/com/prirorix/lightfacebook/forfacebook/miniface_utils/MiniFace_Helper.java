/*
 * Reads a raw resource as text and joins the lines with no separator, so 'a\nb' comes back as
 * 'ab'.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MiniFace_Helper {

    public static String readRawTextFile(Context ctx, int resId)
    {
        InputStream inputStream = ctx.getResources().openRawResource(resId);

        InputStreamReader inputReader = new InputStreamReader(inputStream);
        BufferedReader buffReader = new BufferedReader(inputReader);
        String line;
        StringBuilder text = new StringBuilder();
        try {
            while (( line = buffReader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            // A read failure returns a single space instead of the partial text, and the finally
            // block still closes the reader.
            return " ";
        } finally {
            try {
                // A failure while closing is ignored.
                buffReader.close();
            } catch (IOException e) {
            }
        }
        return text.toString();
    }
}
