/*
 * Hosts three review lists, pending, already reviewed and own submissions, in one container, and
 * switches between them with three tab icons. Each tab's fragment is added once under the tag
 * String.valueOf(type) and after that only hidden or shown, so its views and data survive tab
 * changes. switchFragment builds one transaction that hides every fragment held in the fields,
 * then adds or shows the current one and sets the title; initTextColor marks the matching icon as
 * selected. The chosen tab survives recreation through onSaveInstanceState, and activity results
 * are forwarded to the current tab's fragment.
 */
package com.pelviren.check.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.check.R;
import com.pelviren.check.base.BaseActivity;
import com.pelviren.check.base.Constants;

public class ReviewManageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_pending_review)
    ImageView ivPendingReview;
    @BindView(R.id.iv_already_review)
    ImageView ivAlreadyReview;
    @BindView(R.id.iv_mine_submit)
    ImageView ivMineSubmit;
    /**
     * Starts on pending review, or on the tab saved before the activity was recreated. This field
     * also decides which fragment receives onActivityResult.
     */
    private Constants.ProductActionType type = Constants.ProductActionType.PENDING_REVIEW;
    private FragmentManager fragmentManager;
    /**
     * Filled by switchFragment, either from the manager by tag or newly created; a field stays
     * null until its tab is first shown, and hideAllFragment skips null ones.
     */
    private Fragment pendingReviewFragment;
    private Fragment alreadyReviewFragment;
    private Fragment mineSubmitFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_manage);
        ButterKnife.bind(this);
        // A recreated activity gets its fragments back, each hidden or shown as before, so it must
        // also get back the tab that was shown.
        if (savedInstanceState != null) {
            type = (Constants.ProductActionType) savedInstanceState.getSerializable("type");
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "type", the key onCreate reads back.
        outState.putSerializable("type", type);
    }

    private void init() {
        tvTitle.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        switchFragment();
    }

    private void switchFragment() {
        initTextColor();
        // Hiding and then adding or showing in one transaction leaves only the current tab's
        // fragment visible once it commits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragment(transaction);
        switch (type) {
            case PENDING_REVIEW:
                // Looking up by tag first picks up a fragment restored after recreation, so a
                // second copy is not added to fl_container.
                pendingReviewFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (pendingReviewFragment == null) {
                    pendingReviewFragment = new PendingReviewFragment();
                    transaction.add(R.id.fl_container, pendingReviewFragment, String.valueOf(type));
                } else {
                    transaction.show(pendingReviewFragment);
                }
                tvTitle.setText(R.string.pending_reivew);
                break;
            case ALREADY_REVIEW:
                alreadyReviewFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (alreadyReviewFragment == null) {
                    alreadyReviewFragment = new AlreadyReviewFragment();
                    transaction.add(R.id.fl_container, alreadyReviewFragment, String.valueOf(type));
                } else {
                    transaction.show(alreadyReviewFragment);
                }
                tvTitle.setText(R.string.already_review);
                break;
            case MINE_SUBMIT:
                mineSubmitFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (mineSubmitFragment == null) {
                    mineSubmitFragment = new MineSubmitFragment();
                    transaction.add(R.id.fl_container, mineSubmitFragment, String.valueOf(type));
                } else {
                    transaction.show(mineSubmitFragment);
                }
                tvTitle.setText(R.string.mine_submit);
                break;
        }
        // commit runs the transaction later on the main thread rather than before this method
        // returns.
        transaction.commit();
    }

    private void initTextColor() {
        // All three icons are cleared first so that only the current tab's icon stays selected.
        ivPendingReview.setSelected(false);
        ivAlreadyReview.setSelected(false);
        ivMineSubmit.setSelected(false);
        switch (type) {
            case PENDING_REVIEW:
                ivPendingReview.setSelected(true);
                break;
            case ALREADY_REVIEW:
                ivAlreadyReview.setSelected(true);
                break;
            case MINE_SUBMIT:
                ivMineSubmit.setSelected(true);
                break;
        }
    }

    public void hideAllFragment(FragmentTransaction transaction) {
        // Only fragments already held in the fields can be hidden; a tab never opened has nothing
        // to hide.
        if (pendingReviewFragment != null) {
            transaction.hide(pendingReviewFragment);
        }
        if (alreadyReviewFragment != null) {
            transaction.hide(alreadyReviewFragment);
        }
        if (mineSubmitFragment != null) {
            transaction.hide(mineSubmitFragment);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_pending_review, R.id.ll_already_review, R.id.ll_mine_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pending_review:
                // type must be set before switchFragment, which reads it; tapping the tab already
                // shown just shows its fragment again without reloading it.
                type = Constants.ProductActionType.PENDING_REVIEW;
                switchFragment();
                break;
            case R.id.ll_already_review:
                type = Constants.ProductActionType.ALREADY_REVIEW;
                switchFragment();
                break;
            case R.id.ll_mine_submit:
                type = Constants.ProductActionType.MINE_SUBMIT;
                switchFragment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same tag as switchFragment, so the result goes to the fragment of the tab
        // showing when it arrives.
        Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(type));
        fragment.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Holds one string, etCode, with a getter, a setter and two constructors; as an inner class,
     * each instance needs an enclosing ReviewManageActivity.
     */
    public class Textcode {
        private String etCode;

        public String getEtCode() {
            return etCode;
        }

        public void setEtCode(String etCode) {
            this.etCode = etCode;
        }

        public Textcode(String etCode) {
            this.etCode = etCode;
        }

        public Textcode() {
        }
    }
}
