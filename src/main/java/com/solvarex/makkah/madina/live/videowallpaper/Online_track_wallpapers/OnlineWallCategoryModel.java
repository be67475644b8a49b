/*
 * Holds two wallpaper entries side by side, each an int paired with a category string, all four
 * set once by the constructor and exposed as public fields.
 */
package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers;

public class OnlineWallCategoryModel {
    public int wallpaper1, wallpaper2;
    public String wallpapercategory1, wallpapercategory2;

    public OnlineWallCategoryModel(int wallpaper1, String wallpapercategory1,int wallpaper2, String wallpapercategory2) {
        this.wallpaper1 = wallpaper1;
        this.wallpapercategory1 = wallpapercategory1;
        this.wallpaper2 = wallpaper2;
        this.wallpapercategory2 = wallpapercategory2;
    }
}
