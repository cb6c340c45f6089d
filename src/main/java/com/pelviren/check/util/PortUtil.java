/*
 * Holds every server endpoint the app calls, each as a string built from one base address plus a
 * fixed path. The base comes from the system property server.url, with a placeholder host as
 * fallback. All fields are computed once, in declaration order, when the class initialises. The
 * fields are public, static and not final: any code can reassign one, but changing SERVER_URL
 * afterwards does not rebuild the others.
 */
package com.pelviren.check.util;

/**
 * 服务器接口地址
 */

public class PortUtil {
    //服务器地址
    public static String SERVER_URL = System.getProperty("server.url", "http://api.example");
    //注册信息
    public static String registerUrl = SERVER_URL + "/api/wh/login/company";
    public static String loginUrl = SERVER_URL + "/api/wh/login/user";
    public static String judgeUrl = SERVER_URL + "/api/wh/params";
    public static String checkForUseUrl = SERVER_URL + "/api/wh/trial";
    //获取功能列表
    public static String loadFuncUrl = SERVER_URL + "/api/wh/authority";
    /**
     * Same path as loadFuncUrl with a -v2 suffix, so the two point to different server endpoints.
     */
    public static String loadFuncUrl1 = SERVER_URL + "/api/wh/authority-v2";
    /**
     * Unread process applications, kept separate from the app-notification endpoints at the end.
     */
    public static String loadMessageUrl = SERVER_URL + "/api/wh/v4/unread-process-apply";
    //产品管理
    public static String scanComfirmUrl = SERVER_URL + "/api/wh/v4/component-scanning";
    public static String selectCarUrl = SERVER_URL + "/api/wh/v4/car-info";
    public static String loadScanUrl = SERVER_URL + "/api/wh/v4/tag-info";

    //材料出入库管理
    public static String materialLoadUrl1 = SERVER_URL + "/api/wh/v4/order-material-out-in-list";
    public static String materialLoadUrl2 = SERVER_URL + "/api/wh/v4/order-material-out-out-list";
    public static String materialComfirmUrl1 = SERVER_URL + "/api/wh/v4/order-material-out-in";
    public static String materialComfirmUrl2 = SERVER_URL + "/api/wh/v4/order-material-out-out";
    //装箱管理
    public static String splitBoxUrl = SERVER_URL + "/api/wh/box/unboxing";
    public static String loadBoxUrl = SERVER_URL + "/api/wh/box/hasboxed";
    public static String boxUrl = SERVER_URL + "/api/wh/box/box";
    public static String scanBoxUrl = SERVER_URL + "/api/wh/box/getpackinfo";
    public static String loadUnboxUrl = SERVER_URL + "/api/wh/box/remainingunboxed";
    //出入库管理
    public static String inOutConfirmUrl = SERVER_URL + "/api/wh/storage/inout"; //确认提交
    public static String inOutDataUrl = SERVER_URL + "/api/wh/storage/getinfobycode"; //获取出入库扫条码信息
    public static String inOutRecordDataUrl = SERVER_URL + "/api/wh/storage/inoutlog"; //出入库记录
    //打包
    public static String packUrl = SERVER_URL + "/api/wh/package/pack";
    /**
     * Unlike its neighbours, packDataUrl is not under /api/wh/package/.
     */
    public static String packDataUrl = SERVER_URL + "/api/wh/getorderinfo";
    public static String splitPackUrl = SERVER_URL + "/api/wh/package/unpacking";
    public static String packListDataUrl = SERVER_URL + "/api/wh/package/haspack";
    public static String unpackDataUrl = SERVER_URL + "/api/wh/package/remainingunpacked";
    //打印
    public static String prinScanUrl = SERVER_URL + "/api/wh/templateslist";
    public static String prinPrintUrl = SERVER_URL + "/api/wh/printtemplate";
    public static String prinScanDataUrl = SERVER_URL + "/api/wh/getorderid";
    //消息通知
    public static String messageDataUrl = SERVER_URL + "/api/wh/v4/unread-apply-detail";
    public static String messageMarkUrl = SERVER_URL + "/api/wh/v4/unread-apply-mark";
    public static String messageListDataUrl = SERVER_URL + "/api/wh/v4/unread-apply-list";
    //产品查询
    public static String queryRecordUrl = SERVER_URL + "/api/wh/tasksearch/profile";
    public static String recordDataUrl = SERVER_URL + "/api/wh/steprecords";
    public static String stepUrl = SERVER_URL + "/api/wh/getsteps";
    public static String productScanconUrl = SERVER_URL + "/api/wh/savestep";
    public static String WorkersUrl = SERVER_URL + "/api/wh/getworkers";
    //统计
    public static String statisticsDataUrl = SERVER_URL + "/api/wh/statistics";
    public static String statisticsRecord = SERVER_URL + "/api/wh/statistics/profile";
    //申请相关
    public static String applyDialogUrl = SERVER_URL + "/api/wh/v4/process-apply-tpl";
    /**
     * applyUrl1 targets process-delay and applyUrl2 targets process-rework, while applyDialogUrl
     * above is the process-apply-tpl path.
     */
    public static String applyUrl1 = SERVER_URL + "/api/wh/v4/process-delay";
    public static String applyUrl2 = SERVER_URL + "/api/wh/v4/process-rework";
    //产品标记
    public static String markDataUrl = SERVER_URL + "/api/wh/v4/order-mark-list";
    public static String markConfirmUrl = SERVER_URL + "/api/wh/v4/order-mark";
    //根据状态获取生产人根据发起人获取生产人
    public static String usersUrl = SERVER_URL + "/api/wh/v4/get-worker-info";
    //参考步骤
    public static String stepsUrl = SERVER_URL + "/api/wh/v4/get-steps";
    //产品打包
    public static String packScanUrl = SERVER_URL + "/api/wh/v4/get-tag-info-for-package";
    public static String packSubmit = SERVER_URL + "/api/wh/v4/add-tag-package";
    //库位
    public static String depotUrl = SERVER_URL + "/api/wh/v4/get-warehouse";
    //工序相关
    public static String processScanUrl = SERVER_URL + "/api/wh/v101/get-product";
    public static String processSubmit = SERVER_URL + "/api/wh/v4/save-product-step";
    public static String recordDetailDataUrl = SERVER_URL + "/api/wh/steprecords/profile";

