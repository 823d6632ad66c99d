/*
 * Keeps one lazily created SoundManager holding one SoundPlayer, so every short effect goes
 * through the same player and a new sound stops the one before it. Release stops that player and
 * drops both objects, and the next getInstance call builds fresh ones.
 */
package app.audio;

import android.content.Context;

/**
 * 音频管理器
 */
public class SoundManager {

    private static SoundManager instance = null;

    private SoundPlayer player = null;

    public static void release() {
        if (instance != null) {
            if (instance.player != null) {
                instance.player.stop();
                instance.player = null;
            }
            instance = null;
        }
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
            instance.player = new SoundPlayer();
        }
        return instance;
    }

    /** 播放“回答正确”音效 */
    public void playRightSound(Context context) {
        // Plays through the static instance rather than this object, so after release getInstance
        // must run again before any of these calls.
        instance.player.play(context, SoundPaths.getRightSoundPath());
    }

    /** 播放“回答错误”音效 */
    public void playWrongSound(Context context) {
        instance.player.play(context, SoundPaths.getWrongSoundPath());
    }

    /** 播放指定路径的音效（如 SoundPaths.getNumberSoundPath 返回的路径） */
    public void playSound(Context context, String path) {
        instance.player.play(context, path);
    }
}
