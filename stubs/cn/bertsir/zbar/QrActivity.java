// Stand-in for zBarLibary's camera scan screen: the code is typed instead of scanned.
package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class QrActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("请输入条码");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // Any typed text, even an empty one, is reported, while the library reports codes
            // decoded by its camera.
            QrManager.getInstance().getResultCallback().onScanSuccess(code.getText().toString());
            finish();
        });
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }
}
