/*
 * Feeds an AdapterView with one row per artist order, taken from a private ArrayList copy of the
 * list given at construction. Rows reuse convertView and keep a ViewHold in its tag, so
 * findViewById runs only when a row is first inflated. getView fills the work name, buyer, price
 * and status from the order, and starts an asynchronous load of the product logo with RGB_565
 * options.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevik.bean.GetArtistOrderListBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.GetAttrStatusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders a painter received: work, buyer, price and status. It keeps its own copy of the list, as
 * PainterBillAct empties its list before a reload; the orders themselves are shared, so the price
 * ModifyPriceActivity writes into them shows after notifyDataSetChanged.
 */
public class ArtistOrderListAdapter extends BaseAdapter {
    private String TAG = "ArtistOrderListAdapter";
    private Context m_context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<GetArtistOrderListBean.ResultBean> listBean;

    public ArtistOrderListAdapter(Context con, List<GetArtistOrderListBean.ResultBean> bean) {
        m_context = con;
        // The copy is taken once, so a reload needs a new adapter; passing a null list throws
        // here.
        listBean = new ArrayList<>(bean);
        imageLoader = ImageLoader.getInstance();
        // Every new adapter calls init on the process-wide ImageLoader; Universal Image Loader
        // keeps the first configuration and ignores the later ones.
        imageLoader.init(ImageLoaderConfiguration.createDefault(m_context));
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha.
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        // A new row is inflated with a null parent, so the layout params on the item's root are
        // not applied; recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.item_artist_order_list, null);
            holder = new ViewHold();
            holder.h_ivPic = (ImageView) convertView.findViewById(R.id.item_artist_order_iv_pic);
            holder.h_tvPicName = (TextView) convertView.findViewById(R.id.item_artist_order_tv_pic);
            holder.h_tvBuyer = (TextView) convertView.findViewById(R.id.item_artist_order_tv_buyer);
            holder.h_tvPrice = (TextView) convertView.findViewById(R.id.item_artist_order_tv_price);
            holder.h_tvStatus = (TextView) convertView.findViewById(R.id.item_artist_order_tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        GetArtistOrderListBean.ResultBean order = listBean.get(position);
        holder.h_tvPicName.setText(order.getProductinfo().getName());
        holder.h_tvBuyer.setText(m_context.getString(R.string.str_artOrder_buyer, order.getBuyerinfo().getUsername()));
        // lprice "0" or "" means no activity price, so the regular price shows.
        String price = order.getLprice();
        // For example, lprice "0" with price "120" shows 120, while lprice "99" shows 99; a null
        // lprice matches neither check and is set as empty text.
        if ("0".equals(price) || "".equals(price))
            price = order.getPrice();
        holder.h_tvPrice.setText(price);
        holder.h_tvStatus.setText(GetAttrStatusUtil.AttStatus(m_context, order.getAttrstatus()));
        // The load is asynchronous and tied to the ImageView, so when a row is recycled, its
        // earlier request does not overwrite the new logo.
        imageLoader.displayImage(order.getProductinfo().getLogourl(), holder.h_ivPic, options);
        return convertView;
    }

    private class ViewHold {
        private ImageView h_ivPic;
        private TextView h_tvPicName;
        private TextView h_tvBuyer;
        private TextView h_tvPrice;
        private TextView h_tvStatus;
    }
}
