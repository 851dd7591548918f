/*
 * Binds each customer comment to a recycled item_custom_message row, keeping the child views in a
 * ViewHolder tag so a rebind skips findViewById. getView reads the comment at that position from
 * the list it was given, loads the portrait through the Universal Image Loader singleton, formats
 * the dateline and then either shows or hides the image grid. The adapter keeps the list itself
 * and not a copy, so whoever changes the list must call notifyDataSetChanged.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Widget.MyGridView.MyGridView;
import com.dalnevik.bean.CustomMessageBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * Customers' comments on the painter's works: portrait, name, date, text and the attached images.
 * It shows the list it was given, which the paging base keeps appending to.
 */
public class CustomMessageAdapter extends BaseAdapter {
    private String TAG = "CustomMessageAdapter";
    private Context m_context;
    private ImageLoader imageloader;
    private DisplayImageOptions options;
    private List<CustomMessageBean.ResultBean> resultBean;

    // The rows start no request of their own, so the screen's refresh frame is not kept.
    public CustomMessageAdapter(Context context, List<CustomMessageBean.ResultBean> list,
                                PtrClassicFrameLayout mPtrFrame) {
        m_context = context;
        resultBean = list;
        imageloader = ImageLoader.getInstance();
        // If the loader singleton is already initialised, this call leaves the first configuration
        // in place.
        imageloader.init(ImageLoaderConfiguration.createDefault(context));
        // RGB_565 uses two bytes per pixel and no alpha, so a decoded portrait takes half the
        // memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).build();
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
        // A null convertView means no row is being reused. Otherwise its tag holds the ViewHolder
        // that this branch made, which is what the cast below depends on.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.item_custom_message, null);
            holder = new ViewHolder();
            holder.iv_portrait = (ImageView) convertView.findViewById(R.id.item_custom_message_iv_portrait);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_custom_message_tv_name);
            holder.tv_day = (TextView) convertView.findViewById(R.id.item_custom_message_tv_day);
            holder.tv_content = (TextView) convertView.findViewById(R.id.item_custom_message_tv_content);
            holder.gv_img = (MyGridView) convertView.findViewById(R.id.item_custom_message_gv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on every bind, because a reused row still shows the previous
        // comment's values.
        CustomMessageBean.ResultBean item = resultBean.get(position);
        imageloader.displayImage(item.getBuyerPortrait(), holder.iv_portrait, options);
        holder.tv_name.setText(item.getTruename());
        // dateline is Unix seconds.
        holder.tv_day.setText(YMCxt.Format.UnixTimeStamp(Long.valueOf(item.getDateline())));
        holder.tv_content.setText(item.getContent());
        List<String> imageUrlList = item.getImageUrlList();
        // Both branches set the visibility because a reused row may carry another comment's state.
        // A new GvCommentListAdapter on each bind shows only this comment's urls. A null or empty
        // list hides the grid.
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            holder.gv_img.setVisibility(View.VISIBLE);
            holder.gv_img.setAdapter(new GvCommentListAdapter(m_context, imageUrlList));
        } else {
            holder.gv_img.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_portrait;
        private TextView tv_name;
        private TextView tv_day;
        private TextView tv_content;
        private MyGridView gv_img;
    }
}
