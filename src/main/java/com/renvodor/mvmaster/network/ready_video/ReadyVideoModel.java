/*
 * Holds one JSON ready-made video reply as read by Gson, which fills each field from the key named
 * in its @SerializedName. Category names and video entries arrive as two separate lists. Each
 * video names its category by string and carries the video location and a thumbnail as text.
 * Missing keys leave fields null and status false.
 */
package com.renvodor.mvmaster.network.ready_video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadyVideoModel {

    @SerializedName("msg")
    private String msg;

    @SerializedName("total_category")
    private String totalCategory;

    /**
     * Unlike the category count, this one is an int. A missing key gives 0, and Gson reports an
     * error if the value cannot be read as a number.
     */
    @SerializedName("total_effect")
    private int totalEffect;

    @SerializedName("video_category")
    private List<VideoCategoryItem> videoCategory;

    @SerializedName("videos")
    private List<VideosItem> videos;

    @SerializedName("status")
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public String getTotalCategory() {
        return totalCategory;
    }

    public int getTotalEffect() {
        return totalEffect;
    }

    public List<VideoCategoryItem> getVideoCategory() {
        return videoCategory;
    }

    public List<VideosItem> getVideos() {
        return videos;
    }

    public boolean isStatus() {
        return status;
    }

    public class VideosItem {

        @SerializedName("video_category")
        private String videoCategory;

        @SerializedName("video_name")
        private String videoName;

        @SerializedName("video")
        private String video;

        @SerializedName("video_thumb")
        private String videoThumb;

        public String getVideoCategory() {
            return videoCategory;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoThumb() {
            return videoThumb;
        }
    }

    public class VideoCategoryItem {

        @SerializedName("category_name")
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
