/*
 * Binds the result list of one CouponsBean to list rows that show the coupon price, type, use
 * price and a formatted time. Count, item lookup and row binding all go through
 * couponsBean.getResult(), so the adapter follows whatever list that bean returns at call time.
 * getView reuses recycled rows through the ViewHold tag.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnevik.bean.CouponsBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class CouponsAdapter extends BaseAdapter {
    private String TAG = "CouponsAdapter";
    private Context m_context;
    private CouponsBean couponsBean;

    public CouponsAdapter(Context context, CouponsBean bean) {
        m_context = context;
        couponsBean = bean;
    }

    /**
     * Leaves couponsBean and the context unset, so every other method needs the adapter to have
     * been built with the two-argument constructor.
     */
    public CouponsAdapter() {
    }

    @Override
    public int getCount() {
        return couponsBean.getResult().size();
    }

    @Override
    public Object getItem(int position) {
        return couponsBean.getResult().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // On a fresh row the four text views are looked up once and kept in a ViewHold tag.
        // Recycled rows take them from the tag.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.coupons_listview, null);
            hold = new ViewHold();
            hold.m_tvMoney = (TextView) convertView.findViewById(R.id.coupon_tv_money);
            hold.m_tvCouponName = (TextView) convertView.findViewById(R.id.coupon_tv_Name);
            hold.m_tvLMoney = (TextView) convertView.findViewById(R.id.coupon_tv_lmoney);
            hold.m_tvTime = (TextView) convertView.findViewById(R.id.coupon_tv_time);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // getTime must hold a numeric string. Long.parseLong throws NumberFormatException on null,
        // empty or non-digit text, which stops the binding of this row.
        long lDate = Long.parseLong(couponsBean.getResult().get(position).getTime());
        String sTime = YMCxt.Format.UnixTimeStamp(lDate);
        // Both prices and the type go into setText unchanged. No unit or label is added here.
        hold.m_tvMoney.setText(couponsBean.getResult().get(position).getCoupon_price());
        hold.m_tvCouponName.setText(couponsBean.getResult().get(position).getType());
        hold.m_tvLMoney.setText(couponsBean.getResult().get(position).getUse_price());
        hold.m_tvTime.setText(sTime);
        return convertView;
    }

    public class ViewHold {
        private TextView m_tvMoney;
        private TextView m_tvCouponName;
        private TextView m_tvLMoney;
        private TextView m_tvTime;
    }
}
