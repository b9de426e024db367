// Stand-in for the TVK module updater's task scheduler (moduleupdate): it would ask the SDK's
// update server which package to fetch for each module and hand it to the downloader. That server
// can't be reached here, so no download address comes back: each task ends at once through its
// callback with code 6 (no download address), as the downloader reports one.
package com.tencent.qqlive.moduleupdate;

public class ModuleTaskScheduler {
    private final ModuleDownloader downloader;
    private final LocalConfigManager configManager;
    private final LocalModuleChecker checker;

    public ModuleTaskScheduler(ModuleDownloader downloader, LocalConfigManager configManager, LocalModuleChecker checker) {
        this.downloader = downloader;
        this.configManager = configManager;
        this.checker = checker;
    }

    public void addTask(ModuleTask task) {
        if (task != null && task.getCallback() != null) {
            task.getCallback().onFailed(6);
        }
    }
}
