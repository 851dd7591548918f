/*
 * Fills a grid of comment images from a list of path strings; each cell hands its path to xUtils
 * BitmapUtils to load. Both constructors call YMApp.onMainRunTime.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class GvCommentListAdapter extends BaseAdapter {
    private String TAG = "GvCommentListAdapter";
    private Context m_context;
    /**
     * Overwritten on every getView, so it holds only the path bound most recently.
     */
    private String path;
    private List<String> gvCommnetList = new ArrayList<String>();


    public GvCommentListAdapter() {
        YMApp.onMainRunTime();
    }

    public GvCommentListAdapter(Context context, List<String> list) {
        m_context = context;
        // Keeps the caller's list reference, so changes the caller makes are seen after
        // notifyDataSetChanged.
        this.gvCommnetList = list;
        YMApp.onMainRunTime();
    }

    @Override
    public int getCount() {
        return gvCommnetList.size();
    }

    @Override
    public Object getItem(int position) {
        return gvCommnetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell looks up its image view once, and recycled cells take it back from the tag.
        if (convertView == null){
            convertView = View.inflate(m_context, R.layout.gv_comment_list_item, null);
            holder = new ViewHolder();
            holder.iv_comment_img = (ImageView) convertView
                    .findViewById(R.id.iv_comment_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (gvCommnetList.size() != 0) {
            path = gvCommnetList.get(position);
            // A BitmapUtils is built for each bind. display loads the path into the cell's image
            // view asynchronously.
            BitmapUtils bitmapUtils = new BitmapUtils(m_context);
            bitmapUtils.display(holder.iv_comment_img, path);
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView iv_comment_img;


    }
}
