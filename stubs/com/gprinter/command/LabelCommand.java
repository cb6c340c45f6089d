// Stand-in for the GP printer SDK's LabelCommand: builds TSC (TSPL) label commands.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class LabelCommand {
    private final Vector<Byte> command = new Vector<>();

    public enum BITMAP_MODE {
        OVERWRITE(0);

        private final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }
    }

    public enum FOOT {
        F5(1);

        private final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    /** The bitmap scaled to width dots, one bit a dot, 0 printed black, rows padded to whole bytes. */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap b) {
        int height = Math.max(1, b.getHeight() * width / b.getWidth());
        Bitmap bmp = Bitmap.createScaledBitmap(b, width, height, true);
        int widthBytes = (width + 7) / 8;
        addText("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.value + ",", false);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes; col++) {
                int bits = 0xFF;
                for (int bit = 0; bit < 8 && col * 8 + bit < width; bit++) {
                    int c = bmp.getPixel(col * 8 + bit, row);
                    int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    if (Color.alpha(c) >= 128 && gray < 128) {
                        bits &= ~(0x80 >> bit);
                    }
                }
                command.add((byte) bits);
            }
        }
        addText("", true);
    }

    public void addPrint(int m, int n) {
        addText("PRINT " + m + "," + n, true);
    }

    public void addSound(int level, int interval) {
        addText("SOUND " + level + "," + interval, true);
    }

    public void addCashdrwer(FOOT m, int t1, int t2) {
        addText("CASHDRAWER " + m.value + "," + t1 + "," + t2, true);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private void addText(String text, boolean crlf) {
        for (byte b : (crlf ? text + "\r\n" : text).getBytes(Charset.forName("GB18030"))) {
            command.add(b);
        }
    }
}
