/*
 * Holds shared constants and state as public static fields, with no methods. Most fields come in
 * pairs: a store listing URL and the display name of the app it points to, which other code can
 * read to build links or promotion entries. A few fields are mutable slots through which one
 * screen can leave an image or text for another: savedBitmap, previewBitmap and savedText. Every
 * field is static and non-final, so any class can reassign it, and a value lasts until it is
 * overwritten or the process ends.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile;

import android.graphics.Bitmap;

/**
 * No constructor or method is declared, so the fields are read through the class name and no
 * instance carries its own state; nothing here checks or guards the values stored.
 */
public class AppLinks {
    /**
     * Each ...AppUrl field pairs with the ...AppName field declared right after it. Changing a
     * name does not change its link, so edit both fields of a pair together.
     */
    public static String mosaicAppUrl = "https://play.google.com/store/apps/details?id=com.example.mosaicphotoeffectcollagemaker&hl=en";
    public static String mosaicAppName = "Mosaic Photo Creator Collage Effect Maker";
    public static String squareBlurAppUrl = "https://play.google.com/store/apps/details?id=com.example.squareblurinstaartpic&hl=en";
    public static String squareBlurAppName = "Insta Square Blur Art Resize Photo Editor";
    public static String dslrAppUrl = "https://play.google.com/store/apps/details?id=com.example.dslrcameraultrahdeffect&hl=en";
    public static String dslrAppName = "DSLR Camera Ultra HD";
    public static String bitcoinAppUrl = "https://play.google.com/store/apps/details?id=com.example.bitcoinrewardtips&hl=en";
    public static String bitcoinAppName = "Bitcoin Reward Tips";
    public static String faceSnapAppUrl = "https://play.google.com/store/apps/details?id=com.example.facesnapeffectphotoeditor&hl=en";
    public static String faceSnapAppName = "Face Snap Effect";
    public static String pickWordAppUrl = "https://play.google.com/store/apps/details?id=com.example.pickaword&hl=en";
    public static String pickWordAppName = "Pick A Word";
    public static String royalCarAppUrl = "https://play.google.com/store/apps/details?id=com.example.royalcarphotoeditor&hl=en";
    public static String royalCarAppName = "Royal Car Photo Frame";
    public static String mp3CutterAppUrl = "https://play.google.com/store/apps/details?id=com.example.mp3cutter&hl=en";
    public static String mp3CutterAppName = "Easy Mp3 cutter ringtone maker";
    public static String wallpaperAppUrl = "https://play.google.com/store/apps/details?id=com.example.WallpaperForiphone10&hl=en";
    public static String wallpaperAppName = "Wallpaper For iphone 10";
    public static String ganeshAppUrl = "https://play.google.com/store/apps/details?id=com.example.ganeshphotoframe&hl=en";
    public static String ganeshAppName = "Ganesh photo frame 2017";
    public static String calendarAppUrl = "https://play.google.com/store/apps/details?id=com.example.photocalendarmaker2018new&hl=en";
    public static String calendarAppName = "Photo Calendar Maker 2018 : Photo Calendar Frame";
    public static String birthdayAppUrl = "https://play.google.com/store/apps/details?id=com.example.birthdaysongwithname&hl=en";
    public static String birthdayAppName = "Birthday Song With Name";
    public static String bokehAppUrl = "https://play.google.com/store/apps/details?id=com.example.bokehphotoeffects&hl=en";
    public static String bokehAppName = "Real Bokeh Effect Magic Filter Photo Editor";
    public static String videoMakerAppUrl = "https://play.google.com/store/apps/details?id=com.example.phototomusicvideomaker&hl=en";
    public static String videoMakerAppName = "Photo Video Movie Maker With Music Effect";
    public static String cubeAppUrl = "https://play.google.com/store/apps/details?id=com.example.threedcubephotoeffectphotolabeditor&hl=en";
    public static String cubeAppName = "3D Cube Photo Frame Photo Editor";
    /**
     * defaultText and savedText are not tied to any link. savedText starts as null, so code
     * reading it must handle a missing value.
     */
    public static String defaultText = "";
    /**
     * savedBitmap and previewBitmap start null. A bitmap stored in either stays reachable, and
     * keeps its pixel memory, until the field is set back to null or the process ends.
     */
    public static Bitmap savedBitmap = null;
    public static String savedText;
    public static Bitmap previewBitmap = null;
    /**
     * mirrorEffectName and mirrorEffectTitle hold the same text, but they are separate fields:
     * changing one does not change the other.
     */
    public static String mirrorEffectName = "Ditto Mirror Effect";
    public static String mirrorEffectTitle = "Ditto Mirror Effect";
    /**
     * The link-and-name pairs continue from here in the same layout as above.
     */
    public static String echoAppUrl = "https://play.google.com/store/apps/details?id=com.example.bestechomagicmirroreffect&hl=en";
    public static String echoAppName = "Best Echo Magic Mirror Effect";
    public static String ladakhAppUrl = "https://play.google.com/store/apps/details?id=com.example.ladakhphotoframe&hl=en";
    public static String ladakhAppName = "Ladakh Photo Frame";
    public static String preweddingAppUrl = "https://play.google.com/store/apps/details?id=com.example.preweddingphotoframe&hl=en";
    public static String preweddingAppName = "PreWedding Photo Frame";
    public static String snakeAppUrl = "https://play.google.com/store/apps/details?id=com.example.snakenantonscreen&hl=en";
    public static String snakeAppName = "Snack & Ant On Screen";
    public static String waterEffectAppUrl = "https://play.google.com/store/apps/details?id=com.example.watereffectphotoeditor&hl=en";
    public static String waterEffectAppName = "3D Water Effect";
    public static String waterReflectionAppUrl = "https://play.google.com/store/apps/details?id=com.example.waterreflectionphotoeditor&hl=en";
    public static String waterReflectionAppName = "Water Reflection Photo Frame";
    public static String blurBackgroundAppUrl = "https://play.google.com/store/apps/details?id=com.example.blurbackground&hl=en";
    public static String blurBackgroundAppName = "Blur Background Effect";
    public static String natureAppUrl = "https://play.google.com/store/apps/details?id=com.example.naturephotoframe&hl=en";
    public static String natureAppName = "Nature Photo Frame 2017";
    public static String idCardAppUrl = "https://play.google.com/store/apps/details?id=com.example.fakeaadharidcardmaker&hl=en";
    public static String idCardAppName = "Fake Id Card Maker";
    public static String overlayAppUrl = "https://play.google.com/store/apps/details?id=com.example.photooverlayphotoeditorfx&hl=en";
    public static String overlayAppName = "photo overlay art photo editor fx";
}
