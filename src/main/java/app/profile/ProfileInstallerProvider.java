/*
 * Gathers three unrelated helpers: building a Typeface for a family, weight and style; logging
 * profile installer results; and acting as a factory for a scheduler configuration. The factory
 * builds a fresh SchedulerConfig on every get, with a wall-clock time source and one delay policy
 * for each of three priorities. Installation results are logged by name, at error level and with
 * the exception for the codes that carry one.
 */
package app.profile;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import android.graphics.Typeface;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.profileinstaller.ProfileInstaller;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue;

import androidx.compose.ui.text.font.FontWeight;

import com.google.android.datatransport.runtime.time.WallTimeClock;

import com.google.android.datatransport.Priority;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import kotlin.jvm.internal.Intrinsics;

import app.support.Internals;

public final class ProfileInstallerProvider implements Factory, ProfileInstaller.DiagnosticsCallback {
    
    /**
     * The shortcut applies only when every input is the default: style 0, the normal weight and a
     * null or empty family return Typeface.DEFAULT without creating a new typeface.
     */
    public static Typeface createTypeface(String family, FontWeight fontWeight, int fontStyle) {
        if (fontStyle == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal())) {
            if (family == null || family.length() == 0) {
                return Typeface.DEFAULT;
            }
        }
        
        // A null family falls back to DEFAULT as the base, which then gets the requested weight.
        // fontStyle 1 means italic and any other value upright, so serif at weight 700 with style
        // 1 gives a bold italic serif.
        Typeface base = (family == null)
                ? Typeface.DEFAULT
                : Typeface.create(family, 0);
                
        return Typeface.create(base, fontWeight.getWeight(), fontStyle == 1);
    }
    
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultReceived(int code, Object payload) {
        // Codes with no case below, such as 9, keep the empty name and are logged as an empty
        // debug message.
        String resultStr = "";
        switch (code) {
            case 1:
                resultStr = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultStr = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultStr = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultStr = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultStr = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultStr = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultStr = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultStr = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultStr = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultStr = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Codes 6 to 8 log at error level with the payload as the throwable, so for them the
        // payload must be a Throwable or null, or the cast fails.
        if (code == 6
                || code == 7
                || code == 8) {
            Log.e("ProfileInstaller", resultStr, (Throwable) payload);
        } else {
            Log.d("ProfileInstaller", resultStr);
        }
    }

    @Override
    public Object get() {
        WallTimeClock clock = new WallTimeClock();

        // One policy per Priority. The check below throws if any enum constant lacks an entry,
        // so a new priority needs a policy here.
        HashMap<Priority, ConfigValue> configs = new HashMap<>();

        // Default
        Set<Flag> emptyFlags = Collections.EMPTY_SET;
        if (emptyFlags == null) throw new NullPointerException("Null flags");
        // Default priority: a 30000 ms base delta and at most 86400000 ms, one day, of delay, with
        // no device conditions.
        ConfigValue defaultPolicy = ConfigValue.builder()
                .setDelta(30000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(emptyFlags).build();
        configs.put(Priority.DEFAULT, defaultPolicy);

        // Highest
        if (emptyFlags == null) throw new NullPointerException("Null flags");
        // Highest priority keeps the one-day cap but uses a 1000 ms delta.
        ConfigValue highestPolicy = ConfigValue.builder()
                .setDelta(1000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(emptyFlags).build();
        configs.put(Priority.HIGHEST, highestPolicy);

        // Very Low
        if (emptyFlags == null) throw new NullPointerException("Null flags");
        // Very low priority waits for both an unmetered network and an idle device, with a one-day
        // delta and cap.
        Set<Flag> flagsSet = new HashSet<>(Arrays.asList(
                Flag.NETWORK_UNMETERED,
                Flag.DEVICE_IDLE));
        Set<Flag> unmodifiableFlags = Collections.unmodifiableSet(flagsSet);
        if (unmodifiableFlags == null) throw new NullPointerException("Null flags");
        ConfigValue veryLowPolicy = ConfigValue.builder()
                .setDelta(86400000L)
                .setMaxAllowedDelay(86400000L)
                .setFlags(unmodifiableFlags).build();
        configs.put(Priority.VERY_LOW, veryLowPolicy);

        if (configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }

        new HashMap<>();

        // SchedulerConfig.create is package-private.
        return (SchedulerConfig) Internals.call(SchedulerConfig.class, "create", clock, configs);
    }
}
