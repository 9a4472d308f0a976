package hd.video.player.UltraHDVideoPlayer.AllFormatVideoPlayer.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * One clip, local or online. The lists call its fields videoId, title, path, folderId,
 * folderName and date; the provider's rows call the same fields id, name, stream, channelId,
 * channelTitle and publishedAt. The source path is the path, and the label is the folder name.
 */
public class ClipInfo implements Parcelable {
    private String id;
    private String name;
    private String stream;
    private String channelId;
    private String channelTitle;
    private String publishedAt;
    private String duration;
    private String artwork;
    private String type;
    private String resolution;
    private boolean online;
    private boolean favorite;

    public ClipInfo() {
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them; a change to one needs
     * the same change in the other.
     */
    protected ClipInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        stream = in.readString();
        channelId = in.readString();
        channelTitle = in.readString();
        publishedAt = in.readString();
        duration = in.readString();
        artwork = in.readString();
        type = in.readString();
        resolution = in.readString();
        // Each boolean travels as one byte: 1 for true, 0 for false.
        online = in.readByte() != 0;
        favorite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the ten strings, then online, then favorite. The Parcel constructor reads
        // them back in this order.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(stream);
        dest.writeString(channelId);
        dest.writeString(channelTitle);
        dest.writeString(publishedAt);
        dest.writeString(duration);
        dest.writeString(artwork);
        dest.writeString(type);
        dest.writeString(resolution);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClipInfo> CREATOR = new Creator<ClipInfo>() {
        @Override
        public ClipInfo createFromParcel(Parcel in) {
            return new ClipInfo(in);
        }

        @Override
        public ClipInfo[] newArray(int size) {
            return new ClipInfo[size];
        }
    };

    /**
     * The folder's name: folderName, else the name of the directory that holds the path.
     */
    public String getFolder() {
        // A stored folder name wins. With no path, the stored value is returned as it is, even
        // null or empty.
        if (!TextUtils.isEmpty(channelTitle) || TextUtils.isEmpty(stream)) {
            return channelTitle;
        }
        // For example, "/sdcard/Movies/a.mp4" gives "Movies". A bare file name has no parent, so
        // it gives null.
        File parent = new File(stream).getParentFile();
        return parent == null ? null : parent.getName();
    }

    /**
     * The name to show: the title, else the file name of the path.
     */
    public String getDisplayName() {
        // Same rule as getFolder: a stored title wins, and with no path the title is returned even
        // if it is null or empty.
        if (!TextUtils.isEmpty(name) || TextUtils.isEmpty(stream)) {
            return name;
        }
        // For example, "/sdcard/Movies/a.mp4" gives "a.mp4", with the extension kept.
        return new File(stream).getName();
    }

    /**
     * Fills the name and folder from the path where they are missing, so that a copy into a
     * playlist stores them.
     */
    public void prepare() {
        name = getDisplayName();
        channelTitle = getFolder();
    }

    /** The favourites map's key: the track id. */
    public String getKey() {
        return id;
    }

    /** The favourites map's value: the name, never null. */
    public String getValue() {
        // A missing name becomes an empty string, so the map never gets a null value.
        return name == null ? "" : name;
    }

    /**
     * Each field has accessors under both naming schemes, and they all share one field: setVideoId
     * overwrites what setId stored.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getVideoId() { return id; }
    public void setVideoId(String videoId) { this.id = videoId; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return name; }
    public void setTitle(String title) { this.name = title; }

    public String getStream() { return stream; }
    public void setStream(String stream) { this.stream = stream; }
    public String getPath() { return stream; }
    public void setPath(String path) { this.stream = path; }
    public String getSourcePath() { return stream; }
    public void setSourcePath(String sourcePath) { this.stream = sourcePath; }

    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setFolderId(String folderId) { this.channelId = folderId; }

    public String getChannelTitle() { return channelTitle; }
    public void setChannelTitle(String channelTitle) { this.channelTitle = channelTitle; }
    public void setFolderName(String folderName) { this.channelTitle = folderName; }
    public String getLabel() { return channelTitle; }
    public void setLabel(String label) { this.channelTitle = label; }

    public String getPublishedAt() { return publishedAt; }
    public void setPublishedAt(String publishedAt) { this.publishedAt = publishedAt; }
    public void setDate(String date) { this.publishedAt = date; }

    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getArtwork() { return artwork; }
    public void setArtwork(String artwork) { this.artwork = artwork; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    /**
     * resolution, online and favorite have setters but no getters here; they are carried only
     * through the parcel.
     */
    public void setResolution(String resolution) { this.resolution = resolution; }
    public void setOnline(boolean online) { this.online = online; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
}
