// Stand-in for the remote-config service (it can't be had here): the task config is read as JSON
// from task_config.json in the app's files dir; without that file there is none.
package sdk.common.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class RemoteConfigManager {

    public static RemoteTaskConfig getTaskConfig(Context context) {
        File file = new File(context.getFilesDir(), "task_config.json");
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, RemoteTaskConfig.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
