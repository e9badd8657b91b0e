/*
 * Binds a seek-bar preference with minimum 10 through a preference adapter under Robolectric, then
 * drives its seek bar by touch and by key to check when the shown and stored values change.
 */
package com.evtetix.murmur.custom;

import static org.junit.Assert.*;

import android.support.v7.preference.*;
import android.view.*;
import android.widget.*;

import com.evtetix.murmur.R;

import java.util.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarPreferenceTest {

    @Test
    public void followsTheDragAndSavesWhenTheTouchEnds() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PreferenceThemeOverlay);
        PreferenceScreen screen = new PreferenceManager(context).createPreferenceScreen(context);
        CustomSeekBarPreference preference = new CustomSeekBarPreference(context, null);
        preference.setMin(10);
        screen.addPreference(preference);
        List<Object> heard = new ArrayList<>();
        // ArrayList.add returns true, so the listener records every proposed value and accepts
        // only those up to 20.
        preference.setOnPreferenceChangeListener((changed, value) -> heard.add(value) && (Integer) value <= 20);
        PreferenceGroupAdapter adapter = new PreferenceGroupAdapter(screen);
        PreferenceViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);
        TextView label = (TextView) holder.findViewById(R.id.seekbar_value);

        seekBar.setProgress(5);
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        // Progress 5 plus the minimum 10 gives 15, which the label shows and the listener hears,
        // while the stored value stays 0 until the touch ends.
        listener.onProgressChanged(seekBar, 5, true);
        assertEquals("15", label.getText());
        assertEquals(Arrays.asList(15), heard);
        assertEquals(0, preference.getValue());

        listener.onStopTrackingTouch(seekBar);
        assertEquals(15, preference.getValue());

        // One key step is expected to move 15 to 20, and a further step past 20 to be refused by
        // the listener.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        assertEquals(20, preference.getValue());
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        assertEquals(20, preference.getValue());
    }
}
