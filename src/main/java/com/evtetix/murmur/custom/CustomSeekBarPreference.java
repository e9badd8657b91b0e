package com.evtetix.murmur.custom;

import android.content.Context;
import android.support.v7.preference.PreferenceViewHolder;
import android.support.v7.preference.SeekBarPreference;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtetix.murmur.R;

public class CustomSeekBarPreference extends SeekBarPreference {

    public CustomSeekBarPreference(Context context) {
        super(context, null);
    }

    public CustomSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarPreferenceStyle);
    }

    public CustomSeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);
        final TextView textView = (TextView) holder.findViewById(R.id.seekbar_value);
        // This replaces the listener that the superclass binding installed, so saving the value
        // and updating the label now happen only through ProgressListener.
        seekBar.setOnSeekBarChangeListener(new ProgressListener(textView));
    }

    class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        private final CustomSeekBarPreference preference = CustomSeekBarPreference.this;
        private final TextView textView;
        private boolean trackingTouch;
        private boolean accepted;

        ProgressListener(TextView textView) {
            this.textView = textView;
        }

        // The seek bar's progress starts at zero, so the preference minimum is added back.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                progress += preference.getMin();
                textView.setText(String.valueOf(progress));
                // Listeners are notified on every step, but a drag's value is stored only when the
                // touch ends.
                accepted = preference.callChangeListener(progress);
                if (!trackingTouch) {
                    onStopTrackingTouch(seekBar);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            trackingTouch = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The value is saved once per accepted drag. For example, a minimum of 10 and a bar
            // position of 5 store 15.
            trackingTouch = false;
            int progress = seekBar.getProgress() + preference.getMin();
            if (accepted) {
                preference.setValue(progress);
            }
        }
    }
}
