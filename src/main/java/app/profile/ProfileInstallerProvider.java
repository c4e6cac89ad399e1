package app.profile;

import app.inject.ConfigProvider;

import android.graphics.Typeface;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.profileinstaller.ProfileInstaller;

import app.scheduling.JobConstraint;
import app.scheduling.JobPolicy;

import androidx.compose.ui.text.font.FontWeight;

import app.clock.EventClock;

import app.priority.JobPriority;

import app.scheduling.PriorityConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileInstallerProvider implements ConfigProvider, ProfileInstaller.DiagnosticsCallback {
    
    /**
     * Returns the shared default only for regular weight, style 0 and no family name. Anything
     * else builds a typeface from the family with the requested weight, italic when fontStyle is
     * 1. A null family falls back to the default base.
     */
    public static Typeface createTypeface(String family, FontWeight fontWeight, int fontStyle) {
        if (fontStyle == 0 && Intrinsics.areEqual(fontWeight, FontWeight.Companion.getNormal())) {
            if (family == null || family.length() == 0) {
                return Typeface.DEFAULT;
            }
        }
        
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
        // Codes without a case, such as 9, log an empty message.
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

        // Only codes 6, 7 and 8 are logged as errors, and for them the payload is cast to
        // Throwable, so it must be one or null.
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
        EventClock clock = new EventClock();

        // One policy per JobPriority. The check below throws if any enum constant lacks an entry,
        // so a new priority needs a policy here.
        HashMap<JobPriority, JobPolicy> configs = new HashMap<>();

        // Default
        Set<JobConstraint> emptyFlags = Collections.EMPTY_SET;
        if (emptyFlags == null) throw new NullPointerException("Null flags");
        // 86400000 is 24 × 60 × 60 × 1000.
        JobPolicy defaultPolicy = new JobPolicy(
                30000L,
                86400000L,
                emptyFlags);
        configs.put(JobPriority.DEFAULT, defaultPolicy);

        // Highest
        if (emptyFlags == null) throw new NullPointerException("Null flags");
        JobPolicy highestPolicy = new JobPolicy(
                1000L,
                86400000L,
                emptyFlags);
        configs.put(JobPriority.HIGHEST, highestPolicy);

        // Very Low
        if (emptyFlags == null) throw new NullPointerException("Null flags");
        // Only the lowest priority carries constraints, and its set is wrapped read-only before
        // use.
        Set<JobConstraint> flagsSet = new HashSet<>(Arrays.asList(
                JobConstraint.NETWORK_UNMETERED,
                JobConstraint.DEVICE_IDLE));
        Set<JobConstraint> unmodifiableFlags = Collections.unmodifiableSet(flagsSet);
        if (unmodifiableFlags == null) throw new NullPointerException("Null flags");
        JobPolicy veryLowPolicy = new JobPolicy(
                86400000L,
                86400000L,
                unmodifiableFlags);
        configs.put(JobPriority.VERY_LOW, veryLowPolicy);

        if (configs.keySet().size() < JobPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }

        new HashMap<>();

        return new PriorityConfig(clock, configs);
    }
}
