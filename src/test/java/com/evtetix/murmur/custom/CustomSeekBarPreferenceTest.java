package com.evtetix.murmur.custom;

import static org.junit.Assert.*;

import android.support.v7.preference.*;
import android.view.ContextThemeWrapper;
import android.widget.*;

import com.evtetix.murmur.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CustomSeekBarPreferenceTest {

    @Test
    public void followsTheDragAndSavesWhenTheTouchEnds() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PreferenceThemeOverlay);
        PreferenceManager manager = new PreferenceManager(context);
        PreferenceScreen screen = manager.createPreferenceScreen(context);
        CustomSeekBarPreference preference = new CustomSeekBarPreference(context, null);
        preference.setKey("volume");
        preference.setMin(10);
        screen.addPreference(preference);
        List<Object> heard = new ArrayList<>();
        preference.setOnPreferenceChangeListener((changed, value) -> heard.add(value));
        PreferenceGroupAdapter adapter = new PreferenceGroupAdapter(screen);
        PreferenceViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);
        TextView label = (TextView) holder.findViewById(R.id.seekbar_value);

        seekBar.setProgress(5);
        assertEquals("0", label.getText());
        assertTrue(heard.isEmpty());

        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onProgressChanged(seekBar, 5, true);
        assertEquals("15", label.getText());
        assertEquals(Arrays.asList(15), heard);
        assertFalse(manager.getSharedPreferences().contains("volume"));

        listener.onStopTrackingTouch(seekBar);
        assertEquals(15, preference.getValue());
        assertEquals(15, manager.getSharedPreferences().getInt("volume", 0));
    }
}
