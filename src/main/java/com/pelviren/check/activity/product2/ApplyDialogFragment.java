/*
 * Loads an application form from the server and submits the user's choice back. newInstance stores
 * type, step id and product code in the arguments, and onCreateView reads them, binds the views
 * and starts loadForm. The form reply fills the info line and the reason spinner, or dismisses the
 * dialog with a toast. Confirm calls submit, which posts to one of two endpoints chosen by type
 * and dismisses on code 0, while cancel simply dismisses. The view bindings live from onCreateView
 * until onDestroyView unbinds them.
 */
package com.pelviren.check.activity.product2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.check.R;
import com.pelviren.check.component.ACache;
import com.pelviren.check.entity.ApplyTplResult;
import com.pelviren.check.util.PortUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delay (type 0) or rework (type 1) request for one product at one step: loads the form (the
 * product and the reasons to choose from), then sends the chosen reason and a note.
 */
public class ApplyDialogFragment extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sp_reason)
    Spinner spReason;
    @BindView(R.id.et_note)
    EditText etNote;
    Unbinder unbinder;

    private ACache aCache;
    private int type;
    private String stepId;
    private String productCode;

    /**
     * Values go into the arguments Bundle so that a recreated fragment can read them again in
     * onCreateView.
     */
    public static ApplyDialogFragment newInstance(int type, String stepId, String productCode) {
        ApplyDialogFragment fragment = new ApplyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("stepId", stepId);
        args.putString("productCode", productCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_apply, container, false);
        unbinder = ButterKnife.bind(this, view);
        aCache = ACache.get(getActivity());
        // The arguments must be read before loadForm, which sends type, stepId and productCode as
        // request parameters.
        type = getArguments().getInt("type");
        stepId = getArguments().getString("stepId");
        productCode = getArguments().getString("productCode");
        // Only type 0 gives the delay title; every other value gives the rework title, matching
        // the endpoint choice in submit.
        tvTitle.setText(type == 0 ? R.string.apply_delay : R.string.apply_rework);
        loadForm();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the callbacks check isAdded() before
        // touching them or dismissing.
        unbinder.unbind();
    }

    private void loadForm() {
        OkHttpUtils.get().url(PortUtil.applyDialogUrl)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("type", String.valueOf(type))
                .addParams("order_code", productCode)
                .addParams("step_id", stepId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply can arrive after the dialog has been closed; returning here
                        // avoids calling getString and setting views on a detached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        ApplyTplResult result = new Gson().fromJson(response, ApplyTplResult.class);
                        // Gson yields null for an empty body, and that case shows load_data_failed
                        // instead of the server's error text.
                        if (result != null && result.getCode() == 0) {
                            ApplyTplResult.Form form = result.getData();
                            tvInfo.setText(getString(R.string.apply_info, form.getOrder_code(), form.getCustomer_name(),
                                    form.getProduct_name(), form.getStep_name()));
                            // The spinner items are the form's reasons, and submit later sends the
                            // selected item's toString() as apply_reason.
                            spReason.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, form.getReasons()));
                        } else {
                            // The request is refused for this product and step: nothing to fill in.
                            ToastUtils.showShortSafe(result == null ? getString(R.string.load_data_failed) : result.getError());
                            dismiss();
                        }
                    }
                });
    }

    private void submit() {
        // The selection is null when the reasons have not loaded yet or the list came back empty.
        if (spReason.getSelectedItem() == null) {
            ToastUtils.showShortSafe(R.string.please_select_reason);
            return;
        }
        // Type 0 posts to applyUrl1 and any other type to applyUrl2.
        OkHttpUtils.post().url(type == 0 ? PortUtil.applyUrl1 : PortUtil.applyUrl2)
                .addParams("login_token", aCache.getAsString("login_token"))
                .addParams("order_code", productCode)
                .addParams("step_id", stepId)
                .addParams("apply_reason", spReason.getSelectedItem().toString())
                .addParams("apply_note", etNote.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when "code" is missing, and that case
                            // lands in the commit_failed branch, as a body that is not JSON does.
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.showShortSafe(R.string.commit_success);
                                // The success toast shows even if the dialog is already gone, but
                                // dismiss() is only called while it is still attached.
                                if (isAdded()) {
                                    dismiss();
                                }
                            } else {
                                // On a server refusal the dialog stays open with the user's input,
                                // so they can change it and confirm again.
                                ToastUtils.showShortSafe(jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showShortSafe(R.string.commit_failed);
                        }
                    }
                });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the clicked view's id selects the action.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }
}
