/*
 * Lists works that have been invited into an activity. Each row shows a thumbnail, name, style,
 * price, platform cut, activity name and discount, and has accept, refuse and show buttons. Accept
 * and refuse each ask for confirmation, then post aid (activity id), pid (work id) and artid (the
 * cached "id") through the shared BasePageRequestActivity.client. On a success status the
 * pull-to-refresh frame auto refreshes after 300 ms; on another status the server's result text is
 * shown as a toast; a transport failure shows the network-bad string. Show opens
 * ActivityIntroduceAct with the activity id. The adapter never edits its list itself.
 */
package com.dalnevik.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.google.gson.Gson;
import com.dalnevik.Act.ActivityIntroduceAct;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.InvitedworksBean;
import com.dalnevik.bean.SuccessBean;
import com.dalnevik.imn.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class InvitedActivityAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference. Every item must have a non-null getActivityneed(), because each row reads
     * its cut, name, off and id.
     */
    List<InvitedworksBean.ResultBean> resultBean;
    private LayoutInflater layoutInflater;
    /**
     * Caches bitmaps in memory and on disk and rotates images by their EXIF orientation, using
     * 2-byte RGB_565 pixels.
     */
    private final DisplayImageOptions options;
    private final ImageLoader imageloader;
    /**
     * Used only after a successful accept or refuse, to start a refresh.
     */
    private PtrClassicFrameLayout mPtrFrame;
    private final ACache myACache;
    /**
     * Read once at construction and sent as artid; it is null when the cache has no "id" entry.
     */
    private final String uid;

    public InvitedActivityAdapter(Context context, List<InvitedworksBean.ResultBean> resultBean
            , PtrClassicFrameLayout mPtrFrame) {
        this.context = context;
        this.resultBean = resultBean;
        layoutInflater = LayoutInflater.from(this.context);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageloader = ImageLoader.getInstance();
        // init has no effect if the shared loader was already initialised elsewhere.
        imageloader.init(ImageLoaderConfiguration.createDefault(context));
        myACache= ACache.get(context);
        //拿到自己登陆id
        uid=myACache.getAsString("id");
        this.mPtrFrame=mPtrFrame;
    }

    @Override
    public int getCount() {
        return resultBean.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Passing the parent with attachToRoot false applies its layout params to the row root
            // without adding the row to the parent, which the ListView does itself.
            view = layoutInflater.inflate(R.layout.invited_activity_item, viewGroup, false);
            holder.workImg = (ImageView) view.findViewById(R.id.iv_invited_activity_item_img);
            holder.workName = (TextView) view.findViewById(R.id.tv_invited_activity_item_workName);
            holder.styleName = (TextView) view.findViewById(R.id.tv_invited_activity_item_styleName);
            holder.price = (TextView) view.findViewById(R.id.tv_invited_activity_item_price);
            holder.cut = (TextView) view.findViewById(R.id.tv_invited_activity_item_cut);
            holder.activityName = (TextView) view.findViewById(R.id.tv_invited_activity_item_activityName);
            holder.off = (TextView) view.findViewById(R.id.tv_invited_activity_item_off);
            holder.accept= (Button) view.findViewById(R.id.btn_invited_activity_item_accept);
            holder.refuse= (Button) view.findViewById(R.id.btn_invited_activity_item_refuse);
            holder.show= (Button) view.findViewById(R.id.btn_invited_activity_item_show);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        imageloader.displayImage(
                resultBean.get(i).getLogourl(),
                holder.workImg, options);
        // String concatenation prints "null" when a field is null, for example a label followed by
        // null.
        holder.workName.setText("作品名:" + resultBean.get(i).getName());
        holder.styleName.setText("风格:" + resultBean.get(i).getCatname());
        holder.price.setText("价格:" + resultBean.get(i).getPrice());
        holder.cut.setText("平台抽成:" + resultBean.get(i).getActivityneed().getCut());
        holder.activityName.setText("活动名:" + resultBean.get(i).getActivityneed().getName());
        holder.off.setText("折扣:" + resultBean.get(i).getActivityneed().getOff());
        // The ids are captured at bind time, and a recycled row's old listeners are replaced, so
        // each button acts on the row now shown.
        holder.accept.setOnClickListener(new acceptOnClickListener(resultBean.get(i).getId(),
                resultBean.get(i).getActivityneed().getId()));
        holder.refuse.setOnClickListener(new refuseOnClickListener(resultBean.get(i).getId(),
                resultBean.get(i).getActivityneed().getId()));
        holder.show.setOnClickListener(new showOnClickListener(resultBean.get(i).getActivityneed().getId()));

        return view;
    }

    private class Holder {
        ImageView workImg;
        TextView workName;
        TextView styleName;
        TextView price;
        TextView cut;
        TextView activityName;
        TextView off;
        Button accept;
        Button refuse;
        Button show;
    }

    /**
     * pid is the work id and aid is the activity id, both fixed when the listener is created
     * during bind.
     */
    private class refuseOnClickListener implements View.OnClickListener {
        final String pid;
        final String aid;

        public refuseOnClickListener(String pid, String aid) {
            this.pid = pid;
            this.aid = aid;
        }

        @Override
        public void onClick(View view) {
            // Nothing is sent unless the positive button is pressed.
            new AlertDialog.Builder(context)
                    .setTitle("确定拒绝邀请？")
                    .setPositiveButton("确定拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //拒绝活动请求
                            RequestParams params = new RequestParams();
                            params.add("aid", aid);
                            params.add("pid", pid);
                            params.add("artid", uid);
                            // Asynchronous post. When the handler is created on the main thread,
                            // its callbacks run there too, so they can touch views and show
                            // toasts.
                            BasePageRequestActivity.client.post("http://www.app.example/index.php?g=Wap&m=NewFaceApp&a=refuseactivity", params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    Gson gson = new Gson();
                                    // Decodes the raw body bytes into a String and parses it as a
                                    // SuccessBean.
                                    SuccessBean successBean = gson.fromJson(new String(responseBody), SuccessBean.class);
                                    // Only the Success status reloads the list. Any other status
                                    // leaves the list as it is and shows the server's result text.
                                    if (successBean.getStatu() == YMCxt.JsonVal.Success) {
                                        // Schedules autoRefresh on the frame's message queue after
                                        // 300 ms; the frame's refresh handler then reloads the
                                        // list.
                                        mPtrFrame.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPtrFrame.autoRefresh();
                                            }
                                        }, 300);
                                    } else {
                                        YMApp.showToast(context, successBean.getResult());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    // Covers non-2xx responses and transport errors, with a fixed
                                    // string rather than the server's text.
                                    YMApp.showToast(context, context.getString(R.string.str_network_bad));
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // The empty listener means the button only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Same flow as the refuse listener, but it calls the accept action on the server with the same
     * three parameters.
     */
    private class acceptOnClickListener implements View.OnClickListener {
        final String pid;
        final String aid;

        public acceptOnClickListener(String pid, String aid) {
            this.pid = pid;
            this.aid = aid;
        }

        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(context)
                    .setTitle("确定接受邀请？")
                    .setPositiveButton("确定接受", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //接受活动请求
                            RequestParams params = new RequestParams();
                            params.add("aid", aid);
                            params.add("pid", pid);
                            params.add("artid", uid);
                            // The success and failure handling below matches the refuse path:
                            // reload after 300 ms, or show a toast.
                            BasePageRequestActivity.client.post("http://www.app.example/index.php?g=Wap&m=NewFaceApp&a=acceptactivity", params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    Gson gson = new Gson();
                                    SuccessBean successBean = gson.fromJson(new String(responseBody), SuccessBean.class);
                                    if (successBean.getStatu() == YMCxt.JsonVal.Success) {
                                        mPtrFrame.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPtrFrame.autoRefresh();
                                            }
                                        }, 300);
                                    } else {
                                        YMApp.showToast(context, successBean.getResult());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    YMApp.showToast(context, context.getString(R.string.str_network_bad));
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Needs only the activity id, captured when the row is bound.
     */
    private class showOnClickListener implements View.OnClickListener {
        final String aid;

        public showOnClickListener(String aid) {
            this.aid = aid;
        }

        @Override
        public void onClick(View view) {
            // Started through the adapter's context, so that context must be able to start
            // activities.
            Intent intent=new Intent(context,ActivityIntroduceAct.class);
            Bundle bundle=new Bundle();
            bundle.putString("aid",aid);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
