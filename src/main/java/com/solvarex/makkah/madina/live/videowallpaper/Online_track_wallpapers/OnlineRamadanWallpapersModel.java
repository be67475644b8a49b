package com.solvarex.makkah.madina.live.videowallpaper.Online_track_wallpapers;

/**
 * One online wallpaper as the database holds it: the image link and its name.
 */
public class OnlineRamadanWallpapersModel {
    public String link, name;
}
