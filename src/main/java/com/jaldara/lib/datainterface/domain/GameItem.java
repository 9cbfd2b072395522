/*
 * Describes one downloadable app entry that is stored as a row in an ORMLite table keyed by appid,
 * passed between Android components as a Parcelable, and also Java-serializable. The parcel
 * constructor reads fields back in exactly the order writeToParcel writes them, with screenshots
 * sent as a count followed by that many strings. Identity in equals and hashCode rests on appid
 * alone. The transient fields checked, stoped and flag have no column and are not parceled, so
 * they live only on the in-memory instance.
 */
package com.jaldara.lib.datainterface.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jaldara.lib.common.utils.Cachable;
import com.jaldara.lib.common.utils.bean2view.AttrType;
import com.jaldara.lib.common.utils.bean2view.Viewable;

import java.io.Serializable;

@DatabaseTable
public class GameItem implements Parcelable, Serializable, Downloadable {

    /**
     * Java serialization checks this value, so changing it makes previously serialized GameItem
     * bytes fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5014948001212858707L;

    /**
     * Android finds this field by its exact name to rebuild instances; createFromParcel hands the
     * parcel to the parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<GameItem> CREATOR = new Parcelable.Creator<GameItem>() {

        @Override
        public GameItem createFromParcel(Parcel source) {
            return new GameItem(source);
        }

        @Override
        public GameItem[] newArray(int size) {
            return new GameItem[size];
        }

    };

    /**
     * Stored as a column but not written to the parcel, so an item rebuilt from a parcel always
     * has type 0.
     */
    @DatabaseField
    private int type;
    @DatabaseField
    private long source;
    @DatabaseField
    private long downloadUseTime;
    @DatabaseField
    private long downloadStartTime;
    @DatabaseField
    private Integer topicid;
    /**
     * Primary key of the table, and the only field equals and hashCode look at.
     */
    @DatabaseField(id = true)
    private Long appid;
    /**
     * A separate column from appid; it plays no part in row identity or equality.
     */
    @DatabaseField
    private long id;
    @DatabaseField
    private int fromid;
    @DatabaseField
    @Viewable(tag = "title")
    private String title;
    @DatabaseField
    @Viewable(tag = "icon")
    private String iconpath;
    @DatabaseField
    @Viewable(tag = "version")
    private String version;
    /**
     * No column and not parceled, so this value survives only Java serialization.
     */
    private long userid;
    @DatabaseField
    @Viewable(tag = "downloadcount")
    private Integer downloadscount;
    /**
     * No column, but it is parceled, with null sent as 0.
     */
    private Integer comment;
    @DatabaseField
    @Viewable(tag = "size", type = AttrType.SIZE)
    private Long size;
    @DatabaseField
    private String updatetime;
    @DatabaseField
    private String description;
    /**
     * ORMLite stores the whole array as serialized bytes in a single column.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private String[] screenshot;
    /**
     * setScreenshot does not update this; writeToParcel recomputes it from the array length, so
     * the stored column holds whatever value was last assigned.
     */
    @DatabaseField
    private int screenCount;
    @DatabaseField
    private int good;
    @DatabaseField
    private int worse;
    @DatabaseField
    private String weburl;
    @DatabaseField
    private int datapackcount;
    /**
     * Like userid: no column and not parceled.
     */
    private int opinioncode;
    @DatabaseField
    private String feature;
    @DatabaseField
    private Float rating;
    @DatabaseField
    private String splashhd;
    @DatabaseField
    private String category;
    @DatabaseField
    private String session;
    /**
     * transient and without a column, so neither Java serialization, the table nor the parcel
     * carries it.
     */
    private transient boolean checked;
    @DatabaseField
    private long contentlength;
    @DatabaseField
    private long downloaderVersion;
    @DatabaseField
    private long taskId;
    @DatabaseField
    private int categoryid;
    @DatabaseField
    private String packagename;
    @DatabaseField
    private String splash;
    @DatabaseField
    private String drive_baidu;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String language;
    @DatabaseField
    private String hdiconpath;
    @DatabaseField
    private String newContent;
    @DatabaseField
    private String video;
    @DatabaseField
    private String background; // 详情页背景
    @DatabaseField
    private String updateContent; // 更新内容
    @DatabaseField
    private String attention;// 注意说明

    @DatabaseField
    private String savePath;
    @DatabaseField
    private String apkpath;
    private transient boolean stoped;
    private transient int flag;
    @DatabaseField
    private int requireGooglePlay;
    @DatabaseField
    private int requireLoginAccount;
    @DatabaseField
    private int commentcount;
    /**
     * transient keeps these out of Java serialization and they have no column, yet both are
     * parceled, so they do survive passing between components.
     */
    private transient int error;
    private transient String errorMessage;
    @DatabaseField
    private int versioncode;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public int getOpinioncode() {
        return opinioncode;
    }

