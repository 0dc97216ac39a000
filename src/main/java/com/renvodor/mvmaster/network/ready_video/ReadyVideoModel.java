package com.renvodor.mvmaster.network.ready_video;

import app.annotation.b_2;

import java.util.List;

public class ReadyVideoModel {

    @b_2("msg")
    private String msg;

    @b_2("total_category")
    private String totalCategory;

    /**
     * Unlike totalCategory, this count is an int. It reads as 0 when never set, while
     * totalCategory reads as null.
     */
    @b_2("total_effect")
    private int totalEffect;

    @b_2("video_category")
    private List<VideoCategoryItem> videoCategory;

    /**
     * Getters return the stored lists themselves, so changes made by callers show up in this
     * model.
     */
    @b_2("videos")
    private List<VideosItem> videos;

    @b_2("status")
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

    /**
     * Non-static inner class, so instances need an enclosing ReadyVideoModel.
     */
    public class VideosItem {

        @b_2("video_category")
        private String videoCategory;

        @b_2("video_name")
        private String videoName;

        @b_2("video")
        private String video;

        @b_2("video_thumb")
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

        @b_2("category_name")
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
