/*
 * Binds a list of Video_Data records into RecyclerView rows: each record's view type picks either
 * a video row or an ad row. For a video row, each bind reads display preferences (thumbnail,
 * duration, name extension, and, in list mode, resolution and size) and, in list mode, highlights
 * the title stored for the row's folder. Tapping a row sends the whole list and the tapped index
 * to VideoPlayActivity through the owning VideoListActivity. The overflow menu shows properties,
 * shares the file, or deletes its MediaStore record and removes the row. Selection state is a
 * position-keyed SparseBooleanArray that the selection methods write and binding reads.
 */
package maxplayer.videoplayer.videodownload.Ui.Adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import maxplayer.videoplayer.videodownload.AppController;
import maxplayer.videoplayer.videodownload.Extra.preferences;
import maxplayer.videoplayer.videodownload.Model.Video_Data;
import maxplayer.videoplayer.videodownload.R;
import maxplayer.videoplayer.videodownload.Ui.Activityes.MainActivity;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoListActivity;
import maxplayer.videoplayer.videodownload.Ui.Activityes.VideoPlayActivity;
import maxplayer.videoplayer.videodownload.Utils.Utils;
import maxplayer.videoplayer.videodownload.widgets.CustomTextView;
import maxplayer.videoplayer.videodownload.widgets.roundedimageview.RoundedImageView;

