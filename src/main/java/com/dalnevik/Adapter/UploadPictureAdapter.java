/*
 * Binds each delivered picture to a reused gv_upload_picture cell. The image comes from the
 * Universal Image Loader singleton, decoded as RGB_565. getView also attaches a click listener
 * that opens PhotoViewActivity with that picture's url. The list is held by reference, so changes
 * to it need notifyDataSetChanged.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnevik.Act.PhotoViewActivity;
import com.dalnevik.bean.DeliverGoodsBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Grid of the pictures a painter delivered for an order; a tap opens the picture full screen.
 * Counterpart of GetPictureAdapter over the paging base's list.
 */
public class UploadPictureAdapter extends BaseAdapter {
    private String TAG = "UploadPictureAdapter";
    private Context m_Context;
    private ImageLoader imageloader;
    private DisplayImageOptions options;
    private List<DeliverGoodsBean.ResultBean> pictureList;

    public UploadPictureAdapter(Context context, List<DeliverGoodsBean.ResultBean> list) {
        m_Context = context;
        pictureList = list;
        imageloader = ImageLoader.getInstance();
        // Init on an already configured singleton keeps the earlier configuration.
        imageloader.init(ImageLoaderConfiguration.createDefault(m_Context));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        return pictureList.size();
    }

    @Override
    public Object getItem(int position) {
        return pictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a picture when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The reuse branch relies on the ViewHolder tag that this branch sets.
        if (convertView == null) {
            convertView = View.inflate(m_Context, R.layout.gv_upload_picture, null);
            holder = new ViewHolder();
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.proFrg_gv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // sUrl is final so that the listener below captures this position's url and not whatever
        // the cell shows later.
        final String sUrl = pictureList.get(position).getImageurl();
        imageloader.displayImage(sUrl, holder.iv_picture, options);
        // A new listener replaces the old one on every bind, so a reused cell opens the picture it
        // now shows.
        holder.iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_Context, PhotoViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("path", sUrl);
                bundle.putBoolean("savePic", false);
                intent.putExtras(bundle);
                // No FLAG_ACTIVITY_NEW_TASK is set, so m_Context has to be an Activity for
                // startActivity to work.
                m_Context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_picture;
    }
}
