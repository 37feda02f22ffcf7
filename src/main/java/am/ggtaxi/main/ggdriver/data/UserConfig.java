package am.ggtaxi.main.ggdriver.data;

import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel;
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigTypeModel;

import java.util.List;

/**
 * Process-wide, in-memory holder of the user config that IntroUseCase fetches. It is not
 * persisted, so after a restart it is null until the config is loaded again.
 */
public class UserConfig {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile UserConfig instance;
    private volatile UserConfigModel userConfig;

    private UserConfig() {
    }

    public static UserConfig getInstance() {
        if (instance == null) {
            synchronized (UserConfig.class) {
                if (instance == null) instance = new UserConfig();
            }
        }
        return instance;
    }

    public UserConfigModel getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfigModel userConfig) {
        this.userConfig = userConfig;
    }

    public boolean configIsAvailable() {
        return userConfig != null;
    }

    /**
     * The entry of the config's type list whose typeId matches, or null when there is no config or
     * no such type.
     */
    public UserConfigTypeModel getCarTypeById(int id) {
        UserConfigModel config = userConfig;
        if (config == null) return null;
        List<UserConfigTypeModel> types = config.getUserConfigTypesList();
        if (types == null) return null;
        for (UserConfigTypeModel type : types) {
            if (type != null && type.getTypeId() == id) return type;
        }
        return null;
    }
}
