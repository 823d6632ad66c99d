/*
 * Lazily created singleton that preloads two sounds into a SoundPool of up to three streams and
 * plays them at the shared static volume. The voice-enabled flag is read from PrefsStore on the
 * first getInstance and written back by setVoiceEnabled. playClick and playSuccess do not check
 * that flag.
 */
package app.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import app.resource.MusicIds;
import app.core.AppHolder;
import app.storage.prefs.PrefsStore;

import java.io.IOException;

public class SoundPlayer {

    private static SoundPlayer instance;

    public static float volume = 0.6f;

    private SoundPool soundPool;
    private boolean voiceEnabled = true;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
            instance.voiceEnabled = PrefsStore.getBoolean2("key_voice_enable", true);
        }
        return instance;
    }

    private SoundPlayer() {
        // SoundPool.Builder and AudioAttributes exist from API 21; older versions use the
        // constructor on the system stream instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(3);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
        }
        // 加载顺序决定 sound id：1 为点击音效，2 为过关音效
        soundPool.load(AppHolder.getApplication(), MusicIds.music1, 1);
        try {
            // If this asset cannot be opened, sound 2 is never loaded and playSuccess plays
            // nothing.
            AssetFileDescriptor fd = AppHolder.getApplication().getAssets().openFd("common/guoguan.mp3");
            soundPool.load(fd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setVoiceEnabled(boolean enabled) {
        this.voiceEnabled = enabled;
        PrefsStore.putBoolean2("key_voice_enable", enabled);
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public void playClick() {
        // The arguments are left and right volume, priority 0, no loop and normal rate 1.
        // SoundPool loads asynchronously, so a play call made before loading finishes produces no
        // sound.
        soundPool.play(1, volume, volume, 0, 0, 1);
    }


    public void playSuccess() {
        soundPool.play(2, volume, volume, 0, 0, 1);
    }
}
