/*
 * Mutable record of one downloadable ringtone: id, size, sort order, bitrate, remote url, local
 * path, file name and whether it has been downloaded, filled through setters.
 */
package app.calendar.events;

public class RingtoneInfo {
   public int ringtoneId,size,sortOrder,bitrate;
   public boolean downloaded = false;
   public String url ,localPath,fileName;

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getRingtoneId() {
        return ringtoneId;
    }

    /**
     * Derived from the id only, for example id 7 gives ringtone7.mp3; it is independent of
     * fileName, which getFileName returns as last set.
     */
    public String buildFileName() {
       return "ringtone"+ringtoneId + ".mp3";
    }

    public String getFileName() {
        return fileName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRingtoneId(int ringtoneId) {
        this.ringtoneId = ringtoneId;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
