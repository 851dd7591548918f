/*
 * Binds a list of collection result beans to list rows that show each item's logo image, name,
 * price text and a text built from its overdays value. The list view calls getCount and getView,
 * and getView fills a recycled or newly inflated row from the bean at that position. Images load
 * through the process-wide ImageLoader singleton, which the constructor initialises before any row
 * is drawn.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevik.bean.CollectionBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    private String TAG = "CollectionAdapter";
    private Context m_context;
    private ImageLoader imageLoader;


    private List<CollectionBean.ResultBean> resultBeen;

    public CollectionAdapter(Context context, List<CollectionBean.ResultBean> bean) {
        m_context = context;
        resultBeen = bean;
        imageLoader = ImageLoader.getInstance();
        // Universal Image Loader needs init before displayImage can run, so this call must come
        // before getView. It runs again on the same singleton each time an adapter is built.
        imageLoader.init(ImageLoaderConfiguration.createDefault(m_context));

    }

    /**
     * This constructor leaves the context, loader and list unset, so getCount and getView only
     * work on an adapter built by the two-argument constructor.
     */
    public CollectionAdapter() {
    }

    @Override
    public int getCount() {

        return resultBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return resultBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // A null convertView means there is no recycled row. The layout is inflated once and its
        // child views are cached in a ViewHold stored as the tag, so later calls reuse that tag
        // and skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.collection_act_listview, null);
            hold = new ViewHold();
            hold.m_tvHead = (ImageView) convertView.findViewById(R.id.collectionlist_img_show);
            hold.m_tvName = (TextView) convertView.findViewById(R.id.collectionlist_tv_painterName);
            hold.m_tvLMoney = (TextView) convertView.findViewById(R.id.collectionlist_tv_money);
            hold.m_tvTime = (TextView) convertView.findViewById(R.id.collectionlist_tv_date);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        imageLoader.displayImage(resultBeen.get(position).getLogourl(), hold.m_tvHead);
        hold.m_tvName.setText(resultBeen.get(position).getName());
        String sMoney = resultBeen.get(position).getPrice();
        // The row shows the str_yuan resource text followed directly by the raw price string, with
        // no number formatting and no separator.
        hold.m_tvLMoney.setText(m_context.getResources().getString(R.string.str_yuan) + sMoney);
        String sDate = resultBeen.get(position).getOverdays();
        // String.replace swaps every literal "%s" in str_over_day for the overdays string. This is
        // plain text replacement rather than String.format, so any other specifiers stay in the
        // text as written.
        hold.m_tvTime.setText(m_context.getResources().getString(R.string.str_over_day).replace("%s", sDate));
        return convertView;
    }

    public class ViewHold {
        private ImageView m_tvHead;
        private TextView m_tvName;
        private TextView m_tvLMoney;
        private TextView m_tvTime;


    }
}
