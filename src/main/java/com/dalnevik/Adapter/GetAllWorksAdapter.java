/*
 * Binds works beans to cells that show a picture and a name. When the adapter was built with blove
 * true, each cell also shows a layout holding the getZan text. The blove flag is fixed at
 * construction and applies to every cell alike. Images load through the shared ImageLoader with
 * RGB_565 options, which use two bytes per pixel, and cells are reused through the ViewHolder tag.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevik.bean.WorksBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class GetAllWorksAdapter extends BaseAdapter {
    private String TAG = "GetAllWorksAdapter";
    private Context m_context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Chosen once by the constructor. It decides for all cells whether the count layout is shown.
     */
    private boolean blove;
    /**
     * Replaced by the constructor's list. Only the no-argument constructor keeps this empty list,
     * giving a count of 0.
     */
    private List<WorksBean.ResultBean> workLists = new ArrayList<>();

    public GetAllWorksAdapter(Context context, List<WorksBean.ResultBean> list, boolean blove) {
        m_context = context;
        workLists = list;
        this.blove = blove;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Leaves the context, loader and options unset. Binding needs the three-argument constructor.
     */
    public GetAllWorksAdapter() {
    }

    @Override
    public int getCount() {
        return workLists.size();
    }

    @Override
    public Object getItem(int position) {
        return workLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell has its five child views looked up once and cached in the tag, and recycled
        // cells reuse them.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.protrait_frag_gridview, null);

            holder = new ViewHolder();
            holder.v_ivPic = (ImageView) convertView.findViewById(R.id.proFrg_gv_img);
            holder.v_tvName = (TextView) convertView.findViewById(R.id.proFrg_gv_tv_name);
            holder.v_ll = (LinearLayout) convertView.findViewById(R.id.proFrg_gv_ll);
            holder.v_ivXin = (ImageView) convertView.findViewById(R.id.proFrg_gv_iv_xin);
            holder.v_tvCount = (TextView) convertView.findViewById(R.id.proFrg_gv_tv_love);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage(workLists.get(position).getLogourl(), holder.v_ivPic, options);
        holder.v_tvName.setText(workLists.get(position).getName());

        // Both branches set the layout's visibility, so a recycled cell never keeps its state from
        // an earlier binding. The count text is only updated when the layout is shown.
        if (blove) {
            holder.v_ll.setVisibility(View.VISIBLE);
            holder.v_tvCount.setText(workLists.get(position).getZan());
        } else {
            holder.v_ll.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches one cell's child views so rebinding needs no findViewById calls.
     */
    private class ViewHolder {
        public ImageView v_ivPic;
        public ImageView v_ivXin;
        public LinearLayout v_ll;
        public TextView v_tvCount;
        public TextView v_tvName;
    }
}
