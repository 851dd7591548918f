/*
 * Shows a grid of images from a GetPictureBean; each cell loads its result item's imageurl.
 * Tapping a cell opens PhotoViewActivity with that url as "path" and "savePic" set to true. The
 * count and items are read from pictureBean.getResult() on every call, so the adapter keeps no
 * copy of the list.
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
import com.dalnevik.bean.GetPictureBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GetPictureAdapter extends BaseAdapter {
    private String TAG = "GetPictureAdapter";

    private Context m_Context;
    private ImageLoader imageloader;
    private GetPictureBean pictureBean;

    private DisplayImageOptions options;

    public GetPictureAdapter(){
    }

    public GetPictureAdapter(Context context, GetPictureBean pictureBean) {
        m_Context = context;
        this.pictureBean = pictureBean;
        imageloader = ImageLoader.getInstance();
        // Calls init on the shared loader. If it is already initialised, the first configuration
        // stays.
        imageloader.init(ImageLoaderConfiguration.createDefault(m_Context));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        // Read again on every call, so changes to the bean's result list appear after
        // notifyDataSetChanged.
        return pictureBean.getResult().size();
    }

    @Override
    public Object getItem(int position) {
        return pictureBean.getResult().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView = View.inflate(m_Context, R.layout.gv_upload_picture,null);
            holder = new ViewHolder();
            holder.iv_my_work = (ImageView) convertView
                    .findViewById(R.id.proFrg_gv_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageloader.displayImage(pictureBean.getResult().get(position)
                .getImageurl(), holder.iv_my_work, options);
        // A new listener is set on every bind, so a recycled cell always opens the position it now
        // shows.
        holder.iv_my_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_Context, PhotoViewActivity.class);
                Bundle bundle = new Bundle();
                // The url is read again when the cell is clicked, not when it is bound, so it
                // comes from the list as it is at that moment.
                bundle.putString("path", pictureBean.getResult().get(position).getImageurl());
                // Passed as a flag to the viewer along with the path.
                bundle.putBoolean("savePic",true);
                intent.putExtras(bundle);
                m_Context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_my_work;
    }


}
