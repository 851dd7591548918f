/*
 * Shows system notifications as rows with a title, a message and a formatted time. A row is
 * inflated once and reused through a ViewHolder tag, and every getView call rewrites all three
 * texts for the given position. The time arrives as a string and is parsed to a long before
 * YMCxt.Format.UnixTimeStamp turns it into display text. The list is the caller's own, so changes
 * to it need notifyDataSetChanged.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnevik.bean.SystemNotifyBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.List;

public class SystemNotifyAdapter extends BaseAdapter {
    private String TAG = SystemNotifyAdapter.class.getSimpleName();
    List<SystemNotifyBean.ResultBean> resultBean;
    Context context;
    private LayoutInflater layoutInflater;

    public SystemNotifyAdapter (Context context, List<SystemNotifyBean.ResultBean> resultBean) {
        this.context = context;
        this.resultBean = resultBean;
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return resultBean.size();
    }

    @Override
    public Object getItem(int position) {
        return resultBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with false gives the row the XML layout parameters
            // without attaching it.
            convertView = layoutInflater.inflate(R.layout.system_notify_item, parent,false);
            holder.tvNotifyKind = (TextView)convertView.findViewById(R.id.tv_notify_kind);
            holder.tvNotifyTime = (TextView)convertView.findViewById(R.id.tv_notify_time);
            holder.tvNotifyTip = (TextView)convertView.findViewById(R.id.tv_notify_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String title = resultBean.get(position).getTitle();
        holder.tvNotifyKind.setText(title);
        String message = resultBean.get(position).getMessage();
        holder.tvNotifyTip.setText(message);
        String time = resultBean.get(position).getTime();
        // The time field must be a decimal number string. Long.valueOf throws
        // NumberFormatException on a null or non-numeric value, which stops this row from binding.
        holder.tvNotifyTime.setText(YMCxt.Format.UnixTimeStamp(Long.valueOf(time)));
        return convertView;
    }

    private class ViewHolder {
        TextView tvNotifyTip;
        TextView tvNotifyTime;
        TextView tvNotifyKind;
    }
}
