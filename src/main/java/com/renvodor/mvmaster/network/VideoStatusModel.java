/*
 * Gson target for the video_ready reply when read through getVideoStatus. It holds counts, a
 * status flag and two lists, videos and video_category, whose elements map to the nested item
 * classes. A missing list stays null rather than empty, so callers must check before iterating.
 */
package com.renvodor.mvmaster.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoStatusModel {

    @SerializedName("msg")
    private String msg;

    /**
     * Kept as a String, unlike totalEffect, which is an int and reads 0 when the key is absent.
     */
    @SerializedName("total_category")
    private String totalCategory;

    @SerializedName("total_effect")
    private int totalEffect;

    @SerializedName("videos")
    private List<VideosItem> videos;

    @SerializedName("status")
    private boolean status;

    @SerializedName("video_category")
    private List<VideoCategoryItem> videoCategory;

    public String getMsg() {
        return msg;
    }

    public String getTotalCategory() {
        return totalCategory;
    }

    public int getTotalEffect() {
        return totalEffect;
    }

    public List<VideosItem> getVideos() {
        return videos;
    }

    public boolean isStatus() {
        return status;
    }

    public List<VideoCategoryItem> getVideoCategory() {
        return videoCategory;
    }

    /**
     * One element of the videos array; each field is a string taken straight from its JSON key,
     * with no parsing of URLs or categories.
     */
    public class VideosItem {

        @SerializedName("video_thumb")
        private String videoThumb;

        @SerializedName("video_category")
        private String videoCategory;

        @SerializedName("video_name")
        private String videoName;

        @SerializedName("video")
        private String video;

        public String getVideoThumb() {
            return videoThumb;
        }

        public String getVideoCategory() {
            return videoCategory;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideo() {
            return video;
        }
    }

    /**
     * One element of the video_category array, of which only the category name is read.
     */
    public class VideoCategoryItem {

        @SerializedName("category_name")
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
