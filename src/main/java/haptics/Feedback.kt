@file:JvmName("Feedback")

package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Shim for androidx.compose.ui.hapticfeedback.HapticFeedback: performHapticFeedback takes a HapticFeedbackType
// (performHapticFeedback-CdsT49E), so Java can't name it. HapticFeedbackType crosses as its Int.

/** feedback.performHapticFeedback(HapticFeedbackType(type)); 0 is LongPress. */
fun perform(feedback: HapticFeedback, type: Int) = feedback.performHapticFeedback(HapticFeedbackType(type))
