/*
 * Wraps a single packages string, which Gson writes under the field name packages.
 */
package am.ggtaxi.main.ggdriver.model.log;

public class LogPackageModel {

    private String packages;

    public LogPackageModel(String packages) {
        this.packages = packages;
    }

    public String getPackages() {
        return packages;
    }
}
