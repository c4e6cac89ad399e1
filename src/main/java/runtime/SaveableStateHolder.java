/*
 * Declares one method taking a key, a composable lambda, the Composer and int flags.
 */
package runtime;

public interface SaveableStateHolder {
   void SaveableStateProvider(Object key, androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.Composer composer, int flags);
}
