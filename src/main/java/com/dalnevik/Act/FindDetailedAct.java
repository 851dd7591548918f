/*
 * Shows one activity's details and a grid of works submitted to it, both keyed by the aid taken
 * from the launching Intent. initWidget finds the views and sets up the toolbar. It then prepares
 * the image loader, because the detail request sent next fills the name, time range, text and
 * image from its callback. After that it registers the works endpoint with BasePageRequestActivity
 * and sets up pull-to-refresh, which starts the first works load by itself. The overrides at the
 * end turn each works page from JSON into a list and show it in the GridView.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalnevik.Adapter.FindDetailedAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.InviteproductBean;
import com.dalnevik.bean.ShowactivityforartBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发现详情界面
 *此界面继承BasePageRequestActivity
 */
public class FindDetailedAct extends BasePageRequestActivity {
	private ImageButton m_lefeimgBtn;
	private ImageButton m_rightimgBtn;
	private TextView m_titleName;
	private TextView tv_find_detailed_content;
	private TextView tv_find_detailed_time;
	private TextView tv_find_detailed_name;
	private ImageView iv_find_detailed_img;
	private ImageLoader imageloader;
	private DisplayImageOptions options;
	private RequestParams paramsShowactivity;
	private String aid;
	/**
	 * 展示作品的GridView
	 */
	private GridView gv_find_detailed_works;
	private FindDetailedAdapter findDetailedAdapter;
	/**
	 * 初始化活动信息
	 * @param url
	 */
	private void requestShowactivityforart(String url) {
		// A new RequestParams per call keeps this detail request apart from the inherited params
		// that the works list sends.
		paramsShowactivity = new RequestParams(url);
		paramsShowactivity.addBodyParameter("aid", aid);
		x.http().post(paramsShowactivity, new CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Any request failure only shows the network toast; the detail views keep whatever
				// the layout gives them.
				YMApp.showToast(FindDetailedAct.this,
						getString(R.string.str_network_bad));
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				ShowactivityforartBean showactivityforartBean = gson.fromJson(
						result, ShowactivityforartBean.class);
				// Any status other than Success leaves the views untouched and shows the server's
				// msg instead.
				if (showactivityforartBean.getStatu() == YMCxt.JsonVal.Success) {
					tv_find_detailed_name.setText(showactivityforartBean
							.getResult().getName());
					// Both timestamps go through the inherited timeslashData and are then joined
					// as start-end after the label.
					String time_over = timeslashData(showactivityforartBean
							.getResult().getOvertime());
					String time_start = timeslashData(showactivityforartBean
							.getResult().getStarttime());
					tv_find_detailed_time.setText("起止时间：" + time_start + "-"
							+ time_over);
					tv_find_detailed_content.setText(showactivityforartBean
							.getResult().getContent());
					// This relies on imageloader having been initialized in initWidget before the
					// request was sent.
					imageloader.displayImage(showactivityforartBean
							.getResult().getDetailurl(), iv_find_detailed_img,
							options);
				} else {
					YMApp.showToast(FindDetailedAct.this,
							showactivityforartBean.getMsg());
				}
			}
		});
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.find_detailed;
	}

	@Override
	protected void parserBundle() {
		Intent intent = getIntent();
		// The aid read here is sent both by the detail request and by every refresh of the works
		// list.
		aid = intent.getExtras().getString("aid");
	}

	@Override
	protected void initVal() {
		
	}

	@Override
	protected void initWidget() {
		m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
		m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
		m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
		tv_find_detailed_content = (TextView) findViewById(R.id.tv_find_detailed_content);
		tv_find_detailed_name = (TextView) findViewById(R.id.tv_find_detailed_name);
		tv_find_detailed_time = (TextView) findViewById(R.id.tv_find_detailed_time);
		iv_find_detailed_img = (ImageView) findViewById(R.id.iv_find_detailed_img);
		gv_find_detailed_works=(GridView) findViewById(R.id.gv_find_detailed_works);
		initToolBar();

		// Images are cached in memory and on disk and rotated by their EXIF data; RGB_565 uses 2
		// bytes per pixel instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageloader = ImageLoader.getInstance();
		// The loader is initialized before the detail request below, whose success callback
		// displays through it.
		imageloader.init(ImageLoaderConfiguration
				.createDefault(FindDetailedAct.this));
		requestShowactivityforart("http://www.newface.example/index.php?g=Wap&m=NewFaceApp&a=showactivityforart");
		// This registers the works endpoint with the base class, which handles the list's paging
		// and requests.
		super.init(this, "http://www.newface.example/index.php?g=Wap&m=NewFaceApp&a=inviteproduct");
		// This is set up last, so its delayed autoRefresh loads the first works page after
		// everything above exists.
		initRefreshLoadMore();
		
	}
	/**
	 * The title is fixed, the right button is hidden, and the left button closes the page.
	 */
	private void initToolBar() {
		m_titleName.setText(this.getResources().getString(
				R.string.str_event_details));
		m_rightimgBtn.setVisibility(View.GONE);
		m_lefeimgBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				FindDetailedAct.this.finish();
			}
		});
	}
	/**
	 * 可添加重新加载，加载更多等机制
	 */
	private void initRefreshLoadMore() {
		mPtrFrame = (PtrClassicFrameLayout) this
				.findViewById(R.id.refresh_Painter);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		// A resistance of 1.7 makes the header move slower than the finger, and a ratio of 1.2
		// means a pull must reach 1.2 header heights before a refresh starts.
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		// With false, a refresh starts when the finger is released rather than while it is still
		// pulling; the header stays visible during the refresh.
		mPtrFrame.setPullToRefresh(false);
		mPtrFrame.setKeepHeaderWhenRefresh(true);
		// autoRefresh runs 200 ms later through onRefreshBegin, just like a user pull, so the
		// first page also carries aid.
		mPtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 200);

		mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// 做加载更多数据的处理逻辑
				onLoadMore();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// aid is added to the inherited params just before onRefresh sends them.
				params.addBodyParameter("aid", aid);
				onRefresh();

			}
		});

	}

	@Override
	protected void onYMBackPressed() {

	}

	@Override
	protected void onYMActivityStart() {

	}

	@Override
	protected void onYMActivityStop() {

	}

	@Override
	protected void onYMActivityResume() {

	}

	@Override
	protected void onYMActivityPause() {

	}

	@Override
	protected void onYMActivityDestroy() {

	}

	@Override
	protected void onYMActivityResult(int requestCode, int resultCode,
			Intent intent) {

	}

	@Override
	protected void onYMWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	protected void onYMRefreshFromDiskDiskCache() {

	}



	@Override
	protected boolean onYMHandleMessage(Message msg) {
		return false;
	}

	@Override
	public void initAdapter(List<Object> result) {
		// The raw List cast hands the parsed beans to the adapter, and a new adapter replaces any
		// earlier one.
		findDetailedAdapter = new FindDetailedAdapter(this, (List) result);
		gv_find_detailed_works.setAdapter(findDetailedAdapter);
	}


	@Override
	public void notifyDataSetChanged() {
		// This relies on initAdapter having already created findDetailedAdapter.
		findDetailedAdapter.notifyDataSetChanged();
	}
	@Override
	public List<Object> dataFromJSON(String json) {
		// gson here is the inherited instance. The double cast through Object lets the bean list
		// pass as List<Object> without copying, and its elements keep their bean type.
		InviteproductBean inviteproductBean = gson.fromJson(json,
				InviteproductBean.class);
		return (List<Object>) (Object) inviteproductBean.getResult();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		FindDetailedAct.this.finish();
	}
}
