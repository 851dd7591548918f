/*
 * Binds a painter's works to reused item_my_work cells, keeping the views in a ViewHolder tag.
 * Each bind loads the work image through the Universal Image Loader singleton, decoded as RGB_565,
 * and sets the name and like count. The list is held by reference, so the owner must call
 * notifyDataSetChanged after adding a page.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevik.bean.GetWorksBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Grid of one painter's works: image, name and like count. It shows the list it was given, which
 * the paging base keeps appending to.
 */
public class MyWorkAdapter extends BaseAdapter {
    private String TAG = "MyWorkAdapter";
    private Context m_context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<GetWorksBean.ResultBean> workLists;

    public MyWorkAdapter(Context context, List<GetWorksBean.ResultBean> list) {
        m_context = context;
        workLists = list;
        imageLoader = ImageLoader.getInstance();
        // When the singleton already has a configuration, this init call keeps it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return workLists.size();
    }

    @Override
    public Object getItem(int position) {
        return workLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever rows are inserted ahead of a
        // work.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only freshly inflated cells get a ViewHolder, and the reuse branch casts the tag back to
        // it.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.item_my_work, null);
            holder = new ViewHolder();
            holder.v_ivPic = (ImageView) convertView.findViewById(R.id.item_my_work_iv_pic);
            holder.v_tvName = (TextView) convertView.findViewById(R.id.item_my_work_tv_name);
            holder.v_tvZan = (TextView) convertView.findViewById(R.id.item_my_work_tv_zan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image, name and count are set on every bind, because a reused cell still shows the
        // previous work.
        imageLoader.displayImage(workLists.get(position).getLogourl(), holder.v_ivPic, options);
        holder.v_tvName.setText(workLists.get(position).getName());
        holder.v_tvZan.setText(workLists.get(position).getZan());
        return convertView;
    }

    private class ViewHolder {
        private ImageView v_ivPic;
        private TextView v_tvName;
        private TextView v_tvZan;
    }
}
