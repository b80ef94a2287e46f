/*
 * Token source offering a nullable direct read, a Task-based read marked non-null, and deletion.
 */
package tokens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    @Nullable
    String getToken();

    @NonNull
    Task<String> getTokenTask();

    void deleteToken();
}
