/*
 * Binds followed users to rows showing a name, a fan count, a follow count, an avatar and a
 * followed-marker icon. The constructor splits a comma-separated id string into stringArr once.
 * getView then compares each row's id with every entry to choose the ysc icon or the default wsc
 * icon. The id string passed in must be non-null, because the constructor calls isEmpty on it.
 * Both count texts fill the "*" placeholder of a string resource with the record's count.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevik.bean.FollowsBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFollowsAdapter extends BaseAdapter
{
	private Context m_context;
	private String TAG = MyFollowsAdapter.class.getSimpleName();

	List<FollowsBean.UsersinfoBean> followsBean;
	ImageLoader imageLoader;
	private String sMyGZ;
	private String[] stringArr;
	public MyFollowsAdapter() {}

	public MyFollowsAdapter(Context context, List<FollowsBean.UsersinfoBean> bean, String sGZ)
	{
		m_context = context;
		followsBean = bean;
		sMyGZ = sGZ;
		// For example, "3,7" gives {"3","7"}, and rows with id "3" or "7" get the marker. Entries
		// are compared as exact strings, so "3, 7" yields " 7", which does not match "7".
		if (!sMyGZ.isEmpty()) {
			stringArr = sMyGZ.split(",");
		}
		// The loader is the shared singleton, initialised with the library defaults for this
		// context.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	@Override
	public int getCount() {
		return followsBean.size();
	}

	@Override
	public Object getItem(int position) {
		return followsBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(m_context, R.layout.guanzhu_listview, null);
			holder = new ViewHolder();
			holder.v_tvName = (TextView) convertView.findViewById(R.id.myfan_lv_tv_name);
			holder.v_tvFans = (TextView) convertView.findViewById(R.id.myfan_lv_tv_fansum);
			holder.v_tvFollows = (TextView) convertView.findViewById(R.id.myfan_lv_tv_gzsum);
			holder.v_ivGz = (ImageView) convertView.findViewById(R.id.myfan_lv_iv_gz);
			holder.v_rivHead = (CircleImageView)convertView.findViewById(R.id.myfan_lv_riv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
  		holder.v_tvName.setText(followsBean.get(position).getUsername());
		String sFans = followsBean.get(position).getMyfanscount();
		// Each "*" in str_fanscout becomes the fan count. The follow line below fills str_gzcout
		// the same way.
		holder.v_tvFans.setText(m_context.getResources().getText(R.string.str_fanscout).toString().replace("*",sFans));
		String sFollows = followsBean.get(position).getGuanzhucount();
		holder.v_tvFollows.setText(m_context.getResources().getText(R.string.str_gzcout).toString().replace("*",sFollows));
		imageLoader.displayImage(followsBean.get(position).getPortrait(),holder.v_rivHead);

		// stringArr stays null when the followed-id list is empty. A recycled row may show the
		// followed icon, so the row starts from the not-followed one.
		holder.v_ivGz.setImageResource(R.mipmap.wsc);
		if (stringArr != null) {
			// This is a linear scan of every followed id for each bound row. Later matches only
			// set the same icon again.
			for(int i = 0; i < stringArr.length; i++) {
				if (stringArr[i].equals(followsBean.get(position).getId()))
					holder.v_ivGz.setImageResource(R.mipmap.ysc);
			}
		}

    	return convertView;
	}
	public class ViewHolder {
		public TextView v_tvName;
		public TextView v_tvFans;
		public TextView v_tvFollows;
		public ImageView v_ivGz;
		public CircleImageView v_rivHead;
	}
 
}
