/*
 * Groups string constants in nested interfaces by area: two names, a prefix for web key-value
 * keys, and an app first-launch-time key.
 */
package unnamed;

public interface SceneKeys{
    interface SceneWebSpKeys {
        String sceneWebSpName = "sceneWebSP";

        interface WebKeyValueKeys {
            String webKeyValuePrefix = "web_key_value_";
        }
    }

    interface SceneSdkKeys {
        String sceneSdkOtherName = "scenesdkother";

        interface AppLaunchKeys {
            String firstLaunchTimeKey = "key_app_first_launch_time";
        }
    }
}
