package com.pelviren.check.entity;

public class CompScanCodeResult {

    /**
     * code : 0
     * data : {"xmq_code":"YT04","tag":"最大回车是指变量或变量array中保存的数据中添加的变量值最大为二进制的1位。例如，我们在内存中声明了八个变量来存储数据，而数据的值是一个比最大值还要大的。这时候如果用常规变量来存储这个数据就会报错。"}
     */

    private int code;
    private CompInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CompInfo getData() {
        return data;
    }

    public void setData(CompInfo data) {
        this.data = data;
    }

    /**
     * Results compare equal when their data's xmq_code matches, and any other type falls back to
     * identity. Both sides need non-null data and xmq_code, or this throws NullPointerException.
     * hashCode follows the same xmq_code.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CompScanCodeResult) {
            CompScanCodeResult other = (CompScanCodeResult) obj;
            return getData().getXmq_code().equals(other.getData().getXmq_code());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return getData().getXmq_code().hashCode();
    }

    /**
     * A non-static inner class, so building one directly needs an enclosing CompScanCodeResult
     * instance.
     */
    public class CompInfo {
        /**
         * xmq_code : YT04
         * tag : 最大回车是指变量或变量array中保存的数据中添加的变量值最大为二进制的1位。例如，我们在内存中声明了八个变量来存储数据，而数据的值是一个比最大值还要大的。这时候如果用常规变量来存储这个数据就会报错。
         */

        private String xmq_code;
        private String tag;

        public String getXmq_code() {
            return xmq_code;
        }

        public void setXmq_code(String xmq_code) {
            this.xmq_code = xmq_code;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
