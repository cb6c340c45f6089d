/*
 * Hosts the pack and unpack screens as two fragments in one container, and switches between them
 * from two tabs. The current tab is held in type. switchFragment restyles the tab icons and
 * labels, hides both known fragments, and then shows the fragment for type or adds it under a tag
 * made from the enum value. Fragments are looked up again by that tag, so a recreated activity
 * reuses the instances its fragment manager restored instead of adding duplicates. Activity
 * results are passed on to the fragment of the current tab.
 */
package com.pelviren.check.activity.product2;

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

public class ProductPackageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_pack)
    ImageView ivPack;
    @BindView(R.id.iv_unpack)
    ImageView ivUnpack;
    @BindView(R.id.tv_pack)
    TextView tvPack;
    @BindView(R.id.tv_unpack)
    TextView tvUnpack;

    /**
     * Cached references. The pack fragment is looked up again on each switch to the pack tab, and
     * the unpack fragment in init and on each switch to the unpack tab.
     */
    private Fragment productPackFragment, productUnpackFragment;
    private FragmentManager fragmentManager;
    /**
     * Not saved in the instance state, so every start, including a recreation, opens on the pack
     * tab.
     */
    private Constants.ProductActionType type= Constants.ProductActionType.PRODUCT_PACK;


    /**
     * Holds one code string with a getter and setter, and is reachable by anyone who has the
     * activity instance.
     */
    public Textcode textcode = new Textcode();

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_package);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitle.setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the unpack tab if it was opened; taking it
        // back lets hideAllFragment hide it.
        productUnpackFragment = fragmentManager.findFragmentByTag(String.valueOf(Constants.ProductActionType.PRODUCT_UNPACK));
        switchFragment();
    }

    private void switchFragment() {
        initTextColor();
        // The hides are queued before the show or add in the same transaction, so after commit
        // only the fragment for type is visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragment(fragmentTransaction);
        switch (type) {
            case PRODUCT_PACK:
                productPackFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (productPackFragment == null) {
                    productPackFragment = new ProductPackFragment();
                    // A fragment is created only the first time its tab is opened; after that, the
                    // tag lookup above finds it and it is shown instead.
                    fragmentTransaction.add(R.id.fl_container, productPackFragment, String.valueOf(type));
                } else {
                    fragmentTransaction.show(productPackFragment);
                }
                tvTitle.setText("打包");
                break;
            case PRODUCT_UNPACK:
                productUnpackFragment = fragmentManager.findFragmentByTag(String.valueOf(type));
                if (productUnpackFragment == null) {
                    productUnpackFragment = new ProductUnpackFragment();
                    fragmentTransaction.add(R.id.fl_container, productUnpackFragment, String.valueOf(type));
                } else {
                    fragmentTransaction.show(productUnpackFragment);
                }
                tvTitle.setText("出库");
                break;
        }
        fragmentTransaction.commit();
    }

    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Either reference can be null before its tab has been visited once.
        if (productPackFragment != null) {
            fragmentTransaction.hide(productPackFragment);
        }
        if (productUnpackFragment != null) {
            fragmentTransaction.hide(productUnpackFragment);
        }
    }

    private void initTextColor() {
        // Both icons are deselected first, then only the current tab's icon is selected and its
        // label turned green, while the other label gets the secondary color.
        ivPack.setSelected(false);
        ivUnpack.setSelected(false);
        switch (type) {
            case PRODUCT_PACK:
                ivPack.setSelected(true);
                tvPack.setTextColor(getResources().getColor(R.color.primary_color_green));
                tvUnpack.setTextColor(getResources().getColor(R.color.text_color_second2));
                break;
            case PRODUCT_UNPACK:
                ivUnpack.setSelected(true);
                tvPack.setTextColor(getResources().getColor(R.color.text_color_second2));
                tvUnpack.setTextColor(getResources().getColor(R.color.primary_color_green));
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_pack, R.id.ll_unpack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pack:
                type = Constants.ProductActionType.PRODUCT_PACK;
                switchFragment();
                break;
            case R.id.ll_unpack:
                type = Constants.ProductActionType.PRODUCT_UNPACK;
                switchFragment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the fragment stored under the current tab's tag.
        fragmentManager.findFragmentByTag(String.valueOf(type)).onActivityResult(requestCode, resultCode, data);
    }


}
