/*
 * Holds one album record as fourteen values that a single private constructor sets, marked
 * @JsonConstructor with a @JsonKey on each argument, so other classes cannot call it directly. The
 * fields are package-private, and nothing in this class changes them after construction. Each
 * private getter only returns its field.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonKey;

/**
 * 相册信息
 */
public final class AlbumInfo {

    int id;
    /**
     * imageUrl comes from the key "img" rather than a key matching its name; either string is
     * stored as null if null is passed in.
     */
    String imageUrl, title;
    /**
     * Both times are kept as the raw long values from "create_time" and "upload_time"; no unit or
     * time zone is applied here.
     */
    long createTime, uploadTime;
    String description, location;
    /**
     * These are raw integer codes and counts; visible and hasPassword stay ints rather than
     * booleans, so their meaning is left to whoever reads them.
     */
    int size, visible, commentCount, userId, albumType, hasPassword;
    String userName;

    /**
     * Keys differ from field names in several places, for example imageUrl from "img",
     * commentCount from "comment_count", userId from "user_id" and hasPassword from
     * "has_password".
     */
    @JsonConstructor
    private AlbumInfo(@JsonKey(value = "id") int id,
                      @JsonKey(value = "img") String imageUrl,
                      @JsonKey(value = "title") String title,
                      @JsonKey(value = "create_time") long createTime,
                      @JsonKey(value = "upload_time") long uploadTime,
                      @JsonKey(value = "description") String description,
                      @JsonKey(value = "location") String location,
                      @JsonKey(value = "size") int size,
                      @JsonKey(value = "visible") int visible,
                      @JsonKey(value = "comment_count") int commentCount,
                      @JsonKey(value = "user_id") int userId,
                      @JsonKey(value = "album_type") int albumType,
                      @JsonKey(value = "has_password") int hasPassword,
                      @JsonKey(value = "user_name") String userName) {
        // Arguments are copied straight into the fields with no checks, so null strings and zero
        // or negative numbers are stored exactly as given.
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.createTime = createTime;
        this.uploadTime = uploadTime;
        this.description = description;
        this.location = location;
        this.size = size;
        this.visible = visible;
        this.commentCount = commentCount;
        this.userId = userId;
        this.albumType = albumType;
        this.hasPassword = hasPassword;
        this.userName = userName;
    }

    /**
     * 相册id
     */
    private int getId() {
        return this.id;
    }

    /**
     * 相册封面URL
     */
    private String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * 相册标题
     */
    private String getTitle() {
        return this.title;
    }

    /**
     * 相册创建时间
     */
    private long getCreateTime() {
        return this.createTime;
    }

    /**
     * 相册上传时间
     */
    private long getUploadTime() {
        return this.uploadTime;
    }

    /**
     * 相册描述
     */
    private String getDescription() {
        return this.description;
    }

    /**
     * 相册地点
     */
    private String getLocation() {
        return this.location;
    }

    /**
     * 相册照片数
     */
    private int getSize() {
        return this.size;
    }

    /**
     * 相册可见范围
     */
    private int getVisible() {
        return this.visible;
    }

    /**
     * 相册评论数
     */
    private int getCommentCount() {
        return this.commentCount;
    }

    /**
     * 相册所有者id
     */
    private int getUserId() {
        return this.userId;
    }

    /**
     * 相册类型
     */
    private int getAlbumType() {
        return this.albumType;
    }

    /**
     * 相册是否加密码
     */
    private int getHasPassword() {
        // Returns the raw int read from "has_password", not a boolean.
        return this.hasPassword;
    }

    /**
     * 相册所有者姓名
     */
    private String getUserName() {
        return this.userName;
    }
}