public class FilesGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating nothing but colors, preferences, Glide and dialogs' resources; the popup
     * and dialogs themselves are built on the activity field instead.
     */
    private final Context mContext;
    private final Utils utils;
    /**
     * The caller's own ArrayList, held by reference. Deletions done here change the caller's list,
     * and outside edits show after a notify call such as addAll.
     */
    private final ArrayList<Video_Data> filesData;
    /**
     * Returned by getItemViewType for records that become DataViewHolder rows.
     */
    public final int VIEW_TYPE_ITEM = 1;
    /**
     * Owner screen: it starts the player for a result, hosts the popup and dialogs, and supplies
     * the RecyclerView whose child view is removed on delete.
     */
    VideoListActivity activity;
    /**
     * Value 2 makes onCreateViewHolder build the ad holder. The advertize constant below carries
     * the same value.
     */
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ADVERTIZE = 2;
    /**
     * Folder index passed to the player as the "group" extra. It stays 0 with the two-argument
     * constructor.
     */
    int group_pos=0;
    /**
     * Set only when the context is a MainActivity, otherwise null.
     */
    private MainActivity mainActivity;
    /**
     * Maps a row position to true while it is selected. Unselected positions are deleted rather
     * than stored as false, so its size is the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    Context mContextd;
    /**
     * When true, rows use the compact grid layout and skip resolution, date, size and highlight
     * binding. It defaults to false in the shorter constructors.
     */
    boolean isGrid;


    /**
     * Constructor without folder index or grid flag, so group_pos stays 0 and isGrid false.
     */
    public FilesGridAdapter(VideoListActivity activity,Context context, ArrayList<Video_Data> filesData) {
        this.mContext = context;
        this.mContextd = context;
        this.filesData=filesData;
        this.activity=activity;
        Log.e("TAG", "FilesGridAdapter: "+filesData.size() );
        if (context instanceof MainActivity)
            mainActivity = (MainActivity) context;
        utils = new Utils(context);
        mSelectedItemsIds = new SparseBooleanArray();
        // Stable ids must be turned on before the RecyclerView registers an observer, which
        // happens when the adapter is attached, so it is done here in construction. Ids come from
        // getItemId.
        setHasStableIds(true);
    }
    /**
     * Same as the first constructor but records the folder index sent to the player.
     */
    public FilesGridAdapter(VideoListActivity activity,Context context, ArrayList<Video_Data> filesData,int group_pos) {
        this.mContext = context;
        this.mContextd = context;
        this.filesData=filesData;
        this.group_pos=group_pos;
        this.activity=activity;
        Log.e("TAG", "FilesGridAdapter: "+filesData.size() );
        if (context instanceof MainActivity)
            mainActivity = (MainActivity) context;
        utils = new Utils(context);
        mSelectedItemsIds = new SparseBooleanArray();
        setHasStableIds(true);
    }
    /**
     * Full constructor: folder index plus the grid/list choice read in onBindViewHolder.
     */
    public FilesGridAdapter(VideoListActivity activity,Context context, ArrayList<Video_Data> filesData,int group_pos,boolean isGrid) {
        this.mContext = context;
        this.mContextd = context;
        this.filesData=filesData;
        this.group_pos=group_pos;
        this.activity=activity;
        this.isGrid = isGrid;
        Log.e("TAG", "FilesGridAdapter: "+filesData.size() );
        if (context instanceof MainActivity)
            mainActivity = (MainActivity) context;
        utils = new Utils(context);
        mSelectedItemsIds = new SparseBooleanArray();
        setHasStableIds(true);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        Log.d("TAG", "onCreateViewHolder: "+viewType);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View v = inflater.inflate(R.layout.row_video_item, parent, false);
                viewHolder = new DataViewHolder(v);
                break;
            case VIEW_TYPE_HEADER:
                View v2 = inflater.inflate(R.layout.adslayout, parent, false);
                viewHolder = new ViewHolderAdMob(v2,mContext);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
        case VIEW_TYPE_ITEM:
            // The row's record, read once here; the later fields are read again through
            // filesData.get(position).
            final Video_Data mvModel = filesData.get(position);
            final String mime_type = mvModel.mime_type;
            final DataViewHolder Dataholder = (DataViewHolder) holder;

            // A stored thumbnail value of 0 turns thumbnails on; any other value shows only the
            // default image.
            if (preferences.getThumbnail(mContext, "thumbnail") == 0)
            {
                Dataholder.thumbnail.setVisibility(View.VISIBLE);
                Dataholder.default_image.setVisibility(View.GONE);
                try {

                    // While Glide loads, the placeholder image shows and the thumbnail view is
                    // hidden. Both listener callbacks swap them back.
                    Dataholder.default_image.setVisibility(View.VISIBLE);
                    Dataholder.thumbnail.setVisibility(View.GONE);
                    Uri uri = Uri.fromFile(new File(mvModel.path));
                    // Loads a frame from the local file path, center-cropped, with a black color
                    // as the error drawable.
                    Glide.with(mContext)
                            .load(uri)
                            .centerCrop()
                            .error(R.color.black)
                            .listener(new RequestListener<Uri, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    Dataholder.default_image.setVisibility(View.GONE);
                                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                    // Returning false lets Glide go on and set the error drawable
                                    // on the target itself.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    Dataholder.default_image.setVisibility(View.GONE);
                                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                    // Returning false lets Glide put the loaded drawable into the
                                    // thumbnail view as usual.
                                    return false;
                                }
                            }).crossFade().into(Dataholder.thumbnail);

                } catch (Exception e) {

                }
            } else {

                // Thumbnails turned off: only the generic image shows, and no load is started.
                Dataholder.thumbnail.setVisibility(View.GONE);
                Dataholder.default_image.setVisibility(View.VISIBLE);

            }

            // The duration label shows only when the length preference is 1, formatted by
            // getDuration, e.g. 125000 ms gives "02:05".
            if (preferences.getLength(mContext, "length") == 1) {
                Dataholder.duratio.setVisibility(View.VISIBLE);
                Dataholder.duratio.setText(getDuration(filesData.get(position).duration));
            } else {
                Dataholder.duratio.setVisibility(View.GONE);
            }

            // Any exception below is swallowed, which ends the text binding at that point. For
            // example, a size string that Long.parseLong rejects leaves the later fields as the
            // recycled view had them.
            try {

                // A value of 2 keeps the extension. Only a leading dot is taken off, so
                // ".clip.mp4" shows as "clip.mp4".
                if (preferences.getFileExtention(mContext, "file_extention") == 2) {

                    String name = filesData.get(position).title;

                    if (name.startsWith(".")) {

                        // replaceFirst takes a regex, and "." matches any character. Because the
                        // name starts with a dot, the character removed is that dot.
                        name = name.replaceFirst(".", "");

                    }
                    Dataholder.video_name.setText(name);

                } else {

                    String title = filesData.get(position).title;
                    // The extension is cut at the last dot, so "trip.v2.mp4" shows as "trip.v2". A
                    // name whose only dot is at index 0, such as ".hidden", has indexOf 0 and is
                    // kept whole.
                    if (title.indexOf(".") > 0) {

                        title = title.substring(0, title.lastIndexOf("."));
                    }
                    Dataholder.video_name.setText(title);
                }


                // Grid mode hides the second info line and moves layout1 under the thumbnail.
                // Rules set to 0 clear the right-of and end-of anchors used by the list layout.
                if (isGrid) {

                    Dataholder.layout2.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.RIGHT_OF, 0);
                    params.addRule(RelativeLayout.END_OF, 0);
                    params.addRule(RelativeLayout.BELOW, R.id.thumbnail);
                    Dataholder.layout1.setLayoutParams(params);
                    // A single ellipsized line keeps grid cells of equal height, e.g. a long title
                    // ends with "…".
                    Dataholder.video_name.setMaxLines(1);
                    Dataholder.video_name.setEllipsize(TextUtils.TruncateAt.END);

                } else {


                    // Resolution appears only when that preference equals 3, shown as width "x"
                    // height, e.g. "1920x1080".
                    if (preferences.getResolution(mContext, "resolution") == 3) {

                        Dataholder.resolution.setVisibility(View.VISIBLE);

                        Dataholder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);

                    } else {
                        Dataholder.resolution.setVisibility(View.GONE);
                    }

                    Dataholder.date.setText(filesData.get(position).date);


                    // Size appears only when the size preference equals 5. The stored size string
                    // is parsed as a byte count and formatted by humanReadableByteCount.
                    if (preferences.getSize(mContext, "size") == 5) {
                        Dataholder.size.setVisibility(View.VISIBLE);
                        Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));

                    } else {
                        Dataholder.size.setVisibility(View.GONE);
                    }


                    Dataholder.date.setText(filesData.get(position).date);


                    if (preferences.getSize(mContext, "size") == 5) {
                        Dataholder.size.setVisibility(View.VISIBLE);
                        Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));

                    } else {
                        Dataholder.size.setVisibility(View.GONE);
                    }


                    // The last played video of this folder is highlighted
                    if (preferences.getSettings(mContext, filesData.get(position).bucket_name).equals(filesData.get(position).title))
                    {
                        Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));

                    } else {

                        Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                        Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                        Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                        Dataholder.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                        Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    }
                }

            } catch (Exception e) {

            }


            Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("TAG", "onClick: "+position+" >> "+filesData.get(position).getViewType());
                        // The whole list is passed as a Serializable with the tapped index, so the
                        // player can move through the folder's other videos.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", filesData);

                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("position",position);
                        // The list screen's scheduler is shut down before the player starts. The
                        // result comes back to the activity under PLAYER_REQUEST.
                        VideoListActivity.scheduler.shutdown();
                        // The folder index is sent as a String, and "folder" tells the player
                        // which kind of list it received.
                        intent.putExtra("group", String.valueOf(group_pos));
                        intent.putExtra("type", "folder");
                        intent.putExtras(bundle);
                        // Started from the activity rather than the context, so the result returns
                        // to VideoListActivity under PLAYER_REQUEST.
                        activity.startActivityForResult(intent, VideoListActivity.PLAYER_REQUEST);

                }
            });


            // Unboxes the stored flag. Selected rows get the selection drawable and other rows a
            // white background, so recycled views do not keep an old highlight.
            Boolean item = mSelectedItemsIds.get(position);
            if (item != null) {
                if (item) {
                    Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                }
                else
                    Dataholder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }


            // The overflow icon opens the option menu anchored to the tapped view. Each menu
            // action reads the record at the captured position.
            Dataholder.more_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PopupMenu popup = new PopupMenu(activity, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.option, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {
                                case R.id.id_properties:
                                    // The properties dialog gathers the path, raw title, formatted
                                    // duration, resolution, date and formatted size from the
                                    // record.
                                    String imagelocation = filesData.get(position).path;

                                    String name = filesData.get(position).title;

                                    String length = FilesGridAdapter.getDuration(filesData.get(position).duration);

                                    String resolv = filesData.get(position).width + "x" + filesData.get(position).height;

                                    String date = filesData.get(position).date;

                                    String size = humanReadableByteCount(Long.parseLong(filesData.get(position).size));


                                    // The dialog is built before show so its custom view exists;
                                    // the text views below are filled through findViewById on it.
                                    MaterialDialog dialog = new MaterialDialog.Builder(activity)
                                            .customView(R.layout.selectitem_detail, true)
                                            .positiveText("Ok")

                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                }
                                            })
                                            .build();

                                    View positive = dialog.getActionButton(DialogAction.POSITIVE);
                                    ((TextView) dialog.findViewById(R.id.file_name)).setText(name);
                                    ((TextView) dialog.findViewById(R.id.path_name)).setText(imagelocation);
                                    ((TextView) dialog.findViewById(R.id.size_value)).setText(size);
                                    ((TextView) dialog.findViewById(R.id.create_date)).setText(date);
                                    ((TextView) dialog.findViewById(R.id.reso_value)).setText(resolv);
                                    ((TextView) dialog.findViewById(R.id.len_value)).setText(length);
                                    dialog.show();
                                    break;

                                case R.id.id_delete:

                                    // Deletion needs a Yes on this confirmation; No only cancels
                                    // the dialog.
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                                    alertDialogBuilder.setTitle(" Delete ");

                                    alertDialogBuilder
                                            .setMessage("Are you sure?")

                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    try {

                                                        // The MediaStore record is removed only when the
                                                        // path exists and is a regular file. The list entry
                                                        // is removed either way.
                                                        final File mOutPutFile = new File(filesData.get(position).path);

                                                        if (mOutPutFile.exists()) {
                                                            if (mOutPutFile.isFile()) {
                                                                deleteVideoFromMediaStore(filesData.get(position).path);
                                                            }

                                                        }
                                                        VideoListActivity.imagesListAdapter.notifyDataSetChanged();
                                                        // The entry is removed first, so the rows after it are
                                                        // counted from the shifted size. The row's own view goes,
                                                        // wherever the list is scrolled.
                                                        filesData.remove(position);
                                                        // Removes the holder's view from the RecyclerView
                                                        // owned by the activity before the adapter is told
                                                        // of the removal.
                                                        activity.Image_recyclerview.removeView(holder.itemView);


                                                        VideoListActivity.imagesListAdapter.notifyItemRemoved(position);
                                                        // For 10 rows with position 3 deleted, the size is 9
                                                        // after removal, so 6 rows (3 through 8) are rebound
                                                        // with their new positions.
                                                        VideoListActivity.imagesListAdapter.notifyItemRangeChanged(position, filesData.size() - position);





                                                    } catch (Exception e) {

                                                    }
                                                }
                                            })

                                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });

                                    AlertDialog alertDialog = alertDialogBuilder.create();

                                    alertDialog.show();
                                    break;


                                case R.id.id_share:

                                    Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                    share.setType("video/*");
                                    ArrayList<Uri> imageUriArray = new ArrayList<Uri>();
                                    String imagePath = filesData.get(position).path;
                                    Log.e("path", imagePath);
                                    Uri uri = Uri.fromFile(new File(imagePath));
                                    imageUriArray.add(uri);
                                    Log.e("usi path", String.valueOf(uri));
                                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray);
                                    // The chooser lets the user pick the receiving app each time;
                                    // the title is the chooser's caption.
                                    activity.startActivity(Intent.createChooser(share, "share Video!"));

                                    break;

                            }
                            return true;
                        }
                    });

                    popup.show();
                }
            });


            break;

            case VIEW_TYPE_HEADER:
                break;


    }


    }


    /**
     * Replaces the map instead of clearing it, so a reference taken earlier from getSelectedIds
     * keeps the old entries.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * True stores the position and false deletes it. Either way all rows rebind so the backgrounds
     * refresh.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for a missing key, so an unselected position is
        // flipped to selected and a selected one to removed.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        // Counts stored keys. Because selectView deletes deselected positions, this equals the
        // number of selected rows.
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live map, not a copy; later selection calls change what the caller holds,
        // until removeSelection swaps in a new one.
        return mSelectedItemsIds;
    }

    /**
     * Splits a millisecond count into h, m, s. 3725000 gives 1, 2 and 5, shown as "1:02:05". Under
     * an hour it is "mm:ss", e.g. 125000 gives "02:05". A negative count such as -1000 gives
     * seconds of -1, so an empty string is returned.
     */
    public static String getDuration(int milliseconds) {
        long seconds = (milliseconds / 1000) % 60;
        long minutes = ((milliseconds / 1000) / 60) % 60;
        long hours = ((milliseconds / 1000) / 60) / 60;

        StringBuilder mFormatBuilder = new StringBuilder();
        // Formats into the builder with the default locale, so digits follow the device's locale.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);

        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : seconds == -1 ? mFormatter.format("").toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Opens the file with MediaPlayer to read its duration. 125000 ms gives 2 minutes and 5
     * leftover seconds, formatted as "2:05 " with a trailing space.
     */
    private String getVideoLength(String filePath) {
        String s = "0:00";
        try {
            // MediaPlayer.create returns null when the file cannot be opened. The resulting
            // exception is caught and "0:00" is returned.
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filePath));
            int duration = mp.getDuration();
            // Released right after reading the duration so the native player is freed.
            mp.release();

            s = String.format("%s:%s ",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
            );
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * Left-pads one-character numbers with a zero: 5 gives "05", while 12 and -5 are returned
     * unchanged.
     */
    public String DigitPad(long myNumber) {
        String mNumber = String.valueOf(myNumber);
        if (mNumber.length() < 2) {
            mNumber = "0" + mNumber;
        }
        return mNumber;
    }





    /**
     * The ID follows the row's file (Video_Data hashes its path), so it stays with the row when
     * items before it are removed.
     */
    @Override
    public long getItemId(int position) {
        // The id is the record's hashCode widened to long and paired with stable ids, so
        // RecyclerView can match rows across data changes.
        return filesData.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (filesData == null) ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The record decides its own row type: 1 gives a video row and 2 an ad row in
        // onCreateViewHolder.
        return filesData.get(position).getViewType();
    }

    /**
     * Returns the same label for any position; the argument is not read.
     */
    private String getViewType(int pos) {



        return "item";


    }


    /**
     * Adds nothing itself; it rebinds all rows after the shared list has been changed elsewhere.
     */
    public void addAll(){
        notifyDataSetChanged();
    }

    /**
     * Divides by 1024 per step and picks the largest unit whose value is strictly above 1, with
     * one decimal. 1536 gives "1.5 KB", while exactly 1024 gives "1024.0 B" because k equals 1.
     * Zero gives "0.0 B".
     */
    public String humanReadableByteCount(long size){
        String hrSize = null;


        double b = size;
        double k = size/1024.0;
        double m = ((size/1024.0)/1024.0);
        double g = (((size/1024.0)/1024.0)/1024.0);
        double t = ((((size/1024.0)/1024.0)/1024.0)/1024.0);

        // DecimalFormat uses the default locale, so the decimal separator may be a comma.
        DecimalFormat dec = new DecimalFormat("0.0");

        if ( t>1 ) {
            hrSize = dec.format(t).concat(" TB");
        } else if ( g>1 ) {
            hrSize = dec.format(g).concat(" GB");
        } else if ( m>1 ) {
            hrSize = dec.format(m).concat(" MB");
        } else if ( k>1 ) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" B");
        }

        return hrSize;
    }

    /**
     * Ad row holder. The ad view is created and its load started as soon as the holder is built,
     * not when it is bound.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;
        public AdView mAdView;
        Random random=new Random();
        NativeExpressAdView nativeExpressAdView;
        /**
         * The context is the adapter's context passed from onCreateViewHolder and is used for the
         * ad view and its unit id resource.
         */
        public  ViewHolderAdMob(View view, Context context){
            super(view);
            frameLayout = (FrameLayout) view.findViewById(R.id.nativeframe);

            try{

                nativeExpressAdView=new NativeExpressAdView(context);
                nativeExpressAdView.setAdUnitId(context.getResources().getString(R.string.add_id_small_native));
                // Width MATCH_PARENT (-1) requests full width, and the height is 100 dp.
                nativeExpressAdView.setAdSize(new AdSize(FrameLayout.LayoutParams.MATCH_PARENT, 100));
                frameLayout.addView(nativeExpressAdView);
                // The load starts right after the view is added to the frame. Any exception in
                // this setup is swallowed, leaving the frame empty.
                nativeExpressAdView.loadAd(new AdRequest.Builder().build());

            }catch (Exception e){

            }


        }

    }





    /**
     * Video row holder. It caches every child view once so binding does not search the layout
     * again.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout selection_bg;
        ImageView default_image;
        RoundedImageView thumbnail;
        private final LinearLayout layout2;
        CustomTextView duratio;
        RelativeLayout layout1;
        CustomTextView video_name;
        CustomTextView size;
        CustomTextView date;
        private final FrameLayout mainlayout;
        CustomTextView resolution;
        ImageView more_option;
        CustomTextView location;



        public DataViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            duratio = (CustomTextView) itemLayoutView.findViewById(R.id._time);
            selection_bg = (RelativeLayout) itemLayoutView.findViewById(R.id.selection_bg);
            mainlayout = (FrameLayout) itemLayoutView.findViewById(R.id.mainlayout);
            layout2 = (LinearLayout) itemLayoutView.findViewById(R.id.linearLayout2);
            layout1 = (RelativeLayout) itemLayoutView.findViewById(R.id.layout1);

            // The thumbnail field is bound to the video_img view, while default_img holds the
            // placeholder shown when thumbnails are off or loading.
            thumbnail = (RoundedImageView) itemLayoutView.findViewById(R.id.video_img);
            default_image = (ImageView) itemLayoutView.findViewById(R.id.default_img);
            more_option = (ImageView) itemLayoutView.findViewById(R.id.id_more);
            video_name = (CustomTextView) itemLayoutView.findViewById(R.id.video_name);
            size = (CustomTextView) itemLayoutView.findViewById(R.id.size);
            date = (CustomTextView) itemLayoutView.findViewById(R.id.date);
            location = (CustomTextView) itemLayoutView.findViewById(R.id.location);
            resolution = (CustomTextView) itemLayoutView.findViewById(R.id.resolution);

        }
    }
    /**
     * Takes a file path and removes that file's MediaStore record through deleteFiles.
     */
    public void deleteVideoFromMediaStore(String path) {
        deleteFiles(new File(path));
    }


    /**
     * Deletes rows of the external Files table whose data column equals the file's path. The
     * canonical path is tried first, falling back to the absolute path if canonicalization throws.
     */
    public void deleteFiles(File file){
        // Uses the application context from AppController, so it works without the adapter's
        // context.
        Context context = AppController.getInstance().getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }

        final Uri uri = MediaStore.Files.getContentUri("external");

        // Returns the number of rows deleted. A symlinked or relative path may be stored under a
        // form that differs from the canonical one.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        // Retry with the absolute path when the canonical one matched no row
        if (result == 0) {
            // The second delete runs only when the absolute path differs from the canonical path
            // already tried. Its count is not checked.
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }



}
