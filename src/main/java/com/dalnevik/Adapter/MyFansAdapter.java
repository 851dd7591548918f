/*
 * Binds follower records to rows that show a name, a follow count and a circular avatar. A row is
 * inflated once and its views are kept in a ViewHolder tag. Each getView call rewrites all three
 * views for the given position. The count text comes from the str_gzcout string resource, with its
 * "*" placeholder replaced by the record's count.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnevik.bean.FansBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFansAdapter extends BaseAdapter
{
	private Context m_context;
	private String TAG = MyFansAdapter.class.getSimpleName();

	List<FansBean.UsersBean> beanList;
	ImageLoader imageLoader;
	public MyFansAdapter() {}

	public MyFansAdapter(Context context, List<FansBean.UsersBean> bean)
	{
		m_context = context;
		beanList = bean;
		// This is the shared singleton loader, configured with the library defaults.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	@Override
	public int getCount() {
		return beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView == null) {
			// The row is inflated without a parent, so its root's XML layout attributes are not
			// turned into LayoutParams and the ListView supplies defaults.
			convertView = View.inflate(m_context, R.layout.myfans_listview, null);
			holder = new ViewHolder();
			holder.v_tvName = (TextView) convertView.findViewById(R.id.myfan_lv_tv_name);
			holder.v_tvCount = (TextView) convertView.findViewById(R.id.myfan_lv_tv_sum);
			holder.v_rivHead = (CircleImageView)convertView.findViewById(R.id.myfan_lv_riv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
  		holder.v_tvName.setText(beanList.get(position).getUsername());
		String sCount = beanList.get(position).getGuanzhucount();
		// Every "*" in the template is replaced. For example, a count of "12" puts "12" wherever
		// "*" appears. String.replace throws NullPointerException if the count is null.
		holder.v_tvCount.setText(m_context.getResources().getText(R.string.str_gzcout).toString().replace("*",sCount));
		imageLoader.displayImage(beanList.get(position).getPortrait(),holder.v_rivHead);
    	return convertView;
	}
	public class ViewHolder {
		public TextView v_tvName;
		public TextView v_tvCount;
		public CircleImageView v_rivHead;
	}
 
}
