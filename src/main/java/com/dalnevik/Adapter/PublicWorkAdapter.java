/*
 * Shows style entries as single-line text rows, one name per row, taken from the caller's list.
 * Rows are inflated once from select_style_item and reused through a ViewHolder tag. Each getView
 * call only resets the name. The constructor also opens the ACache for the context and accepts a
 * pull-to-refresh frame, but getView reads only the list.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.dalnevik.bean.GetMyStyleBean;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class PublicWorkAdapter extends BaseAdapter {
    private String TAG = PublicWorkAdapter.class.getSimpleName();
    List<GetMyStyleBean.ResultBean> resultBean;
    Context context;
    private LayoutInflater layoutInflater;
    private final ACache myACache;

    public PublicWorkAdapter (Context context, List<GetMyStyleBean.ResultBean> resultBean, PtrClassicFrameLayout mPtrFrame) {
        this.context = context;
        this.resultBean = resultBean;
        this.layoutInflater = LayoutInflater.from(this.context);
        myACache = ACache.get(context);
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
            // Inflating against the parent with false keeps the item XML's layout parameters while
            // letting the ListView attach the row.
            convertView = layoutInflater.inflate(R.layout.select_style_item, parent,false);
            holder = new ViewHolder();
            holder.tv_stytle = (TextView)convertView.findViewById(R.id.stytle_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the text on every call replaces the name a recycled row showed before.
        holder.tv_stytle.setText(resultBean.get(position).getName());

        return convertView;
    }

    private class ViewHolder {
        public TextView tv_stytle;
      }
}
