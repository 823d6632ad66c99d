/*
 * Central list of asset-relative audio paths and local asset page URLs. The audio paths are what
 * SoundPlayer passes to the asset manager, so each one must name a file under the app's assets
 * folder.
 */
package app.audio;

public class SoundPaths {

    /** 用户协议 HTML 页地址（assets/UserAgreement/agreement.html） */
    public static String getUserAgreementUrl() {
        return "file:////android_asset/UserAgreement/agreement.html";
    }

    /** 隐私协议 HTML 页地址（assets/UserAgreement/private.html） */
    public static String getPrivacyUrl() {
        return "file:////android_asset/UserAgreement/private.html";
    }

    /** 提示音：答对（yesright.mp3） */
    public static String getRightSoundPath() {
        return "number/yesright.mp3";
    }
    /** 提示音：答错（nowrong.mp3） */
    public static String getWrongSoundPath() {
        return "number/nowrong.mp3";
    }

    /** 第 no 个数字读音：no1.mp3、no2.mp3 … */
    public static String getNumberSoundPath(int no) {
        // Builds the name from the number with no range check, e.g. 3 gives "number/no3.mp3"; a
        // number with no matching asset only fails later, when the file is opened.
        return String.format("number/no%d.mp3", no);
    }

    /** 背景音乐：common/music.mp3 */
    public static String getCommonMusicPath() {
        return "common/music.mp3";
    }

    /** 背景音乐：box/gobang_music.mp3 */
    public static String getBoxMusicPath() {
        return "box/gobang_music.mp3";
    }

    /** 数字读音（like 目录）：number/like/num_{n}.mp3 */
    public static String getLikeNumberSoundPath(int n) {
        // Same pattern in the like folder, e.g. 7 gives "number/like/num_7.mp3".
        return String.format("number/like/num_%d.mp3", n);
    }
}
