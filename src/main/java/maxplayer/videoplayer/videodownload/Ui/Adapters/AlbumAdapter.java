/*
 * Binds a list of video folders to a RecyclerView, one row per folder with its name and video
 * count. A tap either opens that folder's videos in VideoListActivity or, while multi-select mode
 * is on, toggles the row's selection. Selection lives in a SparseBooleanArray that holds only
 * selected positions, so its size is the selected count. Every change redraws all rows and calls
 * the hosting MainActivity's BottomMenuHandlar. The folder saved in preferences as last played is
 * drawn in the accent color.
 */
package maxplayer.videoplayer.videodownload.Ui.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.Model.AlbumDetail;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Ui.Activityes.MainActivity;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoListActivity;
import maxplayer.videoplayer.videodownload.Utils.Utils;
import maxplayer.videoplayer.videodownload.widgets.CustomTextView;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<AlbumDetail> data = new ArrayList<>();
    Context mContext;
    /**
     * Position of the folder opened by the previous tap, whose last-open mark is cleared on the
     * next tap; it starts at 0, so the first tap clears the first folder's mark.
     */
    int oldLastOpen = 0;
    /**
     * True while rows are being selected; selectView sets it, and it is cleared when the selection
     * empties or removeSelection runs.
     */
    public boolean multi_select_flag = false;
    MainActivity activity;
    /**
     * Holds only positions mapped to true, since deselecting deletes the key.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private Utils utils;

    /**
     * Sets only the context; data stays the empty list from its field initializer and the other
     * fields stay unset.
     */
    public AlbumAdapter(Activity activity) {
        this.mContext = activity;
    }

    /**
     * Uses the given list as the backing data and starts with nothing selected.
     */
    public AlbumAdapter(MainActivity activity, Context context, ArrayList<AlbumDetail> data) {
        this.data = data;
        this.mContext = context;
        this.activity = activity;
        utils = new Utils(mContext);
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_album_items, null);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {

        final ViewHolder holder = (ViewHolder) holders;

        try {
            // A folder name of "0" is shown as "Internal Memory" instead of the raw name.
            if (data.get(position).getFoldername().equalsIgnoreCase("0")) {
                holder.folder_name.setText("Internal Memory");
            } else {
                holder.folder_name.setText(data.get(position).getFoldername());
            }

            // The count is the size of the folder's path list, so 3 paths show "3 Video".
            holder.No_of_video.setText(data.get(position).getPathlist().size() + " Video");

            // Accent colors go only to the folder whose name matches the saved last_bucket, and
            // only while last_played is "1". Every other case resets to black and gray, which
            // recycled rows need so an old highlight does not linger.
            if (preferences.getSettings(mContext, "last_played").equals("1")) {
                if (preferences.getSettings(mContext, "last_bucket").equals(data.get(position).getFoldername())) {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                }
            } else {
                holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            }
        } catch (Exception e) {
        }

        // Any exception above is swallowed, so the selection background below is still applied. A
        // position that is not stored reads as false and gets the white background.
        Boolean checked = mSelectedItemsIds.get(position);
        if (checked != null) {
            if (checked) {
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is never toggled in multi-select mode, so tapping cannot select it.
                if (multi_select_flag) {
                    if (position != 0) {
                        toggleSelection(position);
                    }

                } else {
                    multi_select_flag = false;
                    Log.e("TAG", "onClick:-- " + position + " >>> " + oldLastOpen);
                    // Clears the folder opened before, then remembers this one for the next tap.
                    data.get(oldLastOpen).setIsLastOpen(0);
                    data.get(position).setIsLastOpen(1);
                    oldLastOpen = position;

                    // Passes the folder's paths under FilesList, its index as a string under
                    // group_pos and its bucket id under bucket_id1.
                    Bundle data1 = new Bundle();
                    data1.putSerializable("FilesList", data.get(position).getPathlist());
                    data1.putString("group_pos", String.valueOf(position));
                    data1.putString("bucket_id1", data.get(position).getBucket_id());
                    Intent neIntent = new Intent(mContext, VideoListActivity.class);
                    neIntent.putExtras(data1);
                    mContext.startActivity(neIntent);
                }
            }
        });
    }


    /**
     * Drops every selection at once, redraws all rows and leaves multi-select mode, then calls the
     * activity's BottomMenuHandlar with the new state already in place.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Stores true as a key and removes the key for false, so the map never holds false entries.
     * The first call switches multi-select on. If a call removes the last selection, the count is
     * 0 and the mode switches back off before the activity is called.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();

        if (!multi_select_flag) {
            multi_select_flag = true;
        }

        if (getSelectedCount() <= 0) {
            multi_select_flag = false;
        }

        activity.BottomMenuHandlar(mContext);


    }

    /**
     * Flips the stored state: an absent position reads as false, so the first toggle selects it
     * and the second deletes it again.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Equals the number of selected rows, because only true entries are kept.
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Returns the live map rather than a copy, so callers see later changes until removeSelection
     * swaps in a new object.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    @Override
    public int getItemCount() {
        Log.e("Data Size", "" + (data.size() + 1));
        return data.size();
    }

    /**
     * Picks the largest unit whose value is above 1, dividing by 1024 per step, and formats to one
     * decimal: 1536 bytes gives k = 1.5 and "1.5 KB". The test is strictly greater than 1, so
     * exactly 1024 bytes gives k = 1.0 and falls through to "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double f = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.0");
        String hrSize;
        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(f).concat(" B");
        }
        return hrSize;
    }

    /**
     * Finds the row's views once, at creation: rootview takes the tap, selection_bg shows the
     * selected state and the two text views show the name and count.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout selection_bg;
        FrameLayout rootview;

        CustomTextView folder_name,No_of_video;



        public ViewHolder(View itemView) {
            super(itemView);
            rootview = (FrameLayout) itemView.findViewById(R.id.rootview);
            selection_bg = (RelativeLayout) itemView.findViewById(R.id.selection_bg);
            folder_name = (CustomTextView) itemView.findViewById(R.id.folder_name);
            No_of_video = (CustomTextView) itemView.findViewById(R.id.no_video);
        }


    }

}
