/*
 * Turns views into bitmaps and reshapes them for printing: createViewBitmap paints a view on
 * white, getPrintView and scale resize a bitmap uniformly to targets from ScreenUtil.MMTopx at 203
 * dpi, rotateBitmap turns it by quarter turns, and bitmapCut slices it into equal horizontal
 * strips. saveBitmap writes a PNG named by getPhotoFileName into a checkPrint folder and returns a
 * file URI. The methods are static and share no state.
 */
package com.pelviren.check.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.pelviren.bluetoothlib.utils.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {
    /**
     * 通过view组建bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height, which is what an unmeasured view reports.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //设置背景颜色
        canvas.drawColor(Color.WHITE);
        // The canvas is painted white first, so transparent areas of the view come out white
        // rather than transparent.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存bitmap的本地
     *
     * @param bitmap
     * @return
     */
    public static Uri saveBitmap(Bitmap bitmap, int quality) {
        String fileDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/checkPrint";
        } else {
            fileDir = "data/data/" + "checkPrint";
        }
        File filePic = new File(fileDir);
        // mkdir makes only the last folder level and its result is ignored. If the folder is still
        // missing, opening the stream throws, the exception is caught and null is returned.
        if (!filePic.exists()) {
            filePic.mkdir();
        }
        // The name only resolves to the second, so two saves within the same second write to the
        // same file and the later one replaces the earlier.
        String printname = fileDir + "/" + getPhotoFileName() + ".png";
        File captureFile = new File(printname);

        FileOutputStream out = null;
        Uri uri = null;
        if (bitmap != null) {
            try {
                out = new FileOutputStream(printname);
                // PNG is lossless, so Android ignores the quality value here. The URI is only
                // built when compress reports success; otherwise null is returned.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)) {
                    uri = Uri.parse("file://" + captureFile.getAbsolutePath().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return uri;
    }

    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Gives 14 digits, year through seconds, in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(date);
    }

    /**
     * 旋转图片
     *
     * @param bitmap     bitmap
     * @param degreeCode 角度
     * @return 旋转后的Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String degreeCode) {
        // Code "1" is 90 degrees, "2" is 180 and "3" is 270. Any other value that is not "0",
        // including null, leaves degrees at 0 and still goes through createBitmap.
        if ("0".equals(degreeCode)) {
            return bitmap;
        } else {
            float degrees = 0;
            if ("1".equals(degreeCode)) {
                degrees = 90F;
            } else if ("2".equals(degreeCode)) {
                degrees = 180F;
            } else if ("3".equals(degreeCode)) {
                degrees = 270F;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 and 270 the width and height swap. Filtering is off, so pixels are not
            // smoothed.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            return bitmap;
        }
    }

    /**
     * 处理生产view防止打印溢出
     *
     * @param view
     * @return
     */
    public static Bitmap getPrintView(View view) {
        int dpi = 203;
        Bitmap bitmap = createViewBitmap(view);
        //按203dpi 换算尺寸
        int px_width = ScreenUtil.MMTopx(dpi, 7);
        int px_height = ScreenUtil.MMTopx(dpi, 9);
        //计算缩放比例
        float widthRatio = (float) px_width / (float) bitmap.getWidth();
        float heightRatio = (float) px_height / (float) bitmap.getHeight();
        float ratio;
        // Takes the smaller ratio so the whole image fits both sides and keeps its shape. For
        // example, targets of 56×72 px against a 560×360 bitmap give ratios 0.1 and 0.2, so 0.1 is
        // used and the result is 56×36.
        if (widthRatio >= heightRatio) {
            ratio = heightRatio;
        } else {
            ratio = widthRatio;
        }
        //缩放图片
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按毫米尺寸缩放bitmap
     *
     * @param bitmap
     * @return
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int dpi = 203;
        //按203dpi 换算尺寸
        int px_width = ScreenUtil.MMTopx(dpi, width);
        int px_height = ScreenUtil.MMTopx(dpi, height);
        //计算缩放比例
        float widthRatio = (float) px_width / (float) bitmap.getWidth();
        float heightRatio = (float) px_height / (float) bitmap.getHeight();
        float ratio;
        // Same fit rule as getPrintView. A ratio above 1 enlarges a small bitmap up to the target.
        if (widthRatio <= heightRatio) {
            ratio = widthRatio;
        } else {
            ratio = heightRatio;
        }
        //缩放图片
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 将bitmap裁剪
     * @param bitmap
     * @param w
     * @param h
     * @param count
     * @param index
     * @return
     */
    public static Bitmap bitmapCut(Bitmap bitmap, int w, int h, int count, int index) {
        // Integer division drops leftover rows. With h 100 and count 3, each strip is 33 rows:
        // indexes 0 to 2 pass (99 ≤ 100), index 3 gives 132 and returns null, and the final row is
        // never returned. A count of 0 throws ArithmeticException.
        int height = h / count;
        Bitmap bt = null;
        if (height * (index + 1) <= h) {
            bt = Bitmap.createBitmap(bitmap, 0, height * index, w, height);
        }
        return bt;
    }
}
