/*
 * Binds order records to rows showing a painter name, a product name, a price, an overdue-days
 * text and a product image. Rows are inflated once and reused through a ViewHolder tag. Each
 * getView call rewrites every view, and it clears the image before starting the load so stale
 * pictures do not linger. The shown price prefers the record's lprice and falls back to price when
 * lprice is "0" or empty. The loader is the shared Universal Image Loader singleton, and this
 * adapter passes its own display options.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevik.bean.UserOrderListBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class UserOrderListAdapter extends BaseAdapter {
    private String TAG = UserOrderListAdapter.class.getSimpleName();
    private DisplayImageOptions options;
    private List<UserOrderListBean.ResultBean> listBean;
    private ImageLoader imageLoader;
    private Context m_context;

    public UserOrderListAdapter() {}

// 构造
    public UserOrderListAdapter(Context con, List<UserOrderListBean.ResultBean> bean) {
        m_context = con;
        listBean = bean;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(m_context));
        //显示图片的设置
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    //作品Item数
    @Override
    public int getCount() {
        return listBean.size();
    }

    //得到作品Item
    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        if(convertView == null) {
            // The row is inflated with no parent, so the ListView gives it default layout
            // parameters.
            convertView = View.inflate(m_context, R.layout.order_list_item, null);
            holder = new ViewHold();
            holder.h_tvPainter = (TextView)convertView.findViewById(R.id.order_lv_tv_painter);
            holder.h_tvPicName = (TextView)convertView.findViewById(R.id.order_lv_tv_pic);
            holder.h_tvPrice = (TextView)convertView.findViewById(R.id.order_lv_tv_price);
            holder.h_tvDate = (TextView)convertView.findViewById(R.id.order_lv_tv_date);
            holder.h_ivPic = (ImageView)convertView.findViewById(R.id.order_lv_iv_example);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.h_tvPainter.setText(listBean.get(position).getHuashiinfo().getUsername ());
        holder.h_tvPicName.setText(listBean.get(position).getProductinfo().getName());

        String price = listBean.get(position).getLprice();

        // For example, an lprice of "0" with a price of "120" shows "120", while an lprice of "99"
        // shows "99". lprice must be non-null, because equals is called on it.
        if (price.equals("0") || "".equals(price))
            price = listBean.get(position).getPrice();

        holder.h_tvPrice.setText(price);
        // String.replace substitutes "%s" literally, not through String.format, so any other %
        // sign in the resource stays as written. For example, overdays "3" puts "3" where "%s"
        // stood.
        String sDate = m_context.getString(R.string.str_over_day).replace("%s",listBean.get(position).getOverdays());
        holder.h_tvDate.setText(sDate);
        holder.h_ivPic.setTag(listBean.get(position).getProductinfo().getLogourl());
        // Clearing the bitmap first keeps a recycled row from showing the previous order's image
        // while the new one loads.
        holder.h_ivPic.setImageBitmap(null);

        // Passing options makes this load decode as RGB_565.
        imageLoader.displayImage(listBean.get(position).getProductinfo().getLogourl(), holder.h_ivPic, options);

        return convertView;
    }

    private class ViewHold {
        private TextView h_tvPainter;
        private TextView h_tvDate;
        private TextView h_tvPicName;
        private TextView h_tvPrice;
        private ImageView h_ivPic;
    }
}
