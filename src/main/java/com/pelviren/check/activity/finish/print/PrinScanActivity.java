/*
 * Lets the user pick a print template and supply record ids, either from the launching intent or
 * by scanning a code that the server resolves. It then asks the server to render them as an image,
 * downloads that image and prints it on a connected label printer. Clicks reach onViewClicked:
 * template selection sets selectPrintTemplate, a scan sets printIds through getScanData, and print
 * calls startPrint, which needs both. startPrint passes the returned link to OkHttpDownloadUtils
 * with this activity as listener. onSuccess then either cuts and prints the image through
 * cutBitmap and printBitmap, or opens the printer settings screen when no printer is connected.
 */
package com.pelviren.check.activity.finish.print;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.gprinter.command.LabelCommand;
import com.gprinter.io.PortManager;
import com.pelviren.bluetoothlib.minterface.PrinterClass;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.base.CheckApp;
import com.pelviren.check.component.DownloadListener;
import com.pelviren.check.entity.GetPrintIdResult;
import com.pelviren.check.entity.PrintImageResult;
import com.pelviren.check.entity.PrintTemplateResult;
import com.pelviren.check.util.BitmapUtils;
import com.pelviren.check.util.OkHttpDownloadUtils;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Vector;

import okhttp3.Call;

/**
 * 扫码打印
 */
public class PrinScanActivity extends BaseActivity implements DownloadListener {
    /**
     * Hidden by init when ids arrive with the intent, so the scan area is only offered when ids
     * must come from a scan.
     */
    @BindView(R.id.rl_scan_code)
    RelativeLayout rlScanCode;
    /**
     * 连接状态，断开时置为 false
     */
    private boolean checkState = true;
    /**
     * false 未打印完成  true 打印完成
     */
    private boolean finishPrint = true;
    /**
     * Number of horizontal strips the downloaded image is cut into, each sent as its own label
     * job; with 1 the whole image prints as one strip.
     */
    private int printCount = 1;
    /**
     * 选择的打印模板
     */
    private PrintTemplateResult.PrintTemplate selectPrintTemplate;
    /**
     * Ids sent with the print request: an intent extra or a successful scan sets them, and a
     * refused scan clears them.
     */
    private String printIds;

    private static final int REQUEST_CODE = 15;
    @BindView(R.id.et_code)
    EditText etCode;


