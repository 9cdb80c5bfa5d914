/*
 * Renders a mixed list of Task entries in a RecyclerView, where each entry's type field picks
 * either a title row (1) or a clickable task row (2). getItemViewType reads that type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder from the same list position. Task rows use the adapter itself as their click listener.
 * Binding stores the Task as the row's tag, and onClick reads that tag back and forwards it to the
 * registered OnTaskClickListener. setTasks swaps the whole backing list and redraws it.
 */
package com.quavevex.stepgold.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavevex.stepgold.R;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list read by every callback; it may be null, which getItemCount treats as an empty
     * list.
     */
    private List<Task> tasks;
    private OnTaskClickListener listener;

    public TaskAdapter(Context context, List<Task> tasks) {
        this.context = context;
        this.tasks = tasks;
        inflater = LayoutInflater.from(context);
    }

    public void setTasks(final List<Task> tasks) {
        this.tasks = tasks;
        // The whole list reference changes and no per-item difference is computed, so every
        // visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Task task = tasks.get(position);
        // A null entry yields type 0, which matches neither case in onCreateViewHolder or
        // onBindViewHolder.
        return task == null ? 0 : task.type;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag is the Task stored on the row in onBindViewHolder, so a click resolves to
            // whatever item is currently bound to that recycled view rather than to a saved
            // position.
            Object tag = view.getTag();
            if (tag != null && tag instanceof Task) {
                listener.onTaskClick((Task) tag);
            }
        }
    }

    public interface OnTaskClickListener {
        void onTaskClick(final Task task);
    }

    public void setOnItemClickListener(OnTaskClickListener l) {
        listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Only types 1 and 2 get a layout, and only task rows receive the click listener, so title
        // rows never reach onClick.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.first_fragment_recycleview_title, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.first_fragment_recycleview_task, parent, false);
                holder = new TaskViewHolder(view);
                view.setOnClickListener(this);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                // These casts rely on getItemViewType returning the same type here as when the
                // holder was created for this position.
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                titleHolder.title.setText(tasks.get(position).title);
                break;
            case 2:
                TaskViewHolder taskHolder = (TaskViewHolder) holder;
                Task task = tasks.get(position);
                taskHolder.title.setText(task.title);
                taskHolder.content.setText(task.content);
                // The button label is the points with a leading plus sign, so 30 points shows as
                // "+30".
                taskHolder.button.setText("+" + task.points);
                taskHolder.button.setTag(task);
                // A zero or negative backgroundRes means no custom background, so the default
                // task-button drawable is used. The background is set on every bind because
                // holders are reused and could otherwise keep a previous item's background.
                if (task.backgroundRes > 0) {
                    taskHolder.button.setBackgroundResource(task.backgroundRes);
                } else {
                    taskHolder.button.setBackgroundResource(R.drawable.first_page_task_button_bg);
                }
                // The tag goes on itemView because onCreateViewHolder attached the click listener
                // to the row view, not to the button.
                taskHolder.itemView.setTag(task);
                taskHolder.icon.setImageResource(task.iconRes);
                break;
        }
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView content;
        public TextView button;
        public ImageView icon;

        public TaskViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            button = itemView.findViewById(R.id.button);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View titleIcon;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleIcon = itemView.findViewById(R.id.title_icon);
            title= itemView.findViewById(R.id.title);
        }

    }

    public static class Task {
        /**
         * Defaults to the task-row type, so only title entries need to set type to 1.
         */
        public int type = 2;
        public String title, content;
        public String subtitle;
        public String link;
        public int bonus;
        public int points;
        public int style = 0;
        public int iconRes;
        public int backgroundRes;
    }
}
