/*
 * Feeds a list of PlayerRecord entries to a list view, one item_rank row each, showing rank
 * number, name, score and title icon. Rows are recycled through a ViewHolder stored in the view's
 * tag. The constructor also creates a Volley request queue and an ImageLoader whose cache is the
 * adapter's own LruCache, reached through ImageCacheBridge.
 */
package com.garnelio.rank;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnelio.widget.NumericView;
import com.quavevex.stepgold.R;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    private Context context;
    private List<PlayerRecord> items;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Field initializers run before the constructor body, so this bridge exists when the
     * ImageLoader is built, and it reads bitmapCache only when called.
     */
    private ImageLoader.ImageCache imageCache = new ImageCacheBridge(this);
    /**
     * The default sizeOf counts entries, so at most 20 bitmaps are kept.
     */
    LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);

    public RankAdapter(Context context, List<PlayerRecord> items) {
        this.context = context;
        this.items = items;
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false);
            holder = new ViewHolder();
            holder.positionView = ((NumericView) convertView
                    .findViewById(R.id.rank_position));
            holder.iconView = ((ImageView) convertView
                    .findViewById(R.id.rank_icon));
            holder.nameView = ((TextView) convertView
                    .findViewById(R.id.rank_name));
            holder.scoreView = ((TextView) convertView
                    .findViewById(R.id.rank_score));
            holder.levelView = ((ImageView) convertView
                    .findViewById(R.id.rank_level));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlayerRecord record = items.get(position);
        // Ranks are 1-based, so position 0 shows 1.
        holder.positionView.animateTo(position + 1, 0);

        holder.nameView.setText(record.getName());
        // Concatenating to a String avoids setText(int), which would treat the score as a string
        // resource id.
        holder.scoreView.setText(record.getScore() + "");
        holder.levelView.setImageResource(record.getLevelIcon());
        return convertView;
    }

    /**
     * Caches the row's child views so that reused rows skip findViewById.
     */
    private class ViewHolder {
        NumericView positionView;
        ImageView iconView;
        TextView nameView;
        ImageView levelView;
        TextView scoreView;
    }
}
