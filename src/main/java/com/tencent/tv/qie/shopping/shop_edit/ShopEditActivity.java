/*
 * Screen for creating or editing one shop good. An optional "good" extra pre-fills name, price,
 * link and picture and supplies the id sent with the commit; otherwise the id stays empty. Picking
 * an image copies it into the cache and uploads it through ShopViewModel, whose callbacks set or
 * clear mPicUrl and toggle cbItem. commit checks that all four values are present and hands them
 * to the view model. The observed commit result either closes the screen with RESULT_OK or toasts
 * its message.
 */
package com.tencent.tv.qie.shopping.shop_edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.shopping.Good;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;
import tv.douyu.base.util.ToastUtils;

/**
 * 编辑商品: adds a good to the anchor's shop, or edits the one passed as "good". The picture is
 * uploaded as soon as it is picked; commit saves name, price, picture and link, and returns
 * RESULT_OK so the list reloads.
 */
@Route(path = "/shop/shop_edit")
public class ShopEditActivity extends SoraActivity implements ShopViewModel.CallBack {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    EditText giftName;
    EditText giftPrice;
    EditText goodLink;
    ImageView sdvPic;
    View cbItem;

    private ShopViewModel mViewModel;
    private String mGoodId = "";
    /**
     * Remote picture URL. A null or empty value blocks commit and keeps cbItem hidden.
     */
    private String mPicUrl;

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_edit);
        ButterKnife.bind(this);
        // setFilters replaces any filters declared for this field in the layout.
        giftPrice.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        Good good = getIntent().getParcelableExtra("good");
        if (good != null) {
            mGoodId = String.valueOf(good.id);
            giftName.setText(good.goods_name);
            giftPrice.setText(good.goods_price);
            goodLink.setText(good.goods_link_url);
            mPicUrl = good.goods_pic;
            sdvPic.setImageURI(Uri.parse(good.goods_pic));
        }
        // For a new good no URL exists yet, so cbItem starts hidden.
        cbItem.setVisibility(TextUtils.isEmpty(mPicUrl) ? View.GONE : View.VISIBLE);
        sdvPic.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
        });
        mViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        mViewModel.setCallBack(this);
        // Uses this activity as the LiveData owner, so results arrive only while it is started and
        // observation ends when it is destroyed.
        mViewModel.getCommitResult().observe(this, result -> {
            if (result.isOK()) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.getInstance().toast(result.getMsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, empty results and results for other request codes.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Uses a fixed cache name, so each pick overwrites the previous copy.
            File file = new File(getCacheDir(), "shop_good_pic.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // An open or copy failure takes the same path as a failed upload: the picture is
                // cleared and the message is toasted.
                onUploadFail(e.getMessage());
                return;
            }
            // The preview shows the local pick at once, but mPicUrl keeps its previous value until
            // onUploadSuccess replaces it.
            sdvPic.setImageURI(data.getData());
            mViewModel.uploadImg(this, file);
        }
    }

    void commit() {
        String name = giftName.getText().toString().trim();
        String price = giftPrice.getText().toString().trim();
        String link = goodLink.getText().toString().trim();
        // All four values are required after trimming, so a name of only spaces counts as missing.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price) || TextUtils.isEmpty(link) || TextUtils.isEmpty(mPicUrl)) {
            ToastUtils.getInstance().toast("请完善商品信息");
            return;
        }
        mViewModel.commit(mGoodId, price, name, mPicUrl, link);
    }

    @Override
    public void onUploadSuccess(String url) {
        mPicUrl = url;
        cbItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUploadFail(String msg) {
        // Clearing the URL makes commit refuse until another picture uploads, even when editing a
        // good that already had one.
        mPicUrl = null;
        cbItem.setVisibility(View.GONE);
        sdvPic.setImageDrawable(null);
        ToastUtils.getInstance().toast(msg);
    }

    @Override
    public void commitSuccess() {
    }

    @Override
    public void commitFail(String msg) {
    }
}
