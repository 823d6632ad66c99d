/*
 * Keeps one static SoundPool holding step, push and level-clear clips loaded from assets, shared
 * by every board. The play methods make sound only after loadSounds has run; each one does nothing
 * while the pool is null, and release frees the pool. The enabled flag is read only by callers
 * such as BoxBoard, not by the play methods.
 */
package com.norbeno.nglreand.ui.box;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import app.util.SoundPlayer;

import java.io.IOException;

public class BoxSound {
    private static SoundPool pool;
    private static int clearId;
    private static int pushId;
    private static int stepId;
    private static boolean enabled = true;

    public static void loadSounds(AssetManager assetManager) {
        try {
            AssetFileDescriptor step = assetManager.openFd("box/onestep.ogg");
            AssetFileDescriptor push = assetManager.openFd("box/tuixiangzi.mp3");
            AssetFileDescriptor clear = assetManager.openFd("common/guoguan.mp3");
            // Allows up to five clips at once on the music stream. SoundPool loads asynchronously,
            // so a play call right after loading may stay silent.
            pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            stepId = pool.load(step, 1);
            pushId = pool.load(push, 1);
            clearId = pool.load(clear,1);
            step.close();
            push.close();
            clear.close();
        } catch (IOException e) {
            // A failed asset lookup leaves the pool null, which turns every play method into a
            // no-op.
            pool = null;
            stepId = -1;
            pushId = -1;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void playPush() {
        // Both channels use the shared SoundPlayer volume, with priority 1, no loop and normal
        // speed.
        if(pool != null)
            pool.play(pushId, SoundPlayer.volume, SoundPlayer.volume, 1, 0, 1f);
    }

    public static void playClear(AssetManager assetManager) {
        if(pool != null)
            pool.play(clearId, SoundPlayer.volume, SoundPlayer.volume, 1, 0, 1f);
    }

    public static void playStep() {
        if(pool != null)
            pool.play(stepId, SoundPlayer.volume, SoundPlayer.volume, 1, 0, 1f);
    }

    public static void release() {
        if(pool == null)
            return;
        pool.unload(stepId);
        pool.unload(pushId);
        pool.unload(clearId);
        pool.release();
    }

    /**
     * The flag is static, so toggling it affects every board until it is toggled again.
     */
    public static void toggleEnabled() {
        enabled = !enabled;
    }
}
