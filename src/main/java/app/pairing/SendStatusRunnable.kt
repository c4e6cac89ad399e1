/*
 * Closes the progress dialog and reports how a share went in a toast, then finishes the activity.
 * run only delegates to showStatus. showStatus deletes the staged copies' parent directories and
 * stops if the activity is destroyed or StatusHolder has no send hook. Otherwise it hands the
 * files and target ids to that hook and builds the message.
 */
package app.pairing

import android.app.AlertDialog
import app.bridge.SharePc
import app.bridge.StatusHolder
import app.send.SendState
import com.evdetia.selvedex.ShareActivity
import java.util.Locale

class SendStatusRunnable(
    private val activity: ShareActivity,
    private val state: SendState,
    private val targets: List<SharePc>,
    private val dialog: AlertDialog,
) : Runnable {
    override fun run() {
        SendStatusRunnable.showStatus(activity, state, targets, dialog)
    }

    companion object {
        private fun showStatus(
            activity: ShareActivity,
            state: SendState,
            targets: List<SharePc>,
            dialog: AlertDialog,
        ) {
            // runCatching swallows any exception from dismiss, so the cleanup and the toast still
            // run.
            runCatching { dialog.dismiss() }
            if (activity.destroyed) {
                // Nobody is waiting for the result any more: drop the staged copies.
                for (f in state.files) f.file.parentFile?.deleteRecursively()
                return
            }
            val flow = StatusHolder.sendFiles
            // Without the send hook nothing will take the staged copies, so they are deleted here
            // too.
            if (flow == null) {
                for (f in state.files) f.file.parentFile?.deleteRecursively()
                activity.showToastAndFinish("Selvedex isn't running. Open it and allow notification access.")
                return
            }
            // The hook is only called when there is at least one file, and it gets the targets by
            // id only.
            if (!(state.files.isEmpty())) {
                flow.invoke(state.files, targets.map(SharePc::id))
            }
            // For example, one target named Desk gives "Desk", three targets give "3 PCs", and an
            // empty list gives "0 PCs".
            val target = if (targets.size == 1) targets[0].name else "${targets.size} PCs"
            val sending = when (state.files.size) {
                0 -> null
                1 -> "Sending ${state.files[0].name} to $target"
                else -> "Sending ${state.files.size} files to $target"
            }
            val parts = listOfNotNull(
                when (state.largeFiles.size) {
                    0 -> null
                    1 -> "${state.largeFiles[0].toString()} is over 1 GB"
                    else -> "${state.largeFiles.size} files are over 1 GB"
                },
                when (state.unreadableCount) {
                    0 -> null
                    1 -> "one file could not be read"
                    else -> "${state.unreadableCount} files could not be read"
                },
            )
            // Problems form one sentence that starts with a capital letter.
            val problems = parts.joinToString("; ").replaceFirstChar { it.uppercase(Locale.ROOT) }
            // For example, one file a.txt and two unreadable files give "Sending a.txt to Desk. 2
            // files could not be read". If both parts are missing, the fallback text is shown.
            val joined = listOfNotNull(sending, problems.ifEmpty { null }).joinToString(". ")
            activity.showToastAndFinish(joined.ifEmpty { "Nothing to send." })
        }
    }
}
