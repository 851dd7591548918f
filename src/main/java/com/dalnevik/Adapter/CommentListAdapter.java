/*
 * Binds comment result beans to list rows that hold a portrait, a name, a formatted date, the
 * comment text and an optional grid of attached images. getView reuses recycled rows through the
 * ViewHolder tag and then sets every field from the bean at that position. When the bean has image
 * URLs, the grid gets a new GvCommentListAdapter and an OnOnItemClickListener over the same URL
 * list. Tapping a grid cell starts PhotoViewActivity with that cell's URL.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Widget.MyGridView.MyGridView;
import com.dalnevik.Act.PhotoViewActivity;
import com.dalnevik.bean.CommentListBean;
import com.dalnevik.imn.R;
import com.lidroid.xutils.BitmapUtils;
import com.utils.YMCxt;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private String TAG = "CommentListAdapter";
    Context context;
    List<CommentListBean.ResultBean> resultBean;
    private LayoutInflater layoutInflater;
    /**
     * Each getView call overwrites this field. Every listener keeps its own reference to the list,
     * so the field only holds the list of the row bound last.
     */
    private List<String> imageUrlList;

    public CommentListAdapter(Context context,
                              List<CommentListBean.ResultBean> resultBean) {
        super();
        this.context = context;
        this.resultBean = resultBean;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return resultBean.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return resultBean.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row. Its views are looked up once and stored as the
        // tag, and recycled rows read them back from that tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.comment_list_item,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.iv_comment_portrait = (ImageView) convertView
                    .findViewById(R.id.iv_comment_portrait);
            viewHolder.tv_comment_name = (TextView) convertView
                    .findViewById(R.id.tv_comment_name);
            viewHolder.tv_comment_day = (TextView) convertView
                    .findViewById(R.id.tv_comment_day);
            viewHolder.tv_comment = (TextView) convertView
                    .findViewById(R.id.tv_comment);
            viewHolder.gv_commnet_img = (MyGridView) convertView
                    .findViewById(R.id.gv_commnet_img);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 图片二级缓存
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        // A new BitmapUtils is created on every bind and loads the buyer portrait URL into this
        // row's image view.
        bitmapUtils.display(viewHolder.iv_comment_portrait, resultBean
                .get(position).getBuyerPortrait());

        viewHolder.tv_comment_name.setText(resultBean.get(
                position).getTruename());
        // Long.valueOf parses the dateline string. A null, empty or non-numeric value throws
        // NumberFormatException before YMCxt.Format.UnixTimeStamp can turn the number into display
        // text.
        viewHolder.tv_comment_day.setText(YMCxt.Format
                .UnixTimeStamp(Long.valueOf(
                        resultBean.get(position).getDateline()).longValue()));
        viewHolder.tv_comment.setText(resultBean
                .get(position).getContent());

        imageUrlList = resultBean.get(position).getImageUrlList();
        // A null list and an empty list both hide the grid with GONE, so a recycled row from an
        // earlier comment with images never shows stale pictures. When there are images, both the
        // listener and the adapter are replaced so they match this row.
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            viewHolder.gv_commnet_img.setVisibility(View.VISIBLE);

            // gridview 点击事件
            viewHolder.gv_commnet_img
                    .setOnItemClickListener(new OnOnItemClickListener(
                            imageUrlList));

            viewHolder.gv_commnet_img
                    .setAdapter(new GvCommentListAdapter(context, imageUrlList));

        } else {
            viewHolder.gv_commnet_img.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Holds the five child views of one inflated row so rebinding a recycled row needs no lookups.
     */
    private class ViewHolder {
        public ImageView iv_comment_portrait;
        public TextView tv_comment_name;
        public TextView tv_comment_day;
        public TextView tv_comment;
        public MyGridView gv_commnet_img;
    }

    /**
     * Each instance holds the URL list of one row. A tap at grid position n therefore opens the
     * n-th URL of that row.
     */
    public class OnOnItemClickListener implements AdapterView.OnItemClickListener {
        private final List<String> imageUrlList;

        public OnOnItemClickListener(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The intent is built from the grid's context but started through the adapter's
            // context. The extras carry the tapped URL under "path" and savePic set to false.
            Intent intent = new Intent(parent.getContext(),
                    PhotoViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", imageUrlList.get(position));
            bundle.putBoolean("savePic", false);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

}
