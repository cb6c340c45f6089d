/*
 * Records a count of processed semi-finished items against a scanned order code and a chosen
 * production step. A code comes from the text field (the send action or a key code 280 release) or
 * from the camera scanner. getStep posts the code to semiStepUrl to fetch the step list and
 * default step. Picking a step in SemiSelectListActivity reposts the same code through
 * loadScanInfo, which fills the record row and sets order_code. Submit needs a shown step name, an
 * order_code and a count; it posts to semiSubmitUrl and, on success, clears the form.
 * semiFinishedList, stepId, position and order_code are shared by these callbacks and the row
 * adapter.
 */
package com.pelviren.check.activity.product2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.entity.AllSemiFinished;
import com.pelviren.check.entity.SemiFinishedResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SemiFinishedActivity extends BaseActivity {


	@BindView(R.id.tv_select)
	TextView tvSelect;
	@BindView(R.id.tv_process)
	TextView tvProcess;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.lv_scan_result)
	ListView lvScanResult;
	@BindView(R.id.num_code)
	EditText numCode;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_edit)
	TextView tvEdit;
	@BindView(R.id.btn_submit)
	Button btnSubmit;

	private ScanCodeRecordAdapter adapter;
	private SoundPool soundPool;
	private int soundIdSuccess;
	private int soundIdError;
	private static final int REQUEST_CODE = 15;// 扫码请求码
	/**
	 * onActivityResult acts only on this request code.
	 */
	private static final int SELECT_PROCESS = 16;// 生产工序
	/**
	 * Set only by a successful loadScanInfo reply, and cleared by getStep and after a successful
	 * submit; submit refuses while it is empty.
	 */
	private String order_code;
	private String wh_name;
	private String wh_color;
	/**
	 * Step id as text; it is sent as step_id on submit and compared with each step's id when the
	 * record row is drawn.
	 */
	private String stepId;
	private String stepName;
	/**
	 * Steps from the latest getStep or loadScanInfo reply; null until the first successful reply.
	 */
	private List<AllSemiFinished> semiFinishedList;
	/**
	 * Index of the chosen step in semiFinishedList; it is sent to the picker to pre-mark a row and
	 * reset to 0 whenever initFirstStep applies a new list.
	 */
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.semi_finished_processing);
		ButterKnife.bind(this);
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 参数1：可以支持的声音数量，参数2：声音的类型（系统声音），参数3：声音质量
		soundIdSuccess = soundPool.load(this, R.raw.success, 1); // 将资源对象设置给SoundPool
		soundIdError = soundPool.load(this, R.raw.error, 1);
		tvTitle.setText(R.string.semi_finished_processing);
		tvEdit.setText(R.string.scan_record);
		initData();
		// The send action on the code field starts the same lookup as a camera scan.
		etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					String code = etCode.getText().toString();
					getStep(code);
					hideKeyBoard(v);
					return true;
				}
				return false;
			}
		});
		// The done action on the count field only hides the keyboard; the count is sent only by
		// the submit button.
		numCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// 自己处理事件
					SemiFinishedActivity.hideKeyBoard(v);
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * 按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On key-down of code 280, the cursor moves to the start of a non-empty code field before
		// the key-up handler below reads it.
		if (keyCode == 280) {
			if (!etCode.getText().toString().equals("")) {
				etCode.setSelection(0);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 抬起事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == 280) {
			String code = etCode.getText().toString();
			// Only the text before the first newline is kept. For example, "A123\nA123" becomes
			// "A123", so input with trailing line breaks still yields one code.
			code = code.split("\n")[0];
			etCode.setText(code);
			etCode.setSelection(0);
			if (code.equals("")) {
				ToastUtils.showShortSafe(R.string.please_scan_code);
			} else {
				getStep(code);
			}


		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyBoard(View v) {
		// Uses the view's own context, so this static helper works from any listener; a null
		// manager skips hiding.
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}


	private void initData() {
		// semiFinishedList is still null at creation, so initFirstStep changes nothing here; the
		// default step is set once getStep gets a reply.
		initFirstStep();
		initScanAdapter();
	}

	/**
	 * 初始化扫码记录adapter
	 */
	private void initScanAdapter() {
		// The adapter starts empty; rows are added only by loadScanInfo.
		lvScanResult.setDivider(null);
		adapter = new ScanCodeRecordAdapter(this, R.layout.item_scan_result3);
		lvScanResult.setAdapter(adapter);
	}

	private void initFirstStep() {
		// Acts only on a non-empty list. It resets position to 0 and takes stepId and the shown
		// step name from the first step, so after each refresh the first step is the default.
		if (semiFinishedList != null && semiFinishedList.size() > 0) {
			position = 0;
			for (int i = 0; i < semiFinishedList.size(); i++) {
				stepId = String.valueOf(semiFinishedList.get(0).getStep_id());
				tvProcess.setText(semiFinishedList.get(0).getStep_name());
			}

			if (stepId == null) {
				stepId = String.valueOf(semiFinishedList.get(0).getStep_id());
				tvProcess.setText(semiFinishedList.get(0).getStep_name());
			}
		}
	}

	/**
	 * Refreshes the step list and the default step and drops the previous lookup as the code is
	 * sent, whatever the reply: order_code and the record row are set in loadScanInfo, so submit
	 * refuses until that has run.
	 */
	protected void getStep(String orderCode) {
		// An empty code is refused before any state is cleared, so the previous lookup and row
		// stay.
		if (orderCode.equals("")) {
			ToastUtils.showShortSafe(R.string.please_scan_code);
			return;
		}
		order_code = null;
		adapter.clear();
		OkHttpUtils.post().url(PortUtil.semiStepUrl)
				.addParams("login_token", aCache.getAsString("login_token"))
				.addParams("order_code", orderCode).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// A network failure is only logged; the step list and default stay as they
						// were, while order_code stays cleared.
						e.printStackTrace();
					}

					@Override
					public void onResponse(String response, int id) {
						SemiFinishedResult result = null;
						try {
							// Gson throws on malformed JSON; catching that leaves result null,
							// which takes the failure branch below.
							result = new Gson().fromJson(response, SemiFinishedResult.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (result != null && result.getCode() == 0) {

							// Replacing the list and then calling initFirstStep makes the first
							// returned step the selection and discards any earlier choice.
							semiFinishedList = result.getData().getStep();
							initFirstStep();

						} else if (result == null) {
							// An empty body or one that is not JSON, e.g. an error page.
							ToastUtils.showShortSafe(R.string.load_data_failed);
						} else {
							ToastUtils.showShortSafe(result.getError());

						}
					}
				});
	}

	/**
	 * Activity跳转
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled picks are ignored, leaving the current step unchanged.
		if (requestCode == SELECT_PROCESS && resultCode == RESULT_OK) {
			String item = data.getStringExtra("item");
			// A missing "position" extra falls back to 0. The index is applied to the current
			// semiFinishedList, so that list must still match the names sent to the picker.
			position = data.getIntExtra("position", 0);
			stepId = String.valueOf(semiFinishedList.get(position).getStep_id());
			stepName = semiFinishedList.get(position).getStep_name();
			// The shown name comes from the returned "item" extra, not from stepName.
			tvProcess.setText(item);
			// Choosing a step runs loadScanInfo with the code still in the field; that reply is
			// what sets order_code and fills the record row.
			loadScanInfo(etCode.getText().toString());
		}
	}

	/**
	 * 加载扫描二维码对应的信息
	 */
	private void loadScanInfo(String code) {
		// An empty field is refused here, so picking a step after clearing the code leaves
		// order_code unset and submit refuses.
		if (code.equals("")) {
			ToastUtils.showShortSafe(R.string.please_scan_code);
			return;
		}
		// Posts to the same URL with the same parameters as getStep. Here the reply also supplies
		// order_code, wh_name and wh_color, and the row data.
		OkHttpUtils.post().url(PortUtil.semiStepUrl)
				.addParams("login_token", aCache.getAsString("login_token"))
				.addParams("order_code", code).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
					}

					@Override
					public void onResponse(String response, int id) {
						SemiFinishedResult result = null;
						try {
							result = new Gson().fromJson(response, SemiFinishedResult.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// 判断返回的是否有错误信息
						if (result != null && result.getCode() == 0) {
							// Clear followed by add leaves exactly one row, this reply, in place
							// of any earlier one.
							adapter.clear();
							adapter.add(result);
							order_code = result.getData().getOrder_code();
							wh_name = result.getData().getWh_name();
							wh_color = result.getData().getWh_color();
							// The list is replaced without touching stepId or position, so the row
							// shows text only while stepId still matches an id in the new list.
							semiFinishedList = result.getData().getStep();

						} else if (result == null) {
							ToastUtils.showShortSafe(R.string.load_data_failed);
						} else {
							ToastUtils.showShortSafe(result.getError());

						}
					}
				});
	}

	@OnClick({R.id.iv_back, R.id.tv_select, R.id.tv_edit, R.id.iv_scan, R.id.btn_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_select:
				selectProcess();
				break;
			case R.id.iv_scan:// 扫码
				QrConfig options = new QrConfig.Builder()
						.setShowDes(false)// 是否显示底部描述
						.setShowLight(true)// 是否显示底部打开闪光灯
						.setShowTitle(false)// 是否显示顶部标题
						.setShowAlbum(false)// 是否显示底部从相册选取图片
						.setCornerColor(Color.WHITE)// 设置扫描框颜色
						.setLineColor(Color.WHITE)// 设置扫描线颜色
						.setLineSpeed(3000)// 设置扫描线速度
						.setScanType(3)// 设置扫码类型（二维码，条形码，全部，自定义）
						.setScanViewType(1)// 设置扫描框类型（二维码还是条形码）
						.setCustombarcodeformat(25)// 设置自定义的条形码类型
						.setPlaySound(true)// 是否扫描成功后bi~的声音
						.setIsOnlyCenter(true)// 是否只识别框中内容
						.setTitleBackgroudColor(Color.BLUE)// 设置状态栏颜色
						.setAutoZoom(true)// 实现自动变焦的功能
						.setFingerZoom(false)// 设置双指同时操作是否实现缩放
						.setScreenOrientation(1)// 设置屏幕方向（横屏，竖屏，自动）
						.setDoubleEngine(false)// 设置是否开启双引擎识别（同时识别一维码和二维码）
						.setLooperScan(false)// 是否连扫
						.create();
				// A successful camera scan fills the code field and then runs the same lookup as
				// typed input.
				QrManager.getInstance().init(options).startScan(SemiFinishedActivity.this, new QrManager.OnScanResultCallback() {
					@Override
					public void onScanSuccess(String result) {
						etCode.setText(result);
						getStep(result);
					}
				});
				break;
			case R.id.tv_edit:
				Intent intent = new Intent(this, ProductProcessRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.btn_submit:
				// The count text is passed as entered; submit rejects it only when it is empty.
				String count = numCode.getText().toString();
				submit(count);
		}
	}

	/**
	 * 选择每一道工序
	 */
	private void selectProcess() {
		// Steps exist only after a successful getStep or loadScanInfo reply, so picking is blocked
		// until then.
		if (EmptyUtils.isEmpty(semiFinishedList)) {
			ToastUtils.showShortSafe(R.string.no_link);
			return;
		}
		if (etCode.getText().toString().equals("")) {
			ToastUtils.showShortSafe(R.string.please_scan_code);
			return;
		}
		Intent intent = new Intent(this, SemiSelectListActivity.class);
		intent.putExtra("title", "选择加工环节");
		// The current position pre-marks the active step.
		intent.putExtra("position", position);
		// Step names are sent in list order, so the index the picker returns maps straight back
		// into semiFinishedList.
		List<String> stepNames = new ArrayList<>();
		for (int i = 0; i < semiFinishedList.size(); i++) {
			stepNames.add(semiFinishedList.get(i).getStep_name());
		}
		intent.putExtra("list", (ArrayList<String>) stepNames);
		startActivityForResult(intent, SELECT_PROCESS);
	}

	private void submit(String count) {
		// A non-empty tvProcess marks a chosen step; it is filled from the first step after a
		// getStep reply or from the picker.
		if (TextUtils.isEmpty(tvProcess.getText().toString())) {
			ToastUtils.showShortSafe(R.string.please_select_link);
			return;
		}
		if (TextUtils.isEmpty(order_code)) {
			ToastUtils.showShortSafe(R.string.please_scan_code);
			return;
		}
		if (count.equals("")) {
			ToastUtils.showShortSafe(R.string.please_local_count);
			return;
		}


		// Both callbacks close this dialog, so every reply path removes it.
		showProgressDialog("正在请求");
		OkHttpUtils.post().url(PortUtil.semiSubmitUrl)
				.addParams("login_token", aCache.getAsString("login_token"))
				.addParams("order_code", order_code)
				.addParams("step_id", stepId)
				.addParams("count", count)
				.addParams("user_id", aCache.getAsString("worker_id"))
				.addParams("user_name", aCache.getAsString("username"))
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				closeProgressDialog();
				ToastUtils.showShortSafe(R.string.server_error);
			}

			@Override
			public void onResponse(String response, int id) {
				closeProgressDialog();
				try {
					JSONObject json = new JSONObject(response);
					// A non-zero code shows the server's error text. A body that is not JSON, or
					// one that lacks "code", goes to the JSONException branch.
					if (json.getInt("code") == 0) {
						// On success the inputs, the record and its order_code are cleared, so
						// the next count needs a new lookup.
						etCode.setText("");
						adapter.clear();
						order_code = null;
						numCode.setText("");
						soundPool.play(soundIdSuccess, 1, 1, 0, 0, 1);
						vibrate(SemiFinishedActivity.this, 500);
						ToastUtils.showShortSafe(R.string.commit_success);
					} else {
						soundPool.play(soundIdError, 1, 1, 0, 0, 1);
						vibrate(SemiFinishedActivity.this, 500);
						ToastUtils.showShortSafe(json.getString("error"));
					}
				} catch (JSONException e) {
					// A parse failure plays the error sound and shows a message but does not
					// vibrate.
					soundPool.play(soundIdError, 1, 1, 0, 0, 1);
					ToastUtils.showShortSafe(R.string.commit_failed);
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 震动
	 */
	public void vibrate(Context context, long milliseconds) {
		// Both call sites pass 500, giving a half-second buzz with each submit outcome.
		Vibrator vib = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	/**
	 * 自定义预处理记录adapter
	 */
	private class ScanCodeRecordAdapter extends QuickAdapter<SemiFinishedResult> {

		/**
		 * Created with no data; rows arrive only through the add call in loadScanInfo.
		 */
		public ScanCodeRecordAdapter(Context context, int layoutResId) {
			super(context, layoutResId);
		}

		@Override
		protected void convert(final BaseAdapterHelper helper, SemiFinishedResult item) {
			// The step whose id equals stepId is found in semiFinishedList. Its index i is then
			// used in this item's own step list, so both lists must share their order. For
			// example, with stepId "7" at index 1, the row shows step 1's do_count/count, such as
			// "3/10". If no id matches, the texts are left unset.
			for (int i = 0; i < semiFinishedList.size(); i++) {
				if (stepId.equals(String.valueOf(semiFinishedList.get(i).getStep_id()))) {
					helper.setText(R.id.tv_code, item.getData().getWh_name())
							.setText(R.id.tv_name, item.getData().getWh_color())
							.setText(R.id.tv_count, String.valueOf(item.getData().getStep().get(i).getDo_count()) + "/" + String.valueOf(item.getData().getStep().get(i).getCount()));

				}
			}


			// Delete removes only the displayed row at its current position; order_code is not
			// cleared by it.
			helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					remove(helper.getPosition());
				}
			});
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the SoundPool and the two sounds loaded into it in onCreate.
		soundPool.release();
	}
}
