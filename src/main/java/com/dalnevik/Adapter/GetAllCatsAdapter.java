/*
 * Binds category cells from the CatsList list it was given, not a copy, and reuses cells through a
 * ViewHolder tag. Each cell shows a logo, decoded as RGB_565 by the image loader singleton, and
 * the category name. The cells read the public sLogourl and sName fields directly.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Thread.Data.CatsList;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of categories on the home tab: the logo and name of each.
 */
public class GetAllCatsAdapter extends BaseAdapter {
    private String TAG = "GetAllCatsAdapter";
    private Context m_context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    // The no-arg constructor keeps this empty list.
    private List<CatsList> catsLists = new ArrayList<>();

    /**
     * Leaves the context, loader and options null. getCount is then 0, so the framework never
     * calls getView, which needs all three.
     */
    public GetAllCatsAdapter() {
    }

    public GetAllCatsAdapter(Context context, List<CatsList> list) {
        m_context = context;
        catsLists = list;
        imageLoader = ImageLoader.getInstance();
        // An init on a loader that is already set up keeps its earlier configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return catsLists.size();
    }

    @Override
    public Object getItem(int position) {
        return catsLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a category if the list is reordered or
        // reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The cast on the reuse branch depends on every cell getting its ViewHolder tag here.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.item_all_cats, null);
            holder = new ViewHolder();
            holder.v_ivLogo = (ImageView) convertView.findViewById(R.id.item_all_cats_iv_logo);
            holder.v_tvName = (TextView) convertView.findViewById(R.id.item_all_cats_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both values are set on every bind, because a reused cell still holds the previous
        // category.
        imageLoader.displayImage(catsLists.get(position).sLogourl, holder.v_ivLogo, options);
        holder.v_tvName.setText(catsLists.get(position).sName);
        return convertView;
    }

    private class ViewHolder {
        private ImageView v_ivLogo;
        private TextView v_tvName;
    }
}
