/*
 * Builds a full-width popup from the pop_item layout with three choice buttons and a cancel
 * button. The constructor stores the three caller-supplied click listeners before calling Init(),
 * which attaches them to the buttons and sets the popup's size, focus and background. The cancel
 * button, or a touch released above the ll_pop area, dismisses the popup.
 */
package com.galravio.guardian_fp279;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

public class PhotoPopupWindow extends PopupWindow {
    private static final String TAG = "PhotoPopupWindow";

    private Context mContext;
    private View mView;

    // 声明下按钮点击监听
    private View.OnClickListener mAmapListener;
    private View.OnClickListener mBaiduListener;
    private View.OnClickListener mTencentListener;


    public PhotoPopupWindow(Activity context,
                            View.OnClickListener amapOnClick,
                            View.OnClickListener baiduOnClick,
                            View.OnClickListener tencentOnClick) {

        super(context);

        mContext = context;
        mAmapListener = amapOnClick;
        mBaiduListener = baiduOnClick;
        mTencentListener = tencentOnClick;

        // Must run after the listener fields are assigned, because Init() reads them when it wires
        // the buttons.
        Init();

    }


    private void Init(){
        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied; the width and
        // height set below decide the popup's size.
        mView = inflater.inflate(R.layout.pop_item, null);

        // 高德地图
        Button btn_amap = mView.findViewById(R.id.icon_btn_amap);
        // 百度地图
        Button btn_baidu = mView.findViewById(R.id.icon_btn_baidu);
        // 腾讯地图
        Button btn_tencent = mView.findViewById(R.id.icon_btn_tencent);
        // 取消
        Button btn_cancel = mView.findViewById(R.id.icon_btn_cancel);

        // 设置按钮监听
        btn_amap.setOnClickListener(mAmapListener);
        btn_baidu.setOnClickListener(mBaiduListener);
        btn_tencent.setOnClickListener(mTencentListener);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置弹窗属性
        this.setContentView(mView);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A non-null background lets the popup handle outside touches and back-key dismissal;
        // being transparent, it stays invisible.
        this.setBackgroundDrawable(colorDrawable);

        // 点击弹窗内容区域以上的位置时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // getTop() is relative to mView, as is event.getY(); with ll_pop's top at 400, a
                // release at y 120 dismisses and a release at y 500 does not.
                int height = mView.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN too, which is needed for the later ACTION_UP
                // to reach this listener.
                return true;
            }
        });


    }
}
