/*
 * Binds a list of client records to list rows, each showing a user name and a portrait loaded by
 * Universal Image Loader. getView inflates a row only when no recycled view is given and keeps its
 * views in a ViewHolder stored as the row's tag. On every call it rewrites the text, the image and
 * the click listener, so a reused row always shows the current item. Tapping a portrait opens a
 * RongIM private chat with that row's user id. The adapter holds the caller's list itself, so
 * after the caller changes it, notifyDataSetChanged is needed before the list view sees the new
 * size.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.dalnevik.bean.MyClientBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.rong.imkit.RongIM;

import java.util.List;

public class MyClientAdapter extends BaseAdapter {
    private String TAG = MyClientAdapter.class.getSimpleName();
    List<MyClientBean.ResultBean> resultBean;
    Context context;
    private LayoutInflater layoutInflater;
    private final DisplayImageOptions options;
    private final ImageLoader imageloader;
    private final ACache myACache;
    private final String uid;
    private PtrClassicFrameLayout mPtrFrame;

    public MyClientAdapter (Context context, List<MyClientBean.ResultBean> resultBean, PtrClassicFrameLayout mPtrFrame) {
        this.context = context;
        this.resultBean = resultBean;
        this.layoutInflater = LayoutInflater.from(this.context);
        // Images are cached both in memory and on disk and decoded as RGB_565, which uses two
        // bytes per pixel instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .considerExifParams(true)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build();
        // The loader is an app-wide singleton, and it is configured here with the library defaults
        // for this context.
        imageloader = ImageLoader.getInstance();
        imageloader.init(ImageLoaderConfiguration.createDefault(context));
        myACache = ACache.get(context);
        // Reads the value stored under the key "id" in the disk cache.
        uid = myACache.getAsString("id");
        this.mPtrFrame = mPtrFrame;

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
            // Passing the parent with false applies the row XML's layout parameters without
            // attaching the row, because the ListView attaches it itself.
            convertView = layoutInflater.inflate(R.layout.my_client_item, parent,false);
            holder.tvClientName = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.ivClientPortrait = (ImageView) convertView.findViewById(R.id.iv_client_portrait);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvClientName.setText(resultBean.get(position).getUsername());
        imageloader.displayImage(resultBean.get(position).getPortrait(), holder.ivClientPortrait);
        // A new listener is made on each bind to capture this row's user id. If the old listener
        // stayed on a recycled view, a tap would open a chat with the user previously shown there.
        holder.ivClientPortrait.setOnClickListener(new ivClientPortraitClick(resultBean.get(position).getId()));

        return convertView;
    }

    private class ViewHolder {
        TextView tvClientName;
        ImageView ivClientPortrait;
    }

    private class ivClientPortraitClick implements View.OnClickListener {
        /**
         * This field shadows the adapter's own uid, so onClick uses the tapped row's id.
         */
        String uid;
        public ivClientPortraitClick(String uid) {
            this.uid = uid;
        }

        @Override
        public void onClick(View view) {
            RongIM.getInstance().startPrivateChat(context, uid, null);
        }
    }
}
