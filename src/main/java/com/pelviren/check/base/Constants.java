package com.pelviren.check.base;

/**
 * <p>Description  : 常量类.</p>
 */
public interface Constants {

    // 是否启用延迟功能
    boolean HAS_DELAY_FUNCTION = true;

    // 扫描类型键
    String SCAN_TYPE = "scan_type";
    // 质检类型
    String SCAN_TYPE_CHECK = "c";
    // 入库类型
    String SCAN_TYPE_IN_STORAGE = "i";
    // 出库类型
    String SCAN_TYPE_OUT_STORAGE = "o";
    // 修正类型
    String SCAN_TYPE_ADJUST = "m";

    // 物料类型
    int TYPE_BAR = 0;       // 条
    /**
     * Material type codes run from 0 to 3 and must stay distinct.
     */
    int TYPE_GLASS = 1;     // 玻璃
    int TYPE_ADDON = 2;     // 五金
    int TYPE_PANEL = 3;     // 板材

    // 产品操作类型
    enum ProductActionType {
        PRODUCT_PROCESS,            // 生产跟踪
        PRODUCT_QUERY,              // 生产查询
        PRODUCT_STATISTICS,         // 生产统计
        PRODUCT_SCHEDULE,           // 生产进度
        PRODUCT_PACK,               // 打包
        PRODUCT_UNPACK,             // 拆包

        PENDING_REVIEW,            // 待审核
        ALREADY_REVIEW,            // 已审核
        MINE_SUBMIT                // 我提交的
    }

    /**
     * Must equal the authority of the app's FileProvider, or FileProvider cannot resolve URIs for
     * it.
     */
    String FILE_AUTHORITY = "com.pelviren.check.fileprovider";

}
