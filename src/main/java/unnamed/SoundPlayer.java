/*
 * Loads the shake sample once, in the constructor, into a pool that plays at most two streams at a
 * time. soundIds maps key 1 to the id that SoundPool.load returns. SoundPool loads asynchronously,
 * so the sample may not be ready right after construction.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import cn.zhui.client2349120.R;

/** The shake panel's sounds (id 1: the shake sound), played at the music volume. */
public final class SoundPlayer {
    final AudioManager audioManager;
    final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2).build();
    final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

    public SoundPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundIds.put(1, soundPool.load(context, R.raw.shake_sound, 1));
    }
}
