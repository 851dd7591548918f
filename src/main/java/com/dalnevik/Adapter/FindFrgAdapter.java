/*
 * Binds activity beans to list rows that show only an image. Tapping the image opens
 * FindDetailedAct with that activity's id under "aid". getView reuses rows through the ViewHolder
 * tag, loads each logo through the shared ImageLoader with RGB_565 options, and attaches a fresh
 * click listener on every bind so a recycled row never keeps an older row's id.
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

import com.dalnevik.Act.FindDetailedAct;
import com.dalnevik.bean.ActivitylistBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class FindFrgAdapter extends BaseAdapter {
    private String TAG = "FindFrgAdapter";
    private Context m_context;

    private ImageLoader imageloader;
    private DisplayImageOptions options;
    /**
     * The constructor replaces this empty list with the list passed in. Only the no-argument
     * constructor keeps it, and getCount then returns 0.
     */
    private List<ActivitylistBean.ResultBean> frgInfoList = new ArrayList<>();

    public FindFrgAdapter(Context context, List<ActivitylistBean.ResultBean> list) {
        m_context = context;
        frgInfoList = list;
        imageloader = ImageLoader.getInstance();
        // The shared loader must be initialised before displayImage runs in getView.
        imageloader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Leaves m_context, imageloader and options null. The empty initial list keeps getView from
     * being called, but a list set in any other way would fail at binding.
     */
    public FindFrgAdapter() {
    }

    @Override
    public int getCount() {
        return frgInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return frgInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row has its single image view looked up once and cached as the tag.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.find_frag_listview, null);

            holder = new ViewHolder();
            holder.hiv_Pic = (ImageView) convertView.findViewById(R.id.findFrg_lv_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageloader.displayImage(frgInfoList.get(position).getLogourl(), holder.hiv_Pic, options);
        holder.hiv_Pic.setOnClickListener(new imgOnClickListener(frgInfoList.get(
                position).getId()));

        return convertView;
    }

    public class ViewHolder {
        public ImageView hiv_Pic;

    }

    /**
     * Holds one activity id. onClick builds the intent from the clicked view's context and starts
     * it through the adapter's context.
     */
    public class imgOnClickListener implements View.OnClickListener {
        private final String aid;

        public imgOnClickListener(String aid) {
            this.aid = aid;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(v.getContext(), FindDetailedAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("aid", aid);
            intent.putExtras(bundle);
            m_context.startActivity(intent);
        }
    }
}
