/*
 * Lists category names, each with a check box, and keeps at most one box checked by remembering a
 * single position in mLastPos. A tap stores the row's position and calls notifyDataSetChanged.
 * That rebinds the visible rows, so the old box is cleared and the new one checked. mLastPos
 * starts from YMCxt.Index.InValid instead of a row tapped by the user.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Thread.Data.CatsList;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.List;

public class SetMySytleAdapter extends BaseAdapter
{
	private Context m_Context;
	private String TAG = SetMySytleAdapter.class.getSimpleName();
	/**
	 * The empty default means getCount returns 0 when the no-argument constructor is used.
	 */
	private List<CatsList> catsLists = new ArrayList<>();

    public SetMySytleAdapter() {}

    public SetMySytleAdapter(Context con, List<CatsList> list) {
    	this.m_Context = con;
    	this.catsLists = list;
	}
	@Override
	public int getCount() {
		return catsLists.size();
	}

	@Override
	public Object getItem(int position) {
		return catsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(m_Context, R.layout.setmystyle_listview, null);
			holder = new ViewHolder();
			holder.v_tvName = (TextView) convertView.findViewById(R.id.setMyStyle_lv_name);
			holder.v_ivCheck = (CheckBox) convertView.findViewById(R.id.setMyStyle_lv_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
  		holder.v_tvName.setText(catsLists.get(position).sName);

		// The checked state is set in both branches because a recycled row keeps its box's
		// previous state.
		if (position == mLastPos)
			holder.v_ivCheck.setChecked(true);
		else
			holder.v_ivCheck.setChecked(false);

		holder.v_ivCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the position captured for this bind. A recycled view gets a new listener
				// carrying its new position on the next getView.
				mLastPos = position;
				notifyDataSetChanged();
			}
		});
    	return convertView;
	}
	/**
	 * Being public, this field can be changed from outside. A change only shows on screen after
	 * notifyDataSetChanged rebinds the rows.
	 */
	public int mLastPos = YMCxt.Index.InValid;
	public class ViewHolder {
		public TextView v_tvName;
		public CheckBox v_ivCheck;
	}
 
}
