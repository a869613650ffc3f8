/*
 * A mutable bean filled through its setters. The image and file getters fall back on each other,
 * so both return whichever field was set, and both are null only when neither was set.
 */
package app.calendar.events;

/**
 * A wallpaper (or a wallpaper category tile) from the wallpapers API. The image URL may arrive as
 * "file" or as "image"; getUrl returns whichever was set.
 */
public class WallpaperItem {
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_WALLPAPER = 1;
    public static final int TYPE_ONLINE = 2;

    private int id;
    /**
     * A new item counts as a wallpaper until setType says otherwise.
     */
    private int type = TYPE_WALLPAPER;
    private String title;
    private String tags;
    private String image;
    private String file;
    private String thumbnail;
    private String preview;
    private String designer;
    private int downloads;
    private int hits;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The title, or the tags when no title was set. */
    public String getTitle() {
        return title != null ? title : tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getImage() {
        // Prefers image; with only file set to a URL, getImage returns that URL.
        return image != null ? image : file;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFile() {
        // Prefers file over image, the reverse of getImage; the two differ only when both fields
        // are set.
        return file != null ? file : image;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getDesigner() {
        return designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    /** The full-size image URL. */
    public String getUrl() {
        // Goes through getImage, so image wins when both fields are set.
        return getImage();
    }

    /** The thumbnail URL; may be empty, then callers fall back to getUrl. */
    public String getThumbUrl() {
        // Returns the raw field with no fallback, unlike getUrl, so null stays null.
        return thumbnail;
    }
}
