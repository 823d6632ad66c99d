/*
 * Owns at most one MediaPlayer at a time. Each new play tears down the previous player, then
 * builds, prepares and starts a fresh one from an asset file. Pause, resume and stop act on
 * whichever player is current.
 */
package app.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * 封装 MediaPlayer 的播放、暂停、恢复与停止。
 */
public class SoundPlayer {

    /**
     * Null whenever nothing is loaded; stop always leaves it null.
     */
    private MediaPlayer player;

    /**
     * 停止并释放当前播放器。
     */
    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        player = null;
    }

    /**
     * 以默认参数播放 assets 中的音频（不循环、音量 0.5）。
     */
    public void play(Context context, String path) {
        playWithOptions(context, path, false, 0.5f, false);
    }

    /**
     * - 若要求恢复且已有播放器，则恢复播放
     * - 否则停止当前播放器，从 assets 打开音频文件并播放
     * - 支持选择是否循环与音量
     */
    public void playWithOptions(Context context, String path,
                                boolean looping,
                                float volume,
                                boolean resumeIfExists) {
        try {
            // Resuming ignores path, so the sound already loaded continues even if a different
            // path was asked for.
            if (resumeIfExists && player != null) {
                resume();
                return;
            }
            // Releasing first keeps only one native player alive and makes a new sound cut off the
            // old one.
            stop();
            AssetFileDescriptor afd = context.getAssets().openFd(path);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed once setDataSource returns, since the player no longer
            // reads through it.
            afd.close();
            player.setLooping(looping);
            player.prepare();
            player.setVolume(volume, volume);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放。
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * 恢复播放。
     */
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }
}
