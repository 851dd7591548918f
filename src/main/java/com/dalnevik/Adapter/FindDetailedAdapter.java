/*
 * Binds product beans to rows that show an image and two price labels, with the second label drawn
 * struck through. The constructor reads the user id stored under "id" in ACache once and sets up a
 * caching ImageLoader. getView fills a recycled or new row and gives the image a click listener
 * carrying that row's pid. A click opens ProductDetailAct with the pid and, when an id was cached,
 * the uid as well.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.dalnevik.Act.ProductDetailAct;
import com.dalnevik.bean.GetallfaceusersBean;
import com.dalnevik.bean.InviteproductBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class FindDetailedAdapter extends BaseAdapter {
    Context context;
    List<InviteproductBean.ResultBean> resultBean;
    private LayoutInflater layoutInflater;
    private final ImageLoader imageloader;
    private final DisplayImageOptions options;
    /**
     * The id is read once in the constructor and never refreshed, so click handlers do not see a
     * later change to the cached "id" entry.
     */
    private final String uid;
    private ACache myACache;

    public FindDetailedAdapter(Context context,
                               List<InviteproductBean.ResultBean> resultBean) {
        super();
        this.context = context;
        this.resultBean = resultBean;
        myACache = ACache.get(this.context);
        uid = myACache.getAsString("id");
        layoutInflater = LayoutInflater.from(this.context);
        // Images are kept in both the memory cache and the disk cache. EXIF orientation is
        // applied, and RGB_565 stores each pixel in two bytes instead of four, which halves bitmap
        // memory.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        imageloader = ImageLoader.getInstance();
        imageloader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        return resultBean.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0 for every position. Code that needs
     * a row's bean has to index resultBean directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Passing the parent with attachToRoot false applies the row root's layout params
            // while leaving attachment to the list.
            view = layoutInflater.inflate(R.layout.find_detailed_item,
                    viewGroup, false);
            holder.img = (ImageView) view
                    .findViewById(R.id.iv_find_detailed_item_img);
            holder.lprice = (TextView) view
                    .findViewById(R.id.tv_find_detailed_item_lprice);
            holder.price = (TextView) view
                    .findViewById(R.id.tv_find_detailed_item_price);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.lprice.setText("活动价：" + resultBean.get(position).getLprice() + "元");
        holder.price.setText("原价：" + resultBean.get(position).getPrice() + "元");
        // setFlags replaces all paint flags, so strike-through and anti-aliasing are set together
        // here. Because it runs on every bind, the original-price label on every row, recycled or
        // new, is drawn struck through.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        imageloader.displayImage(resultBean.get(position).getLogourl(),
                holder.img, options);
        // A new listener is made on each bind, so a recycled image view always opens the pid of
        // the row it now shows.
        holder.img.setOnClickListener(new imgOnClickListener(resultBean
                .get(position).getPid()));
        return view;
    }

    public class imgOnClickListener implements View.OnClickListener {
        GetallfaceusersBean.ResultBean resultBean;
        String pid;

        public imgOnClickListener(String pid) {
            this.pid = pid;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), ProductDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("pid", pid);
            // uid is added only when ACache held an "id" entry at construction. Otherwise the
            // extras carry the pid alone.
            if (uid != null) {
                bundle.putString("uid", uid);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private class Holder {
        ImageView img;
        TextView lprice;
        TextView price;
    }
}
