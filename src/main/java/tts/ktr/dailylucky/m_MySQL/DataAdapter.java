/*
 * Binds a list of strings to a RecyclerView, one list_item row each, and passes a tapped row's
 * text on to CopyDataActivity. The adapter has no way to change its rows, so Downloader sets a new
 * adapter for each successful load.
 */
package tts.ktr.dailylucky.m_MySQL;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tts.ktr.dailylucky.CopyDataActivity;
import tts.ktr.dailylucky.R;

/**
 * One row a daily entry. Tapping a row opens CopyDataActivity with its text as "lvData".
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.Holder> {

	private final Context c;
	/**
	 * Kept as given and not copied; positions index straight into it.
	 */
	private final List<String> rows;

	public DataAdapter(Context c, List<String> rows) {
		this.c = c;
		this.rows = rows;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(c).inflate(R.layout.list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		holder.text.setText(rows.get(position));
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TextView text;

		Holder(View itemView) {
			super(itemView);
			text = (TextView) itemView.findViewById(R.id.itemText);
			// The listener is set on the whole row, so a tap anywhere on it counts, not only on
			// the text.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Intent i = new Intent(c, CopyDataActivity.class);
			// The text is read back from the view rather than from rows, so it is whatever
			// onBindViewHolder last set on this recycled holder.
			i.putExtra("lvData", text.getText().toString());
			c.startActivity(i);
		}
	}
}
