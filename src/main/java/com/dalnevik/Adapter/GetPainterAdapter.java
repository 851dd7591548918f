/*
 * Feeds a ListView with one row per painter record, showing a round portrait, name, info text, an
 * image on the attention button and up to three work thumbnails. The constructor reads two cache
 * entries once: the comma-separated "myguanzhu" id list, which picks each row's button image, and
 * the "id" value, which is later sent with work clicks. getView reuses rows through ViewHolder and
 * binds new click listeners on every call, so each listener holds the record for the row's current
 * position. A portrait tap opens PaintInfoAct with the record id. A thumbnail tap opens
 * ProductDetailAct with that work's id and, when it is present, the cached id.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.Thread.Data.YMPainterFrgInfo;
import com.dalnevik.Act.PaintInfoAct;
import com.dalnevik.Act.ProductDetailAct;
import com.dalnevik.bean.GetallfaceusersBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetPainterAdapter extends BaseAdapter {
    private String TAG="GetPainterAdapter";

    private ImageLoader imageloader;
    public Context m_context;
    /**
     * The constructor swaps this default for the caller's list reference, so later changes to that
     * list appear after the owner calls notifyDataSetChanged.
     */
    public List<GetallfaceusersBean.ResultBean> frgInfos = new ArrayList<GetallfaceusersBean.ResultBean>();
    public YMPainterFrgInfo info;

    /**
     * Stays empty when the cache has no "myguanzhu" entry, so every row then shows the unselected
     * image. It is read only at construction, so later cache writes are not seen.
     */
    private List<String> guanzhuList=new ArrayList<>();
    private DisplayImageOptions options;
    private ACache myACache;

    /**
     * Null when the cache has no "id" entry; work clicks then leave out the "uid" extra.
     */
    private String uid;

    /**
     * Leaves m_context, imageloader, options and myACache null, and getView depends on all of
     * them.
     */
    public GetPainterAdapter() {

    }

    public GetPainterAdapter(Context con, List<GetallfaceusersBean.ResultBean> list_info) {
        m_context = con;
        frgInfos = list_info;
        imageloader = ImageLoader.getInstance();
        // Universal Image Loader keeps one shared instance and ignores init once it is already
        // initialised, so the first adapter to get here sets the configuration.
        imageloader.init(ImageLoaderConfiguration.createDefault(m_context));
        myACache = ACache.get(m_context);
        //缓存里找我的关注列表信息
        String myGZ=myACache.getAsString("myguanzhu");
        //拿到自己id
        uid=myACache.getAsString("id");
        //解析添加到关注列表
        if(myGZ!=null){
            // For example "12,34,7" becomes ["12","34","7"]. getView matches ids with String
            // equality, so an entry such as " 34" with a leading space would not match id "34".
            guanzhuList = Arrays.asList(myGZ.split(","));
        }
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves decoded
        // bitmap memory but drops alpha.
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return frgInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return frgInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row looks up its views. A recycled row gets the same holder back
        // from its tag.
        if (convertView == null) {
            convertView = View.inflate(m_context, R.layout.painter_frag_listview, null);
            holder = new ViewHolder();
            holder.hib_attention = (ImageButton) convertView
                    .findViewById(R.id.painterFrgLv_imgBtn_attention);
            holder.hiv_head = (CircleImageView) convertView
                    .findViewById(R.id.painterFrgLv_rimg_head);
            holder.htv_nickName = (TextView) convertView
                    .findViewById(R.id.painterFrgLv_tv_name);
            holder.htv_info = (TextView) convertView
                    .findViewById(R.id.painterFrgLv_tv_info);
            // Reads view ids at indices 0 to 2 of the painter_images array, so slot i of
            // htv_work_img matches array entry i.
            TypedArray ar = m_context.getResources().obtainTypedArray(R.array.painter_images);
            for (int i = 0; i < 3; i++) {
                holder.htv_work_img[i] = (ImageView) convertView
                        .findViewById(ar.getResourceId(i, 0));
            }
            // Hands the TypedArray back to the resource pool; this must come after every
            // getResourceId read.
            ar.recycle();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //控制显示
        imageloader.displayImage(frgInfos.get(position).getPortrait(),
                holder.hiv_head, options);
        //根据关注列表设置关注状态
        if (guanzhuList.contains(frgInfos.get(position).getId())) {
            holder.setIsGuanzhu(true);
        }else {
            holder.setIsGuanzhu(false);
        }
        // Fills exactly three slots. With a worklist of 2 works, slots 0 and 1 show images and
        // slot 2 is made INVISIBLE, which hides it but keeps its layout space.
        for (int i = 0; i < 3; i++) {
            //判断原创图片的数量
            if (frgInfos.get(position).getWorklist().size() > i) {
                final GetallfaceusersBean.ResultBean.WorklistBean worklistBean
                        = frgInfos.get(position).getWorklist().get(i);
                imageloader.displayImage(worklistBean.getLogourl(),
                        holder.htv_work_img[i], options);
                holder.htv_work_img[i].setVisibility(View.VISIBLE);
                // The listener stores the record and slot index and looks the work up only on
                // click. Because it is set only when the worklist has more than i entries, the
                // index is in range at bind time.
                holder.htv_work_img[i].setOnClickListener(new work_imgOnClickListener(
                        frgInfos.get(position), i));
            } else {//隐藏多余的ImageView
                holder.htv_work_img[i].setVisibility(View.INVISIBLE);
            }
        }
        holder.htv_nickName.setText(frgInfos.get(position).getUsername());
        holder.htv_info.setText(frgInfos.get(position).getInfo());
        // A new listener replaces the one from any earlier position this recycled row showed.
        holder.hiv_head.setOnClickListener(new headOnClickListener( frgInfos.get(position)));
        return convertView;
    }

    /**
     * Holds one row's views so recycled rows skip findViewById. isguanzhu mirrors the image
     * currently shown on hib_attention.
     */
    public class ViewHolder {
        public ImageButton hib_attention;
        public CircleImageView hiv_head;
        public TextView htv_nickName;
        public TextView htv_info;
        public ImageView[] htv_work_img;
        private boolean isguanzhu=false;

        public ViewHolder() {
            htv_work_img = new ImageView[3];
        }

        public boolean getGuanzhu(){
            return isguanzhu;
        }

        /**
         * Needs hib_attention to be set first. true shows ysc, false shows wsc, and the flag is
         * stored afterwards.
         */
        public void setIsGuanzhu(boolean isguanzhu){
            if (isguanzhu){
                hib_attention.setImageResource(R.mipmap.ysc);
            }else {
                hib_attention.setImageResource(R.mipmap.wsc);
            }
            this.isguanzhu=isguanzhu;
        }
    }

    public class headOnClickListener implements View.OnClickListener {
        GetallfaceusersBean.ResultBean resultBean;

        public headOnClickListener(GetallfaceusersBean.ResultBean resultBean) {
            this.resultBean = resultBean;
        }

        @Override
        public void onClick(View view) {
            // The Intent is built from the clicked view's context but started through m_context.
            Intent intent = new Intent(view.getContext(), PaintInfoAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("artid", resultBean.getId());
            intent.putExtras(bundle);
            m_context.startActivity(intent);
        }
    }

    public class work_imgOnClickListener implements View.OnClickListener {
        int img_index = 0;
        GetallfaceusersBean.ResultBean resultBean;

        public work_imgOnClickListener(GetallfaceusersBean.ResultBean resultBean, int img_index) {
            this.resultBean = resultBean;
            this.img_index = img_index;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(),
                    ProductDetailAct.class);
            Bundle bundle = new Bundle();
            // Reads the work at click time from the record held by this listener.
            bundle.putString("pid", resultBean.getWorklist().get(img_index).getId());
            //把自己的uid传过去
            if (uid!=null) {
                bundle.putString("uid", uid);
            }
            intent.putExtras(bundle);
            m_context.startActivity(intent);
        }
    }
}
