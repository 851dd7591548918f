/*
 * A vertical tab button that shows an icon above a caption and switches between a normal and a
 * highlighted icon and text colour. Construct it first, which creates both child views. Then call
 * NewTabView once to store both styles and add the children. After that, each call to change swaps
 * the look, and m_bHighlighted records which style is on screen.
 */
package com.SolroTec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabView extends LinearLayout {

    //按钮显示的图片
    private ImageView m_ivIcon;
    private TextView m_tvTxt;
    //正常显示的颜色和图片id
    private int m_colorTxtNormal;
    private int m_idIconNormal;
    //选中高亮显示的颜色和图片id
    private int m_colorTxtHighlight;
    private int m_idIconHighlight;
    //当前是否为高亮显示
    private boolean m_bHighlighted = false;

    /**
     * Both constructors run init, so the icon and text views exist before NewTabView configures
     * them.
     */
    public TabView(Context context) {
        super(context);
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化 由于要动态改变点击按钮图标以及颜色 在此初始化
     */
    private void init(){
        setOrientation(LinearLayout.VERTICAL);

        // The children are only created here; they join the layout when NewTabView adds them.
        m_ivIcon = new ImageView(getContext());
        m_tvTxt = new TextView(getContext());
    }

    /**
     * 设置点击按钮的正常以及高亮的样式
     *
     * @param idIconNormal 正常的按钮样式
     * @param idIconHighlight 高亮的按钮样式
     * @param colorTxtNormal 正常的文字颜色
     * @param colorTxtHighlight 高亮的文字颜色
     */
    public TabView NewTabView(int idIconNormal, int idIconHighlight, String sTxt, int colorTxtNormal, int colorTxtHighlight){
        // All four style values are kept so that change can later switch between them without the
        // caller passing them again.
        this.m_idIconNormal = idIconNormal;
        this.m_idIconHighlight = idIconHighlight;
        this.m_colorTxtNormal = colorTxtNormal;
        this.m_colorTxtHighlight = colorTxtHighlight;

        // The one-argument setTextSize takes scaled pixels, so the caption is 12sp.
        m_tvTxt.setTextSize(12);
        m_tvTxt.setText(sTxt);
        m_tvTxt.setTextColor(m_colorTxtNormal);
        //imageview 设置正常的图片为默认
        m_ivIcon.setImageResource(m_idIconNormal);

        // A height of 0 with weight 1 lets the icon take all the height the caption does not use
        // in this vertical layout.
        m_ivIcon.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,0,1));

        m_tvTxt.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is added first so it sits above the text; each call to this method adds both
        // views again.
        addView(m_ivIcon);
        addView(m_tvTxt);
        return this;
    }

    /**
     * Shows the style opposite to the current one and flips the flag. Starting from false, the
     * first call shows the highlighted icon and colour and sets the flag true; the second call
     * restores the normal pair.
     */
    public TabView change(){
	//选择正常模式
	if(m_bHighlighted){
         m_ivIcon.setImageResource(m_idIconNormal);
         m_tvTxt.setTextColor(m_colorTxtNormal);
	} else {
        m_ivIcon.setImageResource(m_idIconHighlight);
        m_tvTxt.setTextColor(m_colorTxtHighlight);
	}
        invalidate();
	// The flag flips only after the views are updated, so the branch above tests the state being
	// left.
	m_bHighlighted = !m_bHighlighted;
        return this;
    }

}
