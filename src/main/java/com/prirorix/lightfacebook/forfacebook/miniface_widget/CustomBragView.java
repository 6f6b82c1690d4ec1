/*
 * A compound view that inflates a layout holding a main image and a badge, made of a container and
 * a count label. setCount shows the badge with text, and hideBragView hides it. Only the
 * two-argument constructor reads the icon from XML attributes.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirorix.lightfacebook.forfacebook.R;

public class CustomBragView extends RelativeLayout {

    private Drawable iDIcon;
    private ImageView imgMain;
    private RelativeLayout imgNoty;
    private TextView tvCount;

    public ImageView getImgMain() {
        return imgMain;
    }

    public CustomBragView(Context context) {
        super(context);
        initView();
    }

    public CustomBragView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomBragView, 0, 0);

        try {
            // Index 0 is the first attribute in the CustomBragView styleable, and the finally
            // block recycles the array even if reading fails.
            iDIcon = a.getDrawable(0);
        } finally {
            a.recycle();
        }

        // This has to run after the icon is read, because findViews applies iDIcon. In the other
        // constructors iDIcon stays null, so the main image starts with no drawable.
        initView();

    }

    public CustomBragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lite_face_view_brag_miniface, this, true);
        findViews();

    }

    private void findViews() {
        imgMain = (ImageView) findViewById(R.id.imgMain);
        imgNoty = (RelativeLayout) findViewById(R.id.imgNoty);
        tvCount = (TextView) findViewById(R.id.tvCount);
        imgMain.setImageDrawable(iDIcon);
    }

    public void setImageMain(int drawableID) {
        imgMain.setImageDrawable(getResources().getDrawable(drawableID));
        // A new drawable may differ in size from the old one, so a layout pass is requested.
        requestLayout();
    }

    public void hideBragView() {
        // INVISIBLE keeps the badge's space in the layout, so the main image does not shift when
        // the badge toggles.
        imgNoty.setVisibility(View.INVISIBLE);
        tvCount.setVisibility(View.INVISIBLE);

    }

    public void setCount(String count) {
        imgNoty.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        tvCount.setText(count);

    }


}
