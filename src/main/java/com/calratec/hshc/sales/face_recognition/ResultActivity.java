/*
 * Shows the images captured by an ID card scan, which the launching intent passes in as encoded
 * image bytes. initData reads which side was scanned and then calls showImages. showImages decodes
 * the card image, displays it and writes its pixel size. The portrait image is decoded and shown
 * only for the front side.
 */
package com.calratec.hshc.sales.face_recognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvenor.baseui.BaseActivity;
import com.calratec.hshc.sales.R;
import com.megvii.idcardquality.bean.IDCardAttr;

public class ResultActivity extends BaseActivity{
    private ImageView idcardImageView;
    private ImageView portraitImageView;

    private TextView idcardSizeView;
    private TextView portraitSizeView;

    IDCardAttr.IDCardSide idCardSide;

    @Override
    public void initData() {
        int side = getIntent().getIntExtra("side", 0);
        // Any side value other than 0, including 1, selects the back. A missing extra defaults to
        // 0 and so selects the front.
        idCardSide = side == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        showImages();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_resutl);
    }

    void showImages(){
        idcardImageView = (ImageView)findViewById(R.id.result_idcard_image);
        portraitImageView = (ImageView)findViewById(R.id.result_portrait_image);

        idcardSizeView = (TextView)findViewById(R.id.result_idcard_size);
        portraitSizeView = (TextView)findViewById(R.id.result_portrait_size);

        byte[] img = getIntent().getByteArrayExtra("idcardImg");
        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        idcardImageView.setImageBitmap(bitmap);
        // Size is written as width, underscore, height, so a 640 by 400 bitmap shows 640_400.
        idcardSizeView.setText(bitmap.getWidth() + "_" + bitmap.getHeight());

        // idCardSide must already be set here, which is why initData assigns it before calling
        // showImages.
        if (idCardSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            byte[] ptImg = getIntent().getByteArrayExtra("portraitImg");
            Bitmap ptBtimap = BitmapFactory.decodeByteArray(ptImg, 0, ptImg.length);
            portraitImageView.setImageBitmap(ptBtimap);
            portraitSizeView.setText(ptBtimap.getWidth() + "_" + ptBtimap.getHeight());
        }
    }
}