    public static String scheduleSacnUrl = SERVER_URL + "/api/wh/v4/get-order-step-info";
    public static String schedulesubmit = SERVER_URL + "/api/wh/v4/save-order-step";

    /**
     * Task search detail, task search and statistics, all under the v101 segment.
     */
    public static String quertDetailDataUrl = SERVER_URL + "/api/wh/v101/task-search/profile";
    public static String queryDataUrl = SERVER_URL + "/api/wh/v101/task-search";
    public static String statisticsloadUrl = SERVER_URL + "/api/wh/v101/statistics";
    //解包
    public static String unpackScanUrl = SERVER_URL + "/api/wh/v4/get-tag-package-info";
    public static String unpackSubmit = SERVER_URL + "/api/wh/v4/tag-package-out";

    public static String semiStepUrl = SERVER_URL + "/api/wh/v4/get-semi-order-step-info";
    public static String semiSubmitUrl = SERVER_URL + "/api/wh/v4/save-semi-order-step";
    //用户设置
    public static String passwordSubmitUrl = SERVER_URL + "/api/wh/v4/change-pwd";
    public static String settingDataUrl = SERVER_URL + "/api/wh/v4/get-user-info";
    public static String userDataUrl = SERVER_URL + "/api/wh/v4/get-user-list";
    public static String processDataUrl = SERVER_URL + "/api/wh/v4/process-setting-show";
    public static String updataProcessUrl = SERVER_URL + "/api/wh/v4/process-setting-opt";

    //提交材料

    public static String recordMaterialUrl = SERVER_URL + "/api/wh/inout";

    //获取库位列表
    public static String storeScanUrl = SERVER_URL + "/api/wh/warehouses";
    /**
     * storeScanUrl is the warehouses path and storeChangeUrl is the whcode path.
     */
    public static String storeChangeUrl = SERVER_URL + "/api/wh/whcode";

    public static String storeScanSubmitUrl = SERVER_URL + "/api/wh/saveinventory";

    public static String pieceDataUrl = SERVER_URL + "/api/wh/salaryrecords";
    //待复核列表
    public static String pendingReview = SERVER_URL + "/api/wh/v4/get-process-opt";
    //复核通过
    public static String passReview = SERVER_URL + "/api/wh/v4/pass-process-opt";
    //复核不通过
    public static String unpassReview = SERVER_URL + "/api/wh/v4/refuse-process-opt";
    //复核数量
    public static String reviewNum = SERVER_URL + "/api/wh/v4/get-count-opt";

    //消息
    public static String loadMessage = SERVER_URL + "/api/wh/v4/get-app-notify";
    public static String loadMessageNum = SERVER_URL + "/api/wh/v4/get-count-notify";
    public static String markMessage = SERVER_URL + "/api/wh/v4/update-app-notify-detail";
    public static String getMessageDetail = SERVER_URL + "/api/wh/v4/get-app-notify-detail";
}
