// Stand-in for zBarLibary 1.3.3 QrConfig: camera options, which a typed code has no use for.
package cn.bertsir.zbar;

public class QrConfig {
    public static class Builder {
        /**
         * Each setter ignores its argument, unlike the library's Builder, which stores it in the
         * config that create returns.
         */
        public Builder setShowDes(boolean b) { return this; }
        public Builder setShowLight(boolean b) { return this; }
        public Builder setShowTitle(boolean b) { return this; }
        public Builder setShowAlbum(boolean b) { return this; }
        public Builder setCornerColor(int c) { return this; }
        public Builder setLineColor(int c) { return this; }
        public Builder setLineSpeed(int s) { return this; }
        public Builder setScanType(int t) { return this; }
        public Builder setScanViewType(int t) { return this; }
        public Builder setCustombarcodeformat(int f) { return this; }
        public Builder setPlaySound(boolean b) { return this; }
        public Builder setIsOnlyCenter(boolean b) { return this; }
        public Builder setTitleBackgroudColor(int c) { return this; }
        public Builder setAutoZoom(boolean b) { return this; }
        public Builder setFingerZoom(boolean b) { return this; }
        public Builder setScreenOrientation(int o) { return this; }
        public Builder setDoubleEngine(boolean b) { return this; }
        public Builder setLooperScan(boolean b) { return this; }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
