/*
 * Stand-in for a framework class of Android 16 that the host lacks: Robolectric 4.18.1's wallpaper
 * shadow names it in its methods, and on SDK 35, whose android-all has no such class, any use of
 * WallpaperManager fails to load without it. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
