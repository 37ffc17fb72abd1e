/*
 * Feeds a RecyclerView grid from a list of AppItem objects. Each cell shows the item's icon, or
 * the launcher icon when it has none, plus a checkbox that mirrors item.checked. A cell plays a
 * scale animation the first time its position appears, and a tap on the cell is reported to a
 * listener along with that cell's checkbox. onCreateViewHolder only ever builds MyViewHolder,
 * which is what lets onBindViewHolder cast without checking.
 */
package com.garlator.wanjiandroid.ui.main.killapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.asdj.afjiasdf.R;

import java.util.List;

public class KillAppGridAdapter extends RecyclerView.Adapter {

    /**
     * Highest position that has already played the entry animation; starting at -1 lets position 0
     * animate.
     */
    private int lastAnimatedPosition = -1;
    private List<AppItem> items;
    private Context context;
    /**
     * Stays null unless assigned, and taps are then ignored.
     */
    public MyItemClickListener itemClickListener;

    public KillAppGridAdapter(List<AppItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    private MyViewHolder createViewHolder() {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // grid.
        View view = View.inflate(context, R.layout.killapp_grid_item, null);
        return new MyViewHolder(this, view);
    }

    private void startItemAnimation(View viewToAnimate, int position) {
        // 如果当前的position大于上一个显示过动画的position 就播放动画
        if (position > lastAnimatedPosition) {
            // The threshold only grows: after position 9 has animated, scrolling back to position
            // 5 does not replay the animation.
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_killapp_item_scale));
            lastAnimatedPosition = position;
        }
    }

    private void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid rather than failing.
        return this.items == null ? 0 : this.items.size();
    }

    private void bindItem(final MyViewHolder holder, int position) {
        final AppItem item = items.get(position);
        //设置选中状态
        holder.checkBox.setChecked(item.checked);
        // The checkbox is reset from item.checked on every bind, so a toggle that changes only the
        // checkbox is lost when the cell is rebound.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, holder.checkBox);
                }
            }
        });

        Drawable drawable;
        // Falls back to the launcher drawable when the item carries no icon.
        if (item.icon == null) {
            drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
        }else {
            drawable = item.icon;
        }

        holder.icon.setImageDrawable(drawable);
        startItemAnimation(holder.container, position);
    }

    // RecyclerView接口

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MyViewHolder instances.
        MyViewHolder viewHolder = (MyViewHolder)holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses the same layout.
        return createViewHolder();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final KillAppGridAdapter adapter;
        ImageView icon;
        LinearLayout container;
        CheckBox checkBox;

        public MyViewHolder(final KillAppGridAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.icon = (ImageView) view.findViewById(R.id.ivIcon);
            this.container = (LinearLayout) view.findViewById(R.id.llContain);
            this.checkBox = (CheckBox) view.findViewById(R.id.cbCheck);
        }
    }

    /**
     * Gets both the model and the tapped cell's checkbox, so the callback can update the data and
     * the view together.
     */
    public interface MyItemClickListener {
        void onItemClick(AppItem model, CheckBox checkBox);
    }
}