    /**
     * Index into DeviceConnFactoryManager's connection array that printBitmap writes to; nothing
     * in this class changes it from 0.
     */
    private int id = 0;
    private PortManager mPort;
    private PrinterClass printerClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_scan);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String ids = getIntent().getStringExtra("printIds");
        // A null or empty extra leaves the scan area visible and printIds null until a scan
        // succeeds.
        if(!TextUtils.isEmpty(ids)){
            rlScanCode.setVisibility(View.GONE);
            printIds = ids;
        }

    }

    @Override
    public void onSuccess(String fileLocalPath, String url) {
        // Posting to a view runs the printer check and the Glide load on the main thread, whatever
        // thread the download listener is called on. The image is loaded again by url;
        // fileLocalPath is not read.
        findViewById(R.id.btn_print).post(new Runnable() {
            @Override
            public void run() {
                if( initBluetooth()){
                    cutBitmap(url);
                }else {
                    startSetting();
                }
            }
        });


    }
    /**
     * Used when initBluetooth reports no usable printer, so the user can connect one before
     * printing again.
     */
    private void startSetting(){
        Intent intent = new Intent();
        intent.setClass(this,PrintSettingActivity.class);
        startActivity(intent);
    }

    /***
     * 对bitmap作切割处理
     */
    private void cutBitmap(String url) {
        closeProgressDialog();
        Glide.with(this).load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            // Cutting and sending run on a new thread because each strip is
                            // followed by a 6 second sleep, which would otherwise block the UI.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    finishPrint = false;
                                    if (printCount == 0) return;
                                    //原图本身的宽度
                                    int ysWidth = resource.getWidth();
                                    //原图本身的高度
                                    int ysHeight = resource.getHeight();
                                    //定义分段高度
                                    int packCutHeight = ysHeight / printCount;
                                    //curY 需要切割的原图高度
                                    int curY;
                                    Bitmap strip;
                                    // Worked example: height 1000 and printCount 3 give
                                    // packCutHeight 333, so strips start at y 0, 333 and 666, each
                                    // 333 rows high. The last (1000 mod 3) = 1 row is never
                                    // printed.
                                    for (int i = 0; i < printCount; i++) {
                                        curY = i * packCutHeight;
                                        if ((i + 1) * packCutHeight <= ysHeight) {
                                            // Copies rows curY to curY + packCutHeight at the full
                                            // source width into a new bitmap.
                                            strip = Bitmap.createBitmap(resource, 0, curY, ysWidth, packCutHeight);
                                            try {
                                                printBitmap(strip);
                                                // Waits 6 seconds after each strip before cutting
                                                // the next, so strips go to the printer one at a
                                                // time.
                                                Thread.sleep(6000);
                                            } catch (Exception e) {
                                                // A failure on one strip is only logged, and the
                                                // loop continues with the next strip.
                                                e.printStackTrace();
                                            }
                                        } else {
                                            finishPrint = true;

                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                });
    }

    /**
     * Builds one label job for a strip. The bitmap is scaled with BitmapUtils.scale(bmp, 7, 9) and
     * placed at (10, 20) in overwrite mode with width 576. It is followed by a print command of 1
     * and 1, a sound command and a drawer command, and the collected bytes are sent at once.
     */
    private void printBitmap(Bitmap bmp) {
        LabelCommand tsc = new LabelCommand();
        Bitmap bmpNew = BitmapUtils.scale(bmp, 7, 9);
        tsc.addBitmap(10, 20, LabelCommand.BITMAP_MODE.OVERWRITE, 576, bmpNew);
        tsc.addPrint(1, 1);
        tsc.addSound(2, 100);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null) {
            // With no connection at index id the strip is dropped without any message to the user.
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);
    }
    /**
     * init bluetooth
     */
    private Boolean initBluetooth() {
        // Reuses the app-wide printer object. If there is none, CheckApp is asked to create one
        // and the field is read again, and a second null means no printer.
        printerClass = CheckApp.getInstance().printerClass;
        if (printerClass == null) {
            CheckApp.getInstance().initPrintClass();
            printerClass = CheckApp.getInstance().printerClass;
        }
        if (printerClass == null) {
            return false;
        } else {
            // 3 已连接, 4/5 已断开, 2 连接中
            if (printerClass.getState() == 3) {
                // Only state 3 counts as ready; every other state, including connecting, returns
                // false so onSuccess opens the settings screen.
                return true;
            } else if (printerClass.getState() == 4 ||
                    printerClass.getState() == 5) {
                // Records the disconnect in the activity state before falling through to the
                // settings screen.
                checkState = false;
                Log.i("blu", getResources().getString(R.string.str_disconnected));
                return false;
            } else if (printerClass.getState() == 2) {
                Log.i("blu", getResources().getString(R.string.str_connecting));
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * ButterKnife routes clicks on these four views here after ButterKnife.bind in onCreate.
     */
    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_select_template, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                QrConfig qrConfig = new QrConfig.Builder()
                        .setShowDes(false)//是否显示扫描框下面文字
                        .setShowLight(true)//显示手电筒按钮
                        .setShowTitle(false)//显示Title
                        .setShowAlbum(false)//显示从相册选择按钮
                        .setCornerColor(Color.WHITE)//设置扫描框颜色
                        .setLineColor(Color.WHITE)//设置扫描线颜色
                        .setLineSpeed(3 * 1000)//设置扫描线速度
                        .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                        .setScanViewType(1)//设置扫描框类型（矩形或者及时）
                        .setCustombarcodeformat(25)//此项只有在扫码类型为CUSTOM时才有效
                        .setPlaySound(true)//是否扫描成功后bi~的一声
                        .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                        .setTitleBackgroudColor(Color.BLUE)//设置状态栏颜色
                        .setAutoZoom(true)//缩放
                        .setFingerZoom(false)//缩放
                        .setScreenOrientation(1)//设置屏幕方向
                        .setDoubleEngine(false)//双引擎识别
                        .setLooperScan(false)//二维码连扫
                        .create();

                // The raw scan text is shown in etCode and sent to the server; printIds changes
                // only when that request answers.
                QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        etCode.setText(result);
                        getScanData(result);

                    }
                });
                break;
            case R.id.btn_select_template:
                showSelectTemplateDialog();
                break;
            case R.id.btn_print:
                startPrint();
                break;
        }
    }

    private void showSelectTemplateDialog() {

        // Fetches the available templates with the login token stored in aCache.
        OkHttpUtils.post().url(PortUtil.prinScanUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response is ignored without any message, and the current
                        // template choice stays.
                        if (TextUtils.isEmpty(response))
                            return;
                        PrintTemplateResult printTemplateResult = new Gson().fromJson(response, PrintTemplateResult.class);
                        final List<PrintTemplateResult.PrintTemplate> dataList = printTemplateResult.getData();
                        if (EmptyUtils.isEmpty(dataList)) {
                            ToastUtils.showShortSafe(R.string.no_template);
                        } else {
                            // Names are filled in the same order as dataList, so the clicked index
                            // picks the matching template object.
                            String[] listItems = new String[dataList.size()];
                            for(int i=0;i<dataList.size();i++){
                                listItems[i] = dataList.get(i).getName();
                            }
                            new AlertDialog.Builder(PrinScanActivity.this)
                                    .setItems(listItems, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The choice stays until another is picked; dismissing
                                            // the dialog keeps the earlier choice, or null if
                                            // none.
                                            selectPrintTemplate = dataList.get(which);


                                        }
                                    })
                                    .show();
                        }

                    }
                });
    }


    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getDeviceWidth(Context context) {
        // Returns the default display width in pixels, read through the window manager of the
        // given context.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * 开始打印
     */

    private void startPrint() {
        // Template is checked before ids, so with neither set only the template prompt appears.
        if (selectPrintTemplate == null) {
            ToastUtils.showShortSafe(R.string.please_select_template);
            return;
        }
        if (TextUtils.isEmpty(printIds)) {
            ToastUtils.showShortSafe(R.string.please_scan_code);
            return;
        }
        // Sends the template path as rpt_name together with the ids; the answer is expected to
        // hold a link to the rendered image.
        OkHttpUtils.post().url(PortUtil.prinPrintUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("rpt_name", selectPrintTemplate.getPath())
                .addParams("ids", printIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response))
                            return;
                        // A non-empty data field is treated as the image url; the download utility
                        // reports back through onSuccess on this activity.
                        PrintImageResult printImageResult = new Gson().fromJson(response, PrintImageResult.class);
                        if (!TextUtils.isEmpty(printImageResult.getData())) {
                            //下载图片资源
                            OkHttpDownloadUtils.downAsynFile(printImageResult.getData(), PrinScanActivity.this);
                        } else {
                            ToastUtils.showShortSafe(R.string.no_download_link);
                        }

                    }
                });
    }

    /**
     * 根据二维码获取打印数据
     */
    private void getScanData(String result) {
        // Sends the scanned text as order_code to get the ids to print.
        OkHttpUtils.post().url(PortUtil.prinScanDataUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", result)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showShortSafe(R.string.server_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(response))
                            return;
                        GetPrintIdResult getPrintIdResult = new Gson().fromJson(response, GetPrintIdResult.class);
                        // Code 0 is taken as success. Any other code shows the server's error text
                        // and clears printIds, so the order scanned before is not printed.
                        if (getPrintIdResult.getCode() == 0) {
                            // String concatenation turns whatever getData returns into text, so 42
                            // is stored as "42".
                            printIds = getPrintIdResult.getData() + "";
                        } else {
                            printIds = null;
                            ToastUtils.showShortSafe(getPrintIdResult.getError());
                        }
                    }
                });

    }
}
