// Stand-in for the remote-config service's task entry (the service can't be had here): the extra
// task HomeFragment lists.
package sdk.common.config;

public class RemoteTaskConfig {
    public String title;
    public String desc;
    public String url;
    public boolean https;
    public String coin;
}