    public void setOpinioncode(int opinioncode) {
        this.opinioncode = opinioncode;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getWorse() {
        return worse;
    }

    public void setWorse(int worse) {
        this.worse = worse;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public long getDownloadUseTime() {
        return downloadUseTime;
    }

    public void setDownloadUseTime(long downloadUseTime) {
        this.downloadUseTime = downloadUseTime;
    }

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public void setSession(String session) {
        this.session = session;
    }

    public String getSplashhd() {
        return splashhd;
    }

    public void setSplashhd(String splashhd) {
        this.splashhd = splashhd;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getDrive_baidu() {
        return drive_baidu;
    }

    public void setDrive_baidu(String drive_baidu) {
        this.drive_baidu = drive_baidu;
    }

    @Override
    public int getRequireGooglePlay() {
        return requireGooglePlay;
    }

    public void setRequireGooglePlay(int requireGooglePlay) {
        this.requireGooglePlay = requireGooglePlay;
    }

    @Override
    public int getRequireLoginAccount() {
        return requireLoginAccount;
    }

    public void setRequireLoginAccount(int requireLoginAccount) {
        this.requireLoginAccount = requireLoginAccount;
    }

    public int getDatapackcount() {
        return datapackcount;
    }

    public void setDatapackcount(int datapackcount) {
        this.datapackcount = datapackcount;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public long getDownloaderVersion() {
        return downloaderVersion;
    }

    @Override
    public void setDownloaderVersion(long downloaderVersion) {
        this.downloaderVersion = downloaderVersion;
    }

    @Override
    public long getContentlength() {
        return contentlength;
    }

    @Override
    public void setContentlength(long contentlength) {
        this.contentlength = contentlength;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    @Cachable(false)
    public boolean isStoped() {
        return stoped;
    }

    @Cachable(false)
    public void setStoped(boolean stoped) {
        this.stoped = stoped;
    }

    @Cachable(false)
    public int getFlag() {
        return flag;
    }

    @Cachable(false)
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Cachable(false)
    public boolean isChecked() {
        return checked;
    }

    @Cachable(false)
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getNewContent() {
        return newContent;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public Integer getTopicid() {
        return topicid;
    }

    public void setTopicid(Integer topicid) {
        this.topicid = topicid;
    }

    public Long getAppid() {
        return appid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public GameItem() {
    }

    /**
     * Only packagename is set; appid stays null, so any two items built this way compare equal
     * whatever their package names.
     */
    public GameItem(String pakcagename) {
        this.packagename = pakcagename;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public String getHdiconpath() {
        return hdiconpath;
    }

    public void setHdiconpath(String hdiconpath) {
        this.hdiconpath = hdiconpath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFromid() {
        return fromid;
    }

    public void setFromid(int fromid) {
        this.fromid = fromid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getDownloadscount() {
        return downloadscount;
    }

    public void setDownloadscount(Integer downloadscount) {
        this.downloadscount = downloadscount;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String[] screenshot) {
        this.screenshot = screenshot;
    }

    public String getApkpath() {
        return apkpath;
    }

    public void setApkpath(String apkpath) {
        this.apkpath = apkpath;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    @Override
    public String getSavePath() {
        return savePath;
    }

    @Override
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Parcel data carries no field names, so each read here must mirror writeToParcel in type and
     * position; moving or dropping one read shifts every value after it.
     */
    public GameItem(Parcel source) {
        taskId = source.readLong();
        this.source = source.readLong();
        downloadUseTime = source.readLong(); // 使用时间
        downloadStartTime = source.readLong(); // 开始时间

        // The writer sends a null appid as 0, so a parceled copy holds 0L rather than null; size
        // behaves the same way.
        appid = source.readLong();
        size = source.readLong();
        id = source.readLong();
        downloaderVersion = source.readLong();
        contentlength = source.readLong();

        requireGooglePlay = source.readInt();
        requireLoginAccount = source.readInt();
        // topicid, downloadscount and comment are unboxed ints here; a null on the sending side
        // arrives as 0.
        topicid = source.readInt();
        fromid = source.readInt();
        versioncode = source.readInt();
        categoryid = source.readInt();

        error = source.readInt();
        datapackcount = source.readInt();
        downloadscount = source.readInt();
        comment = source.readInt();
        screenCount = source.readInt();

        // title and the other strings written without a null check come back as null when they
        // were null. Those written as "" when null, such as language, come back as "".
        title = source.readString();
        language = source.readString();
        hdiconpath = source.readString();
        splash = source.readString();
        tag = source.readString();
        savePath = source.readString();
        description = source.readString();
        apkpath = source.readString();
        iconpath = source.readString();
        packagename = source.readString();
        version = source.readString();
        drive_baidu = source.readString();
        updatetime = source.readString();
        background = source.readString(); // 详情页背景
        feature = source.readString();
        newContent = source.readString();
        video = source.readString();
        // tag is written twice by writeToParcel, so it is read twice to stay aligned; this second
        // read overwrites the first with the same value.
        tag = source.readString();
        errorMessage = source.readString();
        weburl = source.readString();
        splashhd = source.readString();
        session = source.readString();
        attention = source.readString();
        updateContent = source.readString(); // 更新内容
        category = source.readString();

        // A count of 0 leaves screenshot null, so an empty array on the sending side arrives as
        // null rather than as an empty array.
        if (screenCount != 0) {
            screenshot = new String[screenCount];

            for (int i = 0; i < screenCount; i++) {
                // Example: with screenCount 3, the three strings that follow category fill indexes
                // 0, 1 and 2 before rating is read.
                screenshot[i] = source.readString();
            }
        }
        // These four values come after the variable-length screenshot block, so they can only be
        // read once screenCount strings have been consumed.
        rating = source.readFloat();
        commentcount = source.readInt();
        good = source.readInt();
        worse = source.readInt();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes longs, then ints, then strings, then screenshots, then the trailing rating and
        // counters; the parcel constructor depends on this exact sequence.
        dest.writeLong(taskId);
        dest.writeLong(source);
        dest.writeLong(downloadUseTime); // 使用时间
        dest.writeLong(downloadStartTime); // 开始时间
        // Boxed fields are unboxed with a 0 fallback, because writeLong and writeInt cannot take
        // null.
        dest.writeLong(appid == null ? 0 : appid);
        dest.writeLong(size != null ? size : 0);
        dest.writeLong(id);
        dest.writeLong(downloaderVersion);
        dest.writeLong(contentlength);
        dest.writeInt(requireGooglePlay);
        dest.writeInt(requireLoginAccount);
        dest.writeInt(topicid == null ? 0 : topicid);
        dest.writeInt(fromid);
        dest.writeInt(versioncode);
        dest.writeInt(categoryid);
        dest.writeInt(error);
        dest.writeInt(datapackcount);
        dest.writeInt(downloadscount == null ? 0 : downloadscount);
        dest.writeInt(comment == null ? 0 : comment);
        // Updates the field itself as a side effect; the count must precede the strings so the
        // reader knows how many screenshot entries follow.
        screenCount = screenshot != null ? screenshot.length : 0;
        dest.writeInt(screenCount);

        dest.writeString(title);
        // Some string fields are normalized from null to "" while others are written as-is, and
        // the receiver sees exactly that difference.
        dest.writeString(language == null ? "" : language);
        dest.writeString(hdiconpath);
        dest.writeString(splash == null ? "" : splash);
        dest.writeString(tag == null ? "" : tag);
        dest.writeString(savePath);
        dest.writeString(description);
        dest.writeString(apkpath);
        dest.writeString(iconpath);
        dest.writeString(packagename);
        dest.writeString(version);
        dest.writeString(drive_baidu);
        dest.writeString(updatetime == null ? "" : updatetime);
        dest.writeString(background == null ? "" : background); // 详情页背景
        dest.writeString(feature == null ? "" : feature);
        dest.writeString(newContent == null ? "" : newContent);
        dest.writeString(video == null ? "" : video);
        // The second write of tag matches the second read in the parcel constructor and must stay.
        dest.writeString(tag == null ? "" : tag);
        dest.writeString(errorMessage == null ? "" : errorMessage);
        dest.writeString(weburl == null ? "" : weburl);
        dest.writeString(splashhd == null ? "" : splashhd);
        dest.writeString(session == null ? "" : session);
        dest.writeString(attention == null ? "" : attention);
        dest.writeString(updateContent == null ? "" : updateContent); // 更新内容
        dest.writeString(category == null ? "" : category);

        // Null entries inside the array are written as null strings and come back as null at the
        // same index.
        if (screenshot != null) {
            for (int i = 0; i < screenshot.length; i++) {
                dest.writeString(screenshot[i]);
            }
        }

        // A null rating travels as 0f, which is indistinguishable from a real zero rating on the
        // receiving side.
        dest.writeFloat(rating == null ? 0 : rating);
        dest.writeInt(commentcount);
        dest.writeInt(good);
        dest.writeInt(worse);
    }

    @Override
    public String toString() {
        // Shows only the package name; appid, the actual identity, is not included.
        return "GameItem [pakcagename=" + packagename + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: an appid of 5 gives 31 * 1 + 5 = 36, and a null appid gives 31, so every item
        // without an appid lands in the same bucket.
        result = prime * result + ((appid == null) ? 0 : appid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality matches hashCode by comparing only appid; two items with the same appid are
        // equal even if every other field differs.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // plain GameItem.
        if (getClass() != obj.getClass())
            return false;
        GameItem other = (GameItem) obj;
        if (appid == null) {
            if (other.appid != null)
                return false;
        } else if (!appid.equals(other.appid))
            return false;
        return true;
    }

    @Override
    @Cachable(false)
    public String getDownloadPath() {
        // Downloadable access points map directly onto existing fields: apkpath for the download
        // path, packagename for the tag name, and drive_baidu for the drive URL.
        return apkpath;
    }

    @Override
    @Cachable(false)
    public String getTagName() {
        return packagename;
    }

    @Override
    @Cachable(false)
    public String getDriveUrl() {
        return drive_baidu;
    }
}
