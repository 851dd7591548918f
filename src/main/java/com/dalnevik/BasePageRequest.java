/*
 * Loads a fragment's paged list: each onRefresh or onLoadMore posts the stored url with a page
 * number through xUtils. It checks statu, lets the subclass parse the rows and grows the shared
 * listData. The subclass must call init before the first request and set mPtrFrame, because every
 * request ends by calling refreshComplete on it. Page 1 goes through initAdapter, and later pages
 * go through notifyDataSetChanged.
 */
package com.dalnevik;

import android.content.Context;

import com.Base.YMBaseFragment;
import com.dalnevik.imn.R;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fragment twin of BasePageRequestActivity (painters and discover tabs). init may run before the
 * view exists: it only stores the context and the url.
 */
public abstract class BasePageRequest extends YMBaseFragment {

    /**
     * Available to subclasses for their dataFromJSON. This class never uses it.
     */
    protected Gson gson = new Gson();
    /**
     * Kept between refresh and load-more, so the keys a subclass adds on refresh go with every page.
     */
    protected RequestParams params;
    protected PtrClassicFrameLayout mPtrFrame;
    /**
     * Toast text for a load-more page without rows.
     */
    protected String nomore = "No more";
    /**
     * The one list handed to initAdapter; pages are added to it.
     */
    protected List<Object> listData = new ArrayList<>();

    private Context m_context;
    /**
     * The last page whose rows were added. It starts at 1, goes back to 1 on refresh, and goes up
     * only when a later page brings rows.
     */
    private int m_page = 1;

    /**
     * Parses one reply; null counts as no rows.
     */
    public abstract List<Object> dataFromJSON(String json);

    /**
     * Called with listData after every page-1 reply, empty or not.
     */
    public abstract void initAdapter(List<Object> data);

    public abstract void notifyDataSetChanged();

    /**
     * Stores the context and the url. Sends nothing.
     */
    public void init(Context context, String sUrl) {
        m_context = context;
        // A new RequestParams drops every key that was added for an earlier url.
        params = new RequestParams(sUrl);
    }

    public void onRefresh() {
        postPage(1);
    }

    public void onLoadMore() {
        // With m_page at 2 this posts page 3. If page 3 comes back empty, m_page stays 2 and the
        // next load-more asks for page 3 again.
        postPage(m_page + 1);
    }

    // Page 1 replaces the rows; a later page is appended, or shows nomore when empty.
    private void postPage(final int nPage) {
        // Removing the key first leaves a single "page" body parameter, since the same params
        // object is reused for every request.
        params.removeParameter("page");
        params.addBodyParameter("page", String.valueOf(nPage));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject reply;
                try {
                    reply = new JSONObject(result);
                } catch (JSONException e) {
                    // A reply that is not JSON becomes an empty object. optInt then gives -1, so
                    // the network toast shows.
                    reply = new JSONObject();
                }
                // Example: {"statu":0,"msg":"x"} shows "x" and leaves listData unchanged. Without
                // msg, the str_network_bad text shows.
                if (reply.optInt("statu", -1) != 1) {
                    YMApp.showToast(m_context, reply.optString("msg", m_context.getString(R.string.str_network_bad)));
                    return;
                }
                List<Object> rows = dataFromJSON(result);
                if (rows == null) {
                    rows = new ArrayList<>();
                }
                if (nPage == 1) {
                    m_page = 1;
                    // listData is cleared and refilled in place, so an adapter that holds this
                    // list sees the new rows without a new list.
                    listData.clear();
                    listData.addAll(rows);
                    initAdapter(listData);
                } else if (rows.isEmpty()) {
                    YMApp.showToast(m_context, nomore);
                } else {
                    m_page = nPage;
                    listData.addAll(rows);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YMApp.showToast(m_context, m_context.getString(R.string.str_network_bad));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the pull-to-refresh header
                // always closes. mPtrFrame must not be null by then.
                mPtrFrame.refreshComplete();
            }
        });
    }
}
